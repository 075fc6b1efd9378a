// Shim under the minified name of com.bumptech.glide.Glide (and its RequestManager): holds
// Glide.with(context); l(url) = load(url).
package h.d.a;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class b {
    public final RequestManager manager;

    public b(RequestManager manager) {
        this.manager = manager;
    }

    public static b e(Context ctx) {
        return new b(Glide.with(ctx));
    }

    public i_2 l(String url) {
        return new i_2(manager.load(url));
    }
}

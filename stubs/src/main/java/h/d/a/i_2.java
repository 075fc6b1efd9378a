// Shim under the minified name of com.bumptech.glide.RequestBuilder<Drawable>: wraps the real one
// (j = placeholder, c = centerCrop, A = into).
package h.d.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.RequestBuilder;

public class i_2 {
    public RequestBuilder<Drawable> r;

    public i_2(RequestBuilder<Drawable> r) {
        this.r = r;
    }

    public i_2 j(int resId) {
        r = r.placeholder(resId);
        return this;
    }

    public i_2 c() {
        r = r.centerCrop();
        return this;
    }

    public void A(ImageView view) {
        r.into(view);
    }
}

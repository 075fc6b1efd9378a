// Shim under the minified name of androidx.core.content.ContextCompat: hands on to the real one.
package f.i.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public class a {
    public static Drawable c(Context ctx, int id) {
        return ContextCompat.getDrawable(ctx, id);
    }

    public static int b(Context ctx, int id) {
        return ContextCompat.getColor(ctx, id);
    }
}

// Stand-in for Smarteist's SliderViewAdapter (not served here): c = item count; SliderView asks
// for one holder and binds positions into it.
package h.h.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class g_2<VH extends g_2.a> {
    public abstract int c();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    public static abstract class a {
        public final View itemView;

        public a(View v) {
            itemView = v;
        }
    }
}

// Stand-in for Smarteist's SliderViewAdapter (not served here): SliderView asks
// for one holder and binds positions into it.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View v) {
            itemView = v;
        }
    }
}

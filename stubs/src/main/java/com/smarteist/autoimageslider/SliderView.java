// Stand-in for Smarteist's SliderView (not served here): shows its adapter's items one at a time in
// one view holder, and with auto-cycle on moves to the next (direction 0 or 2) or previous (1) item
// every scrollTimeInSec seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows the adapter's items one at a time in a single rebound holder, and a main-thread handler
 * steps the position while auto-cycle runs.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SliderView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int n = adapter.getCount();
            if (n > 0) {
                // Direction 2 steps forward like 0, and both wrap, whereas the library's
                // back-and-forth mode reverses at the ends.
                show(direction == 1 ? (position - 1 + n) % n : (position + 1) % n);
            }
            handler.postDelayed(this, delay());
        }
    };
    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    private int direction;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;

    public SliderView(Context ctx) {
        super(ctx);
    }

    public SliderView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public void setAutoCycleDirection(int d) {
        direction = d;
    }

    public void setSliderAdapter(SliderViewAdapter a) {
        adapter = a;
        removeAllViews();
        holder = null;
        if (a != null && a.getCount() > 0) {
            show(0);
        }
    }

    public void setScrollTimeInSec(int s) {
        scrollTimeInSec = s;
    }

    public void setAutoCycle(boolean on) {
        autoCycle = on;
        if (!on) {
            stop();
        }
    }

    /** startAutoCycle. */
    public void startAutoCycle() {
        stop();
        if (autoCycle && adapter != null) {
            handler.postDelayed(step, delay());
        }
    }

    public int getCurrentPagePosition() {
        return position;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void show(int pos) {
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
            addView(holder.itemView);
        }
        position = pos;
        adapter.onBindViewHolder(holder, pos);
    }

    private void stop() {
        handler.removeCallbacks(step);
    }

    private long delay() {
        return Math.max(1, scrollTimeInSec) * 1000L;
    }
}

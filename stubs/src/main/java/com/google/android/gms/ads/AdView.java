// Stand-in for AdMob's AdView (not served here): an empty banner frame; loadAd does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context ctx) {
        super(ctx);
    }

    public AdView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}

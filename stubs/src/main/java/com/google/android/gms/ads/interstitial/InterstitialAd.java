// Stand-in for AdMob's InterstitialAd (not served here): load always succeeds and posts the ad
// (an h.g.b.a.a.b0.a) to the callback on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context ctx, String unitId, AdRequest request, final h.g.b.a.a.b0.b cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.b(new h.g.b.a.a.b0.a());
            }
        });
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(h.g.b.a.a.k_2 callback);
}

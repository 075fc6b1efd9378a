// Stand-in for AdMob's InterstitialAd (not served here): load always succeeds and posts the ad to
// the callback on the main looper; show posts the content callback's showed, then dismissed, to the
// main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context ctx, String unitId, AdRequest request, final InterstitialAdLoadCallback cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void show(Activity activity) {
        // The ad's screen comes up after show returns, so a callback set right after it hears it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback cb) {
        callback = cb;
    }
}

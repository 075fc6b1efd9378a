// Stand-in for AdMob's InterstitialAd under its minified name (not served here): show posts the
// content callback's showed, then dismissed, to the main looper.
package h.g.b.a.a.b0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import h.g.b.a.a.k_2;

public class a extends InterstitialAd {
    private k_2 callback;

    @Override
    public void show(Activity activity) {
        // The ad's screen comes up after show returns, so a callback set right after it hears it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.c();
                    callback.a();
                }
            }
        });
    }

    @Override
    public void setFullScreenContentCallback(k_2 cb) {
        callback = cb;
    }
}

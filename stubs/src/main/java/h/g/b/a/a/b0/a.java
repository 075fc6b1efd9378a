// Stand-in for AdMob's InterstitialAd under its minified name (not served here): show calls the
// content callback's showed, then dismissed.
package h.g.b.a.a.b0;

import android.app.Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import h.g.b.a.a.k_2;

public class a extends InterstitialAd {
    private k_2 callback;

    @Override
    public void show(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }

    @Override
    public void setFullScreenContentCallback(k_2 cb) {
        callback = cb;
    }
}

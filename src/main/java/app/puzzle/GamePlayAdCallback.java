/*
 * Load callback for an interstitial ad that records the result on the game activity: a loaded ad
 * is stored in its interstitialAd field, and a failed load sets that field to null.
 */
package app.puzzle;

import com.app.romxjigsawgalaxy.GamePlayActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * onAdLoaded keeps the ad on the activity; onAdFailedToLoad sets interstitialAd back to null.
 */
public class GamePlayAdCallback extends InterstitialAdLoadCallback {
    public final GamePlayActivity activity;

    public GamePlayAdCallback(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitial) {
        this.activity.interstitialAd = interstitial;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Setting null also drops any ad stored by an earlier load.
        this.activity.interstitialAd = null;
    }
}

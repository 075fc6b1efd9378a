/*
 * Full-screen callback for the store's rewarded ad. It clears the shared StoreFragment2.rewardedAd
 * slot when the ad fails or closes, and after closing asks the fragment to load another.
 */
package app.puzzle.fragments;

import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class StoreAdCallback extends FullScreenContentCallback {
   public final StoreFragment2 storeFragment;

    public StoreAdCallback(StoreFragment2 storeFragment) {
        this.storeFragment = storeFragment;
    }

    // The ad failed to show
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("ContentValues", "onAdFailedToShowFullScreenContent");
        StoreFragment2.rewardedAd = null;
    }

    // The ad was shown
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("ContentValues", "onAdShowedFullScreenContent");
    }

    // The ad was dismissed; load the next one
    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared first because loadRewardedAd starts a load only when the slot is null.
        StoreFragment2.rewardedAd = null;
        Log.d("ContentValues", "onAdDismissedFullScreenContent");
        storeFragment.loadRewardedAd();
    }


}

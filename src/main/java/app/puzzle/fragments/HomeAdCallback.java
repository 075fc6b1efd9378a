package app.puzzle.fragments;

import android.util.Log;

import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class HomeAdCallback extends FullScreenContentCallback {
	public final HomeFragment fragment;

	public HomeAdCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		// Called when fullscreen content is dismissed.
		HomeFragment.rewardedAd = null;
		Log.d("ContentValues", "onAdDismissedFullScreenContent");
		fragment.loadRewardedAd();
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		// Called when fullscreen content failed to show.
		Log.d("ContentValues", "onAdFailedToShowFullScreenContent");
		HomeFragment.rewardedAd = null;

	}

	@Override
	public void onAdShowedFullScreenContent() {
		// Called when fullscreen content is shown.
		Log.d("ContentValues", "onAdShowedFullScreenContent");
	}
}

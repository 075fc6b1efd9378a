package app.puzzle.fragments;

import android.util.Log;

import com.app.romxjigsawgalaxy.fragments.HomeFragment;

public class HomeAdCallback extends h.g.b.a.a.k_2 {
	public final HomeFragment fragment;

	public HomeAdCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		// Called when fullscreen content is dismissed.
		HomeFragment.rewardedAd = null;
		Log.d("ContentValues", "onAdDismissedFullScreenContent");
		fragment.loadRewardedAd();
	}

	@Override
	public void b(h.g.b.a.a.a adError) {
		// Called when fullscreen content failed to show.
		Log.d("ContentValues", "onAdFailedToShowFullScreenContent");
		HomeFragment.rewardedAd = null;

	}

	@Override
	public void c() {
		// Called when fullscreen content is shown.
		Log.d("ContentValues", "onAdShowedFullScreenContent");
	}
}

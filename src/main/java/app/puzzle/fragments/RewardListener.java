package app.puzzle.fragments;

import android.util.Log;

import com.app.romxjigsawgalaxy.SplashActivity;
import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;

import h.g.b.a.h.a.sc0;
import com.google.firebase.firestore.Transaction;

public class RewardListener implements h.g.b.a.a.o {
	public final HomeFragment fragment;

	public RewardListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(h.g.b.a.a.g0.a rewardItem) {
		Log.d("TAG", "The user earned the reward.");
		((sc0) rewardItem).a();
		((sc0) rewardItem).b();
		SplashActivity.coins=String.valueOf(Integer.parseInt(SplashActivity.coins)+10);
		HomeFragment.coinsText.setText(SplashActivity.coins);

		fragment.firestore.e(new Transaction.Function() {
			@Override
			public Object apply(Transaction transaction) {
				transaction.update(fragment.firestore.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid()), "coins", SplashActivity.coins);

				return null;
			}
		});
	}
}

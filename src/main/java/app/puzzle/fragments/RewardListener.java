/*
 * Grants coins when a rewarded ad reports an earned reward. The local SplashActivity.coins count
 * and HomeFragment's label update at once. The new string is then written to the user's appUsers
 * document in a transaction.
 */
package app.puzzle.fragments;

import android.util.Log;

import com.app.romxjigsawgalaxy.SplashActivity;
import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.firestore.Transaction;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardListener implements OnUserEarnedRewardListener {
	public final HomeFragment fragment;

	public RewardListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
		Log.d("TAG", "The user earned the reward.");
		rewardItem.getType();
		rewardItem.getAmount();
		// The grant is a fixed 10 whatever the reward item holds; for example, "25" becomes "35".
		SplashActivity.coins=String.valueOf(Integer.parseInt(SplashActivity.coins)+10);
		HomeFragment.coinsText.setText(SplashActivity.coins);

		fragment.firestore.runTransaction(new Transaction.Function() {
			@Override
			public Object apply(Transaction transaction) {
				// SplashActivity.coins is read when the transaction body runs, not when the reward
				// arrived.
				transaction.update(fragment.firestore.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid()), "coins", SplashActivity.coins);

				return null;
			}
		});
	}
}

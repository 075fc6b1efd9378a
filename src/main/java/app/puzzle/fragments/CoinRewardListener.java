package app.puzzle.fragments;

import android.util.Log;

import com.app.romxjigsawgalaxy.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.Transaction;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;


/**
 * The store's reward for watching an ad: 10 coins, shown on the store's balance and written to the
 * user's document, as RewardListener does for the home screen.
 */
public class CoinRewardListener implements OnUserEarnedRewardListener {
    public final StoreFragment2 fragment;

    public CoinRewardListener(StoreFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d("TAG", "The user earned the reward.");
        SplashActivity.coins = String.valueOf(Integer.parseInt(SplashActivity.coins) + 10);
        StoreFragment2.coinsText.setText(SplashActivity.coins);
        fragment.firestore.runTransaction(new Transaction.Function() {
            @Override
            public Object apply(Transaction transaction) {
                transaction.update(fragment.firestore.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid()), "coins", SplashActivity.coins);
                return null;
            }
        });
    }
}

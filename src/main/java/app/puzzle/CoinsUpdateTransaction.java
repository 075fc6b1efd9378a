/*
 * Runs inside a Firestore transaction. It writes the player's coins, experience and level, which
 * SplashActivity keeps as strings, into the signed-in user's document in appUsers. It then shows
 * the new coin count on the home screen and closes the loading dialog held by the RewardCallback
 * that created it.
 */
package app.puzzle;

import com.app.romxjigsawgalaxy.SplashActivity;
import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Transaction;

public class CoinsUpdateTransaction implements Transaction.Function {

    public final RewardCallback outer;

    public CoinsUpdateTransaction(RewardCallback outer) {
        this.outer = outer;
    }

    @Override
    public Object apply(Transaction transaction) {
        // A signed-in user is required: without one, getCurrentUser() returns null and getUid()
        // throws.
        DocumentReference documentReference = this.outer.firestore.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // All three fields are written as the strings SplashActivity holds, not as numbers.
        transaction.update(documentReference, "coins", SplashActivity.coins);
        transaction.update(documentReference, "exp", SplashActivity.experience);
        transaction.update(documentReference, "level", SplashActivity.level);
        HomeFragment.coinsText.setText(SplashActivity.coins);
        outer.listener.dialog.dismiss();
        return null;
    }
}

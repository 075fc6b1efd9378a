/*
 * Grants the win reward when the result arrives. It adds the grid width to the coins and the grid
 * height to the experience, recomputes the level from the experience and stores all three back as
 * strings on SplashActivity. It then starts a Firestore transaction through
 * CoinsUpdateTransaction, which saves the values and closes the loading dialog carried here.
 */
package app.puzzle;

import android.widget.Toast;

import com.app.romxjigsawgalaxy.SelectDifficulty;
import com.app.romxjigsawgalaxy.SplashActivity;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

public class RewardCallback implements OnSuccessListener {
    public final PuzzleBoard owner;
    public final FirebaseFirestore firestore;
    public final LoadingDialog listener;

    public RewardCallback(PuzzleBoard owner, FirebaseFirestore firestore, LoadingDialog listener) {
        this.owner = owner;
        this.firestore = firestore;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        DocumentReference userDocument = (DocumentReference) result;

        Toast.makeText(this.owner.gameActivity, "Congrats! You've got winning reward", Toast.LENGTH_SHORT).show();

        // parseInt throws NumberFormatException if a stored string is not an integer.
        SplashActivity.coins = String.valueOf(Integer.parseInt(SplashActivity.coins) + SelectDifficulty.gridWidth);
        int exp = Integer.parseInt(SplashActivity.experience);
        int lev = Integer.parseInt(SplashActivity.level);
        exp += SelectDifficulty.gridHeight;
        // The level is recomputed from total experience, not incremented. For example, 195 + 8 =
        // 203 gives 203 / 100 = 2.
        lev = exp / 100;
        SplashActivity.experience = String.valueOf(exp);
        SplashActivity.level = String.valueOf(lev);
        this.firestore.runTransaction(new CoinsUpdateTransaction(this));
    }
}

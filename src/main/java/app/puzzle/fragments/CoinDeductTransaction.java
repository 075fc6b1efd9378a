/*
 * Firestore transaction body that sets the signed-in user's coins field in appUsers to a total
 * computed by the caller. It then opens SelectDifficulty for the puzzle at the stored position of
 * a CategoryPuzzlesFragment. It needs a signed-in user and a position that indexes the fragment's
 * puzzles list.
 */
package app.puzzle.fragments;

import android.content.Intent;

import com.app.romxjigsawgalaxy.SelectDifficulty;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import f.t.g0.AppUtils;


public class CoinDeductTransaction implements Transaction.Function {

    public final FirebaseFirestore firestore;
    /**
     * The new balance as a String, written exactly as given; no arithmetic happens here.
     */
    public final String coins;
    public final int position;
    public final CategoryPuzzlesFragment fragment;

    public CoinDeductTransaction(CategoryPuzzlesFragment fragment,  final FirebaseFirestore firestore, final String coins, int position) {
        this.fragment = fragment;
        this.firestore = firestore;
        this.coins = coins;
        this.position = position;
    }

    @Override
    public Object apply(final Transaction transaction) {


        transaction.update(firestore.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid()), "coins", coins);

        // The puzzle screen opens only when AppUtils.getLoginFlag returns something other than the
        // empty string for the fragment's context.
        if (!AppUtils.getLoginFlag(fragment.getContext()).equals("")) {
            Intent i = new Intent(fragment.getContext(), SelectDifficulty.class);
            i.putExtra("imageLink_key", fragment.puzzles.get(position).imageLink);
            fragment.startActivity(i);

        }
        // No result value is produced, and the callers here discard the returned task.
        return null;
    }
}

/*
 * A Firestore transaction body that writes a given coins string into the signed-in user's document
 * in the appUsers collection. Callers run it after they have already lowered their local coin
 * count.
 */
package app.puzzle.fragments;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;


public class CoinsUpdateTransaction implements Transaction.Function {
    public final FirebaseFirestore firestore;
    public final String coins;

    @Override
    public Object apply(Transaction transaction){
        // This needs a signed-in user, because the current uid selects the document to update.
        transaction.update(firestore.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid()), "coins",coins);
        return null;
    }

    public CoinsUpdateTransaction(PuzzleFromStoreFragment storeFragment, FirebaseFirestore firestore, String coins) {
        this.firestore = firestore;
        this.coins = coins;
    }
}

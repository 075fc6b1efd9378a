/*
 * Used as a Firestore transaction body that sets the coins field of the current user's appUsers
 * document to a string fixed at construction.
 */
package app.adapter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;


/** Writes the new coin balance to the signed-in user's document. */
public class CoinsUpdateTransaction implements Transaction.Function {
    public final FirebaseFirestore firestore;
    public final String coins;

    public CoinsUpdateTransaction(UnlockableImageAdapter adapter, FirebaseFirestore firestore, String coins) {
        super();
        this.firestore = firestore;
        this.coins = coins;
    }

    @Override
    public Object apply(Transaction transaction) {
        // The value is written as a string, for example "15", not as a number. getCurrentUser must
        // be non-null when the transaction runs, or getUid throws.
        transaction.update(this.firestore.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid()), "coins", this.coins);
        // Returning null gives the transaction's task a null result.
        return null;
    }
}

package app.puzzle;

import com.app.romxjigsawgalaxy.PuzzleFromStoreCollection;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;

/**
 * Función de la transacción Firestore que actualiza el saldo de monedas del
 * usuario. Sólo modifica el campo {@code "coins"} en el documento
 * {@code appUsers/{uid}} y termina la activity.
 */
public class CoinsUpdateListener implements Transaction.Function {
    public final PuzzleFromStoreCollection activity;
    public final FirebaseFirestore firestore;
    public final String coinsValue;

    public CoinsUpdateListener(PuzzleFromStoreCollection activity, FirebaseFirestore firestore, String coinsValue) {
        this.activity = activity;
        this.firestore = firestore;
        this.coinsValue = coinsValue;
    }

    @Override
    public Object apply(Transaction transaction) {
        // coinsValue is written as a String, not a number, under the id taken from FirebaseAuth.
        transaction.update(this.firestore.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid()), "coins", this.coinsValue);
        // finish() runs inside the function itself, before it returns null.
        this.activity.finish();
        return null;
    }
}

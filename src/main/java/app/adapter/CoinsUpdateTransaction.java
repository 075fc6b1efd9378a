package app.adapter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import h.g.d.v.g0;

/** Writes the new coin balance to the signed-in user's document. */
public class CoinsUpdateTransaction implements g0.a {
    public final FirebaseFirestore firestore;
    public final String coins;

    public CoinsUpdateTransaction(UnlockableImageAdapter adapter, FirebaseFirestore firestore, String coins) {
        super();
        this.firestore = firestore;
        this.coins = coins;
    }

    @Override
    public Object a(g0 transaction) {
        transaction.a(this.firestore.a("appUsers").h(FirebaseAuth.getInstance().f.H()), "coins", this.coins);
        return null;
    }
}

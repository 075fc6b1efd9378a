package app.puzzle.fragments;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import h.g.d.v.g0;

public class CoinsUpdateTransaction implements g0.a {
    public final FirebaseFirestore firestore;
    public final String coins;

    @Override
    public Object a(g0 transaction){
        transaction.a(firestore.a("appUsers").h(FirebaseAuth.getInstance().f.H()), "coins",coins);
        return null;
    }

    public CoinsUpdateTransaction(PuzzleFromStoreFragment storeFragment, FirebaseFirestore firestore, String coins) {
        this.firestore = firestore;
        this.coins = coins;
    }
}

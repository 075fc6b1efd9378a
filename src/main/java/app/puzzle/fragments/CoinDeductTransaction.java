package app.puzzle.fragments;

import android.content.Intent;

import com.app.romxjigsawgalaxy.SelectDifficulty;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import h.g.d.v.g0;

public class CoinDeductTransaction implements g0.a {

    public final FirebaseFirestore firestore;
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
    public Object a(final g0 transaction) {


        transaction.a(firestore.a("appUsers").h(FirebaseAuth.getInstance().f.H()), "coins", coins);

        if (!f.t.g0.e_2.z(fragment.getContext()).equals("")) {
            Intent i = new Intent(fragment.getContext(), SelectDifficulty.class);
            i.putExtra("imageLink_key", fragment.puzzles.get(position).imageLink);
            fragment.startActivity(i);

        }
        return null;
    }
}

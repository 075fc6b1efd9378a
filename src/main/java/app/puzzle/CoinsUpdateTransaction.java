package app.puzzle;

import com.app.romxjigsawgalaxy.SplashActivity;
import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;

public class CoinsUpdateTransaction implements h.g.d.v.g0.a {

    public final RewardCallback outer;

    public CoinsUpdateTransaction(RewardCallback outer) {
        this.outer = outer;
    }

    @Override
    public Object a(h.g.d.v.g0 transaction) {
        // Targets the current user's document in "appUsers", so a signed-in FirebaseAuth user is
        // required.
        h.g.d.v.l_2 documentReference = this.outer.firestore.a("appUsers").h(FirebaseAuth.getInstance().f.H());
        // The static values written here must already hold the updated totals before the
        // transaction runs.
        transaction.a(documentReference, "coins", SplashActivity.coins);
        transaction.a(documentReference, "exp", SplashActivity.experience);
        transaction.a(documentReference, "level", SplashActivity.level);
        // The dialog dismissal and label update run inside the transaction body.
        HomeFragment.coinsText.setText(SplashActivity.coins);
        outer.listener.dialog.dismiss();
        return null;
    }
}

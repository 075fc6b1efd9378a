/*
 * Firestore transaction body run from SplashActivity: it queues an update of the coins field on
 * the appUsers document of the signed-in user, then opens the next screen and finishes the splash.
 */
package app.puzzle;

import android.content.Intent;

import com.app.romxjigsawgalaxy.LoginActivity;
import com.app.romxjigsawgalaxy.MainActivity3;
import com.app.romxjigsawgalaxy.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import f.t.g0.AppUtils;


public class SplashCoinsTransaction implements Transaction.Function {

    public final SplashActivity activity;
    public final FirebaseFirestore firestore;
    public final String coinsValue;

    public SplashCoinsTransaction(SplashActivity activity, FirebaseFirestore firestore, String coinsValue) {
        this.activity = activity;
        this.firestore = firestore;
        this.coinsValue = coinsValue;
    }

    @Override
    public Object apply(Transaction transaction) {
        // The document id is the current Firebase user's uid, so a user must be signed in; the
        // coins value is written as a string.
        transaction.update(this.firestore.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid()), "coins", this.coinsValue);
        // An empty login flag leads to LoginActivity; any other value leads to MainActivity3.
        if (AppUtils.getLoginFlag(this.activity).equals("")) {
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, MainActivity3.class));
        }
        this.activity.finish();
        // The transaction yields null as its result.
        return null;
    }
}

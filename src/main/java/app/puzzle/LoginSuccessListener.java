/*
 * Handles a successful Firestore read of the user's document. It copies Username, exp, coins and
 * level into default SharedPreferences as username, xp, coin and level, and stores the signed-in
 * uid. It also mirrors coins, level and exp into SplashActivity's static fields, records a login
 * flag and today's date through AppUtils, and updates the home screen's coin label when one
 * exists.
 */
package app.puzzle;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.app.romxjigsawgalaxy.LoginActivity;
import com.app.romxjigsawgalaxy.SplashActivity;
import com.app.romxjigsawgalaxy.fragments.HomeFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import f.t.g0.AppUtils;

public class LoginSuccessListener implements OnSuccessListener {
    private final LoginActivity activity;

    public LoginSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The task's result must be a DocumentSnapshot, or this cast throws.
        DocumentSnapshot document = (DocumentSnapshot) result;
        // getString returns null for a missing field, and putString with null removes that key.
        SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor2.putString("username", document.getString("Username"));
        editor2.commit();
        SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor3.putString("xp", document.getString("exp"));
        editor3.commit();
        SharedPreferences.Editor editor4 = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor4.putString("coin", document.getString("coins"));
        editor4.commit();
        SharedPreferences.Editor editor5 = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor5.putString("level", document.getString("level"));
        editor5.commit();

        // Requires a signed-in user, because getCurrentUser's result is used directly.
        String uid = activity.auth.getCurrentUser().getUid();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString("uid", uid);
        editor.commit();
        SplashActivity.coins = document.getString("coins");
        SplashActivity.level = document.getString("level");
        SplashActivity.experience = document.getString("exp");
        document.getString(activity.auth.getCurrentUser().getUid());
        String coinsData = SplashActivity.coins;
        document.getString("Username");
        AppUtils.setLoginFlag(activity, "true");
        // Formats today as day/month/year with two, two and four digits, in the device's default
        // time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String stringDate = dateFormat.format(new Date());
        AppUtils.setLoginDate(activity, "" + stringDate);
        // Before the first HomeFragment exists there is no label; it shows SplashActivity.coins when
        // it is made.
        if (HomeFragment.coinsText != null) {
            HomeFragment.coinsText.setText(coinsData);
        }
    }
}

/*
 * Reports a failed task as a short toast; adding the exception to "" turns it into text through
 * toString.
 */
package app.puzzle;

import android.widget.Toast;

import com.app.romxjigsawgalaxy.LoginActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class LoginFailureListener implements OnFailureListener {
    private final LoginActivity activity;

    public LoginFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "" + e, Toast.LENGTH_SHORT).show();
    }
}

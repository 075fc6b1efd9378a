/*
 * Shows a short toast on the sign-up activity with the exception's string form, which is its class
 * name followed by its message.
 */
package app.puzzle;

import android.widget.Toast;

import com.app.romxjigsawgalaxy.SignUpActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class SignUpErrorToastListener implements OnFailureListener {
    public final SignUpActivity activity;

    public SignUpErrorToastListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "" + e, Toast.LENGTH_SHORT).show();
    }
}

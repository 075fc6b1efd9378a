/*
 * Reports a failed task by showing the exception message in a short toast on the sign-up
 * listener's activity.
 */
package app.puzzle;

import android.widget.Toast;
import com.google.android.gms.tasks.OnFailureListener;

public class ErrorToastListener2 implements OnFailureListener {
    public final SignUpCompleteListener parent;

    public ErrorToastListener2(SignUpCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // failing.
        Toast.makeText(parent.activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

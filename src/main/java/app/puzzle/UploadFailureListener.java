/*
 * Reacts to a failed Google Play services task for the sign-up screen. It closes the progress
 * dialog and shows a short "Image Upload Failed" toast.
 */
package app.puzzle;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.app.romxjigsawgalaxy.SignUpActivity;
import com.google.android.gms.tasks.OnFailureListener;


public class UploadFailureListener implements OnFailureListener {

    public final SignUpActivity activity;
    public final ProgressDialog dialog;

    public UploadFailureListener(SignUpActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onFailure(Exception e) {
        // The dialog is dismissed first, so the failure does not leave it on screen behind the
        // toast.
        this.dialog.dismiss();
        Toast.makeText(activity, "Image Upload Failed", Toast.LENGTH_SHORT).show();
    }
}

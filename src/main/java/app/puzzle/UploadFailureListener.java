package app.puzzle;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.app.romxjigsawgalaxy.SignUpActivity;

import h.g.b.a.l.f_2;

/**
 * Failure callback for an image upload. It closes the progress dialog and shows a short toast.
 */
public class UploadFailureListener implements f_2 {

    public final SignUpActivity activity;
    public final ProgressDialog dialog;

    public UploadFailureListener(SignUpActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void d(Exception e) {
        this.dialog.dismiss();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, "Image Upload Failed", 0).show();
    }
}

package app.puzzle;

import android.app.ProgressDialog;

import com.app.romxjigsawgalaxy.SignUpActivity;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

/**
 * Callback de {@link SignUpActivity} que guarda el diálogo de progreso.
 */
public class SignUpDialogCallback implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final ProgressDialog dialog;

    /**
     * Only the dialog is kept; the activity argument is ignored.
     */
    public SignUpDialogCallback(SignUpActivity activity, ProgressDialog dialog) {
        this.dialog = dialog;
    }
}

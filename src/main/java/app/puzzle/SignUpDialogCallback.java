package app.puzzle;

import android.app.ProgressDialog;

import com.app.romxjigsawgalaxy.SignUpActivity;

/**
 * Callback de {@link SignUpActivity} que guarda el diálogo de progreso.
 */
public class SignUpDialogCallback implements h.g.d.b0.u<h.g.d.b0.c0.b> {
    public final ProgressDialog dialog;

    /**
     * Only the dialog is kept; the activity argument is ignored.
     */
    public SignUpDialogCallback(SignUpActivity activity, ProgressDialog dialog) {
        this.dialog = dialog;
    }
}

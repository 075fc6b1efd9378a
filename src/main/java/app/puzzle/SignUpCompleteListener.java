/*
 * Runs once the sign-up image upload succeeds. It closes the progress dialog and asks the storage
 * reference for the download URL. The result goes to ImageUploadSuccessListener on success and
 * ErrorToastListener2 on failure. Both of those listeners reach the activity through this object's
 * activity field.
 */
package app.puzzle;

import android.app.ProgressDialog;

import com.app.romxjigsawgalaxy.SignUpActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public class SignUpCompleteListener implements OnSuccessListener {
    public final SignUpActivity activity;
    public final ProgressDialog dialog;
    public final StorageReference database;

    public SignUpCompleteListener(SignUpActivity activity, ProgressDialog dialog, StorageReference database) {
        this.activity = activity;
        this.dialog = dialog;
        this.database = database;
    }

    @Override
    public void onSuccess(Object result) {
        UploadTask.TaskSnapshot snapshot = (UploadTask.TaskSnapshot)result;
        // The dialog closes before the URL request, so it is gone whether or not that request
        // succeeds.
        dialog.dismiss();
        // fetch the uploaded image's download URL
        Task uriTask = this.database.getDownloadUrl();
        // MAIN_THREAD delivers both callbacks on the UI thread, where they show toasts and start
        // the next step.
        uriTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ImageUploadSuccessListener(this));
        uriTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ErrorToastListener2(this));
    }
}

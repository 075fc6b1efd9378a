package app.puzzle;

import android.app.ProgressDialog;

import com.app.romxjigsawgalaxy.SignUpActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public class SignUpCompleteListener implements OnSuccessListener {
    public final SignUpActivity activity;
    public final ProgressDialog dialog;
    public final h.g.d.b0.x database;

    public SignUpCompleteListener(SignUpActivity activity, ProgressDialog dialog, h.g.d.b0.x database) {
        this.activity = activity;
        this.dialog = dialog;
        this.database = database;
    }

    @Override
    public void onSuccess(Object o) {
        h.g.d.b0.c0.b AuthResult = (h.g.d.b0.c0.b)o;
        dialog.dismiss();
        h.g.d.b0.x database=this.database;
        // fetch the uploaded image's download URL
        Task uriTask = database.getDownloadUrl();
        uriTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ImageUploadSuccessListener(this));
        uriTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ErrorToastListener2(this));
    }
}

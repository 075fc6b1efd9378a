package app.puzzle;

import android.app.ProgressDialog;

import com.app.romxjigsawgalaxy.SignUpActivity;

public class SignUpCompleteListener implements h.g.b.a.l.g_2 {
    public final SignUpActivity activity;
    public final ProgressDialog dialog;
    public final h.g.d.b0.x database;

    public SignUpCompleteListener(SignUpActivity activity, ProgressDialog dialog, h.g.d.b0.x database) {
        this.activity = activity;
        this.dialog = dialog;
        this.database = database;
    }

    @Override
    public void c(Object o) {
        h.g.d.b0.c0.b AuthResult = (h.g.d.b0.c0.b)o;
        dialog.dismiss();
        h.g.d.b0.x database=this.database;
        // fetch the uploaded image's download URL
        h.g.b.a.l.i_2 uriTask = database.getDownloadUrl();
        uriTask.h(h.g.b.a.l.k_2.a, new ImageUploadSuccessListener(this));
        uriTask.f(h.g.b.a.l.k_2.a, new ErrorToastListener2(this));
    }
}

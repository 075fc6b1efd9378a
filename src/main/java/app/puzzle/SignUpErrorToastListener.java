package app.puzzle;

import android.widget.Toast;

import com.app.romxjigsawgalaxy.SignUpActivity;

public class SignUpErrorToastListener implements h.g.b.a.l.f_2 {
    public final SignUpActivity activity;

    public SignUpErrorToastListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Exception e) {
        Toast.makeText(activity, "" + e, Toast.LENGTH_SHORT).show();
    }
}

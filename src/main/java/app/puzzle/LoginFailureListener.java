package app.puzzle;

import android.widget.Toast;

import com.app.romxjigsawgalaxy.LoginActivity;

public class LoginFailureListener implements h.g.b.a.l.f_2 {
    private final LoginActivity activity;

    public LoginFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Exception e) {
        // The toast shows the exception's toString; a null exception shows "null".
        Toast.makeText(activity, "" + e, Toast.LENGTH_SHORT).show();
    }
}

package app.puzzle;

import android.widget.Toast;

public class ErrorToastListener2 implements h.g.b.a.l.f_2 {
    public final SignUpCompleteListener parent;

    public ErrorToastListener2(SignUpCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void d(Exception e) {
        Toast.makeText(parent.activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

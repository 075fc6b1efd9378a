/*
 * Final step of sign-up, run once the user document is written. It shows a confirmation toast,
 * then opens LoginActivity with the activity's email and confirmPassword as the "email" and "pass"
 * extras.
 */
package app.puzzle;

import android.content.Intent;
import android.widget.Toast;

import com.app.romxjigsawgalaxy.LoginActivity;
import com.app.romxjigsawgalaxy.SignUpActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public class SignUpSuccessListener implements OnSuccessListener {

    public final SignUpActivity activity;

    public SignUpSuccessListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Void unused = (Void)result;
        Toast.makeText(activity, "Registered Successfully", Toast.LENGTH_SHORT).show();

        Intent i = new Intent(activity, LoginActivity.class);
        i.putExtra("email",activity.email);
        i.putExtra("pass",activity.confirmPassword);
        activity.startActivity(i);
        // Finishing after startActivity removes the sign-up screen, so Back does not return to it.
        activity.finish();
    }
}

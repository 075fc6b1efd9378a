package app.puzzle;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ImageUploadSuccessListener implements h.g.b.a.l.g_2 {
    public final SignUpCompleteListener parent;

    public ImageUploadSuccessListener(SignUpCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void c(Object result1) {
        Uri myImageUri = (Uri) result1;
        parent.activity.message = myImageUri.toString();

        String email=parent.activity.username;
        String image=parent.activity.message;
        Map<String, String> user = new HashMap<>();
        user.put("Username", email);
        user.put("image", image);
        user.put("exp", "0");
        user.put("coins", "50");
        user.put("level", "0");
        parent.activity.firestore.a("appUsers").h(parent.activity.auth.f.H()).c(user)
                .g(new SignUpSuccessListener(parent.activity))
                .e(new SignUpErrorToastListener(parent.activity));
    }
}

/*
 * Second step of sign-up: takes the uploaded image's download Uri, stores its text as the
 * activity's message, and writes a new user document for the signed-in user.
 */
package app.puzzle;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import com.google.android.gms.tasks.OnSuccessListener;

public class ImageUploadSuccessListener implements OnSuccessListener {
    public final SignUpCompleteListener parent;

    public ImageUploadSuccessListener(SignUpCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        Uri imageUri = (Uri) result;
        parent.activity.message = imageUri.toString();

        // The record starts with exp 0, coins 50 and level 0, all as strings, next to the username
        // and image URL.
        Map<String, String> user = new HashMap<>();
        user.put("Username", parent.activity.username);
        user.put("image", parent.activity.message);
        user.put("exp", "0");
        user.put("coins", "50");
        user.put("level", "0");
        // The document id is the current user's uid. Success goes on to SignUpSuccessListener, and
        // failure shows a toast.
        parent.activity.firestore.collection("appUsers").document(parent.activity.auth.getCurrentUser().getUid()).set(user)
                .addOnSuccessListener(new SignUpSuccessListener(parent.activity))
                .addOnFailureListener(new SignUpErrorToastListener(parent.activity));
    }
}

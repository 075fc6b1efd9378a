/*
 * Collects the sign-up input, checks it, then chains asynchronous Firebase steps: create the auth
 * account, upload the picked image to Storage, and on upload success hand off to
 * SignUpCompleteListener. The image arrives from FilePickerActivity through onActivityResult,
 * which sets imageUri. register reads the fields filled by the Register click, so it runs only
 * after that click. One progress dialog spans the whole chain.
 */
package com.app.romxjigsawgalaxy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import droidninja.filepicker.FilePickerActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.puzzle.SignUpCompleteListener;
import app.puzzle.SignUpDialogCallback;
import app.puzzle.SignUpErrorToastListener;
import app.puzzle.UploadFailureListener;

import java.io.File;
import java.util.ArrayList;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

/**
 * New account: email, user name, password twice and a profile image. The account is made, the
 * image uploaded, and SignUpCompleteListener goes on to store the user and sign in.
 */
public class SignUpActivity extends AppCompatActivity {
    /**
     * Refilled from the text boxes on each Register click; register takes email and password from
     * here.
     */
    public String email, username, password, confirmPassword, message;
    public FirebaseFirestore firestore;
    public FirebaseAuth auth;
    /**
     * Null until an image is picked, and the Register check refuses to go on while it is null.
     */
    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        final EditText emailText = findViewById(R.id.signUpEmail_ET_Id);
        final EditText usernameText = findViewById(R.id.signUpUsername_ET_Id);
        final EditText passwordText = findViewById(R.id.signUpPassword_ET_Id);
        final EditText confirmText = findViewById(R.id.signUpConfirmPassword_ET_Id);
        findViewById(R.id.signUpImage_IV_Id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 234 is the request code that onActivityResult checks for.
                startActivityForResult(new Intent(SignUpActivity.this, FilePickerActivity.class), 234);
            }
        });
        findViewById(R.id.register_B_Id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email = emailText.getText().toString();
                username = usernameText.getText().toString();
                password = passwordText.getText().toString();
                confirmPassword = confirmText.getText().toString();
                // Empty fields or a missing image are reported first, then a password mismatch.
                // confirmPassword is not tested for emptiness on its own, but an empty one never
                // equals the non-empty password.
                if (email.isEmpty() || username.isEmpty() || password.isEmpty() || imageUri == null) {
                    Toast.makeText(SignUpActivity.this, "Fill in every field and choose an image", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(confirmPassword)) {
                    Toast.makeText(SignUpActivity.this, "Passwords do not match", Toast.LENGTH_SHORT).show();
                } else {
                    register();
                }
            }
        });
    }

    public void register() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait");
        dialog.show();
        auth.createUserWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // Creating the account signs the new user in, so getCurrentUser is that account
                // here and each image lands at its own path, profile/<uid>.
                StorageReference image = FirebaseStorage.getInstance().getReference().child("profile/" + auth.getCurrentUser().getUid());
                // The dialog is passed on to the upload's progress, success and failure listeners,
                // so it stays open past account creation.
                image.putFile(imageUri).addOnProgressListener(new SignUpDialogCallback(SignUpActivity.this, dialog))
                        .addOnSuccessListener(new SignUpCompleteListener(SignUpActivity.this, dialog, image))
                        .addOnFailureListener(new UploadFailureListener(SignUpActivity.this, dialog));
            }
        }).addOnFailureListener(new SignUpErrorToastListener(SignUpActivity.this)).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Account creation has two failure listeners: the one before shows the error, and
                // this one closes the dialog.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing result.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            imageUri = Uri.fromFile(new File(photos.get(0)));
            ((ImageView) findViewById(R.id.signUpImage_IV_Id)).setImageBitmap(BitmapFactory.decodeFile(photos.get(0)));
        }
    }
}

/*
 * Signs a user in with email and password through Firebase Authentication, then requests the
 * user's appUsers document in Firestore and moves on to MainActivity3. When the launching intent
 * carries email and pass extras, they fill the fields and the sign-in button is clicked one second
 * later. The sign-up button opens SignUpActivity and closes this screen.
 */
package com.app.romxjigsawgalaxy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.appcompat.app.AppCompatActivity;

import app.puzzle.LoginFailureListener;
import app.puzzle.LoginSuccessListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.auth.AuthResult;

public class LoginActivity extends AppCompatActivity {
    /**
     * Empty until onCreate copies the email and pass extras; getString sets them to null when a
     * key is missing.
     */
    public String savedPassword = "", savedEmail = "";
    public Button signIn;
    public Button signUp;
    public EditText userEmail, userPassword;
    public FirebaseAuth auth;

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        auth = FirebaseAuth.getInstance();

        userEmail = (EditText) findViewById(R.id.userEmail_ET_Id);
        userPassword = (EditText) findViewById(R.id.userPassword_ET_Id);
        signIn = (Button) findViewById(R.id.signIn_B_Id);
        signUp = (Button) findViewById(R.id.signUp_TV_Id);


        // With no extras at all, getExtras returns null and the first getString throws; the catch
        // shows a toast and skips the automatic sign-in.
        try {
            Bundle extras = getIntent().getExtras();
            savedEmail = extras.getString("email");
            savedPassword = extras.getString("pass");

            userEmail.setText(savedEmail);
            userPassword.setText(savedPassword);
            // The click listener is set later in onCreate, which finishes long before the
            // one-second delay ends, so performClick reaches it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // sign in automatically with the passed credentials
                    signIn.performClick();
                }
            }, 1000);

        } catch (Exception e) {
            Toast.makeText(this, "exception", Toast.LENGTH_SHORT).show();

        }


        signIn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // The dialog is shown before validation, so each of the three outcomes below
                // dismisses it.
                final ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                String email = userEmail.getText().toString();
                String password = userPassword.getText().toString();

                // Only input containing both "@" and "." reaches the auth call; anything else
                // gets a toast.
                if (email.contains("@") && email.contains(".")) {
                    // Without an executor, the completion listener runs on the main thread, so it
                    // can touch the dialog and show toasts directly.
                    auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {



                            if (task.isSuccessful()) {


FirebaseFirestore db = FirebaseFirestore.getInstance();

// After a successful sign-in the current user's uid keys the document; its success and failure go
// to the two listeners on the main thread.
Task<DocumentSnapshot> userDocTask = db.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).get();
                                userDocTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LoginSuccessListener(LoginActivity.this));
                                userDocTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new LoginFailureListener(LoginActivity.this));



                                // Navigation does not wait for the document lookup; its listeners
                                // may fire after this activity has finished.
                                progressDialog.dismiss();
                                Toast.makeText(LoginActivity.this, "Logged In Successfully", Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(LoginActivity.this, MainActivity3.class);
                                // CLEAR_TOP removes activities above an existing MainActivity3 in
                                // the task, and finish drops this screen so Back does not return
                                // to it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                progressDialog.dismiss();
                                // Any sign-in failure, a wrong password included, shows this same
                                // message.
                                Toast.makeText(LoginActivity.this, "You don't have an account", Toast.LENGTH_SHORT).show();
                            }


                        }




                    });
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "Enter Email Correctly", Toast.LENGTH_SHORT).show();
                }
            }
        });




        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes login, so Back from sign-up does not return here.
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                finish();
            }
        });

    }



}

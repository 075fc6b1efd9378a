package com.app.romxjigsawgalaxy;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.appcompat.app.AppCompatActivity;

import app.puzzle.SplashCoinsTransaction;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Start of the online app. A signed-in user's coins, level and experience are loaded from
 * "appUsers" into the statics that the other screens read, and SplashCoinsTransaction then opens
 * the next screen; anyone else goes to LoginActivity.
 */
public class SplashActivity extends AppCompatActivity {
    public static String coins;
    public static String level;
    public static String experience;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("appUsers").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).get().addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                DocumentSnapshot user = (DocumentSnapshot) result;
                coins = user.getString("coins");
                level = user.getString("level");
                experience = user.getString("exp");
                firestore.runTransaction(new SplashCoinsTransaction(SplashActivity.this, firestore, coins));
            }
        });
    }
}

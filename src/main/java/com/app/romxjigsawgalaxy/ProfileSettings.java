package com.app.romxjigsawgalaxy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows what the app keeps of the signed-in user: the name and id LoginSuccessListener stores, and
 * the level, experience and coins as SplashActivity holds them now.
 */
public class ProfileSettings extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_settings);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ((TextView) findViewById(R.id.profileUsername_TV_Id)).setText(prefs.getString("username", ""));
        ((TextView) findViewById(R.id.profileLevel_TV_Id)).setText(SplashActivity.level);
        ((TextView) findViewById(R.id.profileXp_TV_Id)).setText(SplashActivity.experience);
        ((TextView) findViewById(R.id.profileCoins_TV_Id)).setText(SplashActivity.coins);
        ((TextView) findViewById(R.id.profileUid_TV_Id)).setText(prefs.getString("uid", ""));
    }
}

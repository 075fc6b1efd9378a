/*
 * Inflates the activity_main layout as its whole screen and adds no behaviour of its own in code.
 */
package com.app.romxjigsawgalaxy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity

{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }}

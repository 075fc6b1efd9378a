package com.app.romxjigsawgalaxy;

import android.os.Bundle;

import f.b.c.j_2;

/**
 * Only inflates activity_main; it keeps no state and reads no extras.
 */
public class MainActivity extends j_2

{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }}

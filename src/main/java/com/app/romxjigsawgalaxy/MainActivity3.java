/*
 * Each tap on a bottom button replaces the fragment in nav_host_container with a fresh instance,
 * so a screen is rebuilt rather than brought back as it was. The home fragment is put in only on a
 * first start.
 */
package com.app.romxjigsawgalaxy;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.romxjigsawgalaxy.fragments.HomeFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.puzzle.fragments.CategoriesFragment;
import app.puzzle.fragments.MyPuzzlesFragment;
import app.puzzle.fragments.StoreFragment2;

/**
 * Main screen of the online app: home, categories, my puzzles and the store, one at a time in
 * nav_host_container, chosen with the buttons along the bottom.
 */
public class MainActivity3 extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        // A saved state means the fragment manager has already restored the fragment that was
        // showing, and showing home here would replace it.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
        findViewById(R.id.nav_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new HomeFragment());
            }
        });
        findViewById(R.id.nav_categories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new CategoriesFragment());
            }
        });
        findViewById(R.id.nav_my_puzzles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new MyPuzzlesFragment());
            }
        });
        findViewById(R.id.nav_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new StoreFragment2());
            }
        });
    }

    /**
     * replace removes whatever fragment the container holds before adding this one. The
     * transaction is not added to the back stack, so Back does not step through earlier tabs.
     */
    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_container, fragment).commit();
    }
}

/*
 * Shows CollectionFromCategoriesFragment in nav_host_container_category once the activity is
 * created.
 */
package com.app.romxjigsawgalaxy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.puzzle.fragments.CollectionFromCategoriesFragment;

/**
 * Hosts the list of collections, opened from the "Collections" category.
 */
public class ShowCollectionFromCategory extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_collection_from_category);
        // Only on a first start; after a recreation the restored fragment would otherwise be
        // replaced by a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_container_category, new CollectionFromCategoriesFragment()).commit();
        }
    }
}

package com.app.romxjigsawgalaxy;

import android.os.Bundle;

import f.b.c.j_2;

import app.puzzle.fragments.CollectionFromCategoriesFragment;

/**
 * Hosts the list of collections, opened from the "Collections" category.
 */
public class ShowCollectionFromCategory extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_collection_from_category);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_container_category, new CollectionFromCategoriesFragment()).commit();
        }
    }
}

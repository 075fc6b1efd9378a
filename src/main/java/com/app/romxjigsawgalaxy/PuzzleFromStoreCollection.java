/*
 * Reads the collection name and lock status from the launching intent and titles the screen with
 * the name. It then queries the "LockedCollectionPuzzles" Firestore collection for documents whose
 * collectionName equals that name. The result goes to PuzzleCollectionLoader, which is given this
 * activity, so the public fields collectionPuzzles, collectionList and collectionStatus are within
 * its reach.
 */
package com.app.romxjigsawgalaxy;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import androidx.appcompat.app.AppCompatActivity;

import app.puzzle.PuzzleCollectionLoader;
import app.puzzle.model.PuzzleItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * The puzzles of a store collection (extras "collection_key", "collectionImage_key",
 * "collectionStatus_key"); they play once the collection is unlocked.
 */
public class PuzzleFromStoreCollection extends AppCompatActivity {
    public List<PuzzleItem2> collectionPuzzles = new ArrayList<>();
    public RecyclerView collectionList;
    public String collectionStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_puzzles);
        String name = getIntent().getStringExtra("collection_key");
        // Kept in a field rather than a local, so code holding this activity can read it after
        // onCreate.
        collectionStatus = getIntent().getStringExtra("collectionStatus_key");
        ((TextView) findViewById(R.id.collectionPuzzlesTitle_TV_Id)).setText(name);
        collectionList = findViewById(R.id.collectionPuzzles_RV_Id);
        collectionList.setLayoutManager(new GridLayoutManager(this, 2));
        // The query is asynchronous. onCreate returns first, and the list gets its content only in
        // the loader's completion callback.
        FirebaseFirestore.getInstance().collection("LockedCollectionPuzzles").whereEqualTo("collectionName", name).get().addOnCompleteListener(new PuzzleCollectionLoader(this));
    }
}

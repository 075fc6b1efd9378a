/*
 * Titles the screen with the collection name from the intent. It asks Firestore for every
 * "CollectionPuzzles" document whose collectionName matches that name and hands the result to
 * ShowPuzzleCollectionLoader together with this activity. puzzles and puzzleList are public,
 * within that loader's reach.
 */
package com.app.romxjigsawgalaxy;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import androidx.appcompat.app.AppCompatActivity;

import app.puzzle.ShowPuzzleCollectionLoader;
import app.puzzle.model.PuzzleItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * The puzzles of one collection (extra "collection_key"); a tap plays one.
 */
public class ShowPuzzleFromCollection extends AppCompatActivity {
    public List<PuzzleItem2> puzzles = new ArrayList<>();
    public RecyclerView puzzleList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_puzzles);
        String name = getIntent().getStringExtra("collection_key");
        ((TextView) findViewById(R.id.collectionPuzzlesTitle_TV_Id)).setText(name);
        puzzleList = findViewById(R.id.collectionPuzzles_RV_Id);
        puzzleList.setLayoutManager(new GridLayoutManager(this, 2));
        // Asynchronous: onCreate returns before the query result reaches the loader, so the grid
        // starts empty.
        FirebaseFirestore.getInstance().collection("CollectionPuzzles").whereEqualTo("collectionName", name).get().addOnCompleteListener(new ShowPuzzleCollectionLoader(this));
    }
}

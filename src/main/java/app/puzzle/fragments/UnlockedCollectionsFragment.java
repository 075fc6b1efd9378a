/*
 * Fills the unlocked-collections list from Firestore. The view is returned at once, while a query
 * for "UnlockedCollections" documents whose uid equals the signed-in user's uid runs in the
 * background. When it succeeds, each document becomes a CollectionItem, and the list gets a
 * CollectionAdapter in "unlocked" mode. With no signed-in user, no query runs and the list stays
 * empty.
 */
package app.puzzle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.adapter.CollectionAdapter;
import app.puzzle.game.model.CollectionItem;

import androidx.fragment.app.Fragment;


import java.util.ArrayList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Store tab of the collections the signed-in user has unlocked; their puzzles open in
 * storeFragUnlockedCollectionTab_FL_Id and play at once.
 */
public class UnlockedCollectionsFragment extends Fragment {
    public RecyclerView collectionList;
    /**
     * The list is reused across results and cleared before each successful fill, so a second
     * completion does not add duplicate rows.
     */
    public ArrayList<CollectionItem> collections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_unlocked_collections, container, false);
        collectionList = rootView.findViewById(R.id.unlockedCollectionList_RV_Id);
        collectionList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Toast.makeText(getContext(), "You are not logged in", Toast.LENGTH_SHORT).show();
            return rootView;
        }
        // The listener runs after onCreateView has already returned, so nothing after this call
        // can rely on the list being filled.
        FirebaseFirestore.getInstance().collection("UnlockedCollections").whereEqualTo("uid", FirebaseAuth.getInstance().getCurrentUser().getUid()).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                // A fragment left before the query ends has no host to fill.
                if (getActivity() == null) {
                    return;
                }
                if (task.isSuccessful()) {
                    collections.clear();
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        // A document that lacks either field gives a null name or image link,
                        // which is passed on to the item as is.
                        collections.add(new CollectionItem(document.getString("collectionName"), document.getString("image")));
                    }
                    // The adapter is set only here, so the list shows nothing until a successful
                    // result arrives.
                    collectionList.setAdapter(new CollectionAdapter(getContext(), collections, "unlocked", getActivity().getSupportFragmentManager()));
                } else {
                    Toast.makeText(getContext(), "" + task.getException(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }
}

/*
 * Builds the store's list of collections the user has not yet unlocked by reading Firestore from
 * onCreateView and filling a RecyclerView once the reads finish. For a signed-in user, two queries
 * run in sequence. The user's UnlockedCollections documents fill unlockedCollectionNames first,
 * and only after that query succeeds are the LockedCollections documents read and screened against
 * those names. A signed-out user gets a single LockedCollections read with no screening. Each
 * successful callback clears and refills the instance lists, then sets a fresh layout manager and
 * CollectionAdapter. A Back key press on the root view swaps this fragment for a new instance in
 * the store tab's container.
 */
package app.puzzle.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.adapter.CollectionAdapter;
import app.puzzle.game.model.CollectionItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;


import java.util.ArrayList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Store list of collections not yet unlocked. When a user is signed in, names from
 * "UnlockedCollections" filter the list; otherwise every "LockedCollections" document is shown.
 */
public class LockedCollectionsFragment extends Fragment {

    public static String titleText = "";
    public static String subtitleText = "";
    public static String hintText = "";

    public View rootView;
    public RecyclerView collectionList;
    public FirebaseFirestore firestore;
    /**
     * Rows handed to CollectionAdapter. The list is cleared before each successful refill, so a
     * repeated load replaces the rows instead of appending duplicates; a failed read leaves the
     * previous contents.
     */
    public ArrayList<CollectionItem> lockedCollections = new ArrayList<>();
    /**
     * Collection names taken from the signed-in user's UnlockedCollections documents. Only the
     * signed-in path writes this list, and it is complete before the LockedCollections query is
     * started.
     */
    public ArrayList<String> unlockedCollectionNames = new ArrayList<>();

    public LockedCollectionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_store_all_collection, container, false);
        collectionList = rootView.findViewById(R.id.lockedCollectionList_RV_Id);

        firestore =  FirebaseFirestore.getInstance();
        if(FirebaseAuth.getInstance().getCurrentUser() != null){
            // Only documents whose uid field equals the signed-in user's id are matched, so
            // another user's unlocks hide nothing here.
            firestore.collection("UnlockedCollections")
                    .whereEqualTo("uid", FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {
                    // A fragment left before the query ends has no host to fill.
                    if (getActivity() == null) {
                        return;
                    }
                    if(task.isSuccessful()){
                        // Clearing first means that a second completion for this instance replaces
                        // the names rather than adding to them.
                        if(unlockedCollectionNames.size() > 0){
                            unlockedCollectionNames.clear();
                        }
                        for(DocumentSnapshot document: task.getResult()){
                            // Each document contributes its collectionName field. A document
                            // without that field adds null, which can only match a
                            // LockedCollections document whose name is also missing.
                            unlockedCollectionNames.add(document.getString("collectionName"));
                        }
                        // Once we have the name of all unlocked collection we will read all collections from "Locked Collection" and
                        // only add the ones which doesn't match anything in our "unlockedCollectionNames".
                        firestore.collection("LockedCollections").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                // A fragment left before the query ends has no host to fill.
                                if (getActivity() == null) {
                                    return;
                                }
                                if(task.isSuccessful()){
                                    if(lockedCollections.size() > 0){
                                        lockedCollections.clear();
                                    }
                                    for(DocumentSnapshot document: task.getResult()){
                                        // ArrayList.contains compares with String.equals, so
                                        // matching is exact and case-sensitive. Example: unlocked
                                        // names ["Space"] and locked documents named "Space" and
                                        // "Ocean" leave a single row, "Ocean".
                                        if(!unlockedCollectionNames.contains(document.getString("name"))){
                                            lockedCollections.add(new CollectionItem(document.getString("name"), document.getString("image")));
                                        }
                                    }
                                    // The layout manager and adapter are set only here, after the
                                    // data is ready. The list therefore shows nothing until the
                                    // chain completes, and each completion builds a new adapter
                                    // rather than notifying an old one.
                                    collectionList.setLayoutManager(new LinearLayoutManager(getContext()));
                                    collectionList.setAdapter(new CollectionAdapter(getContext(), lockedCollections, "locked", getActivity().getSupportFragmentManager()));
                                }else{
                                    // A failed LockedCollections read does not touch the list; it
                                    // only shows the exception text in a toast.
                                    Toast.makeText(getContext(), "" + task.getException(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else{
                        // If the unlocked-names query fails, the LockedCollections query is never
                        // started, so nothing gets listed.
                        Toast.makeText(getContext(), "" + task.getException(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else{
            // On the signed-out path, one query runs and every returned document becomes a row.
            firestore.collection("LockedCollections")
                    .get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {
                    // A fragment left before the query ends has no host to fill.
                    if (getActivity() == null) {
                        return;
                    }
                    if(task.isSuccessful()){
                        if(lockedCollections.size() > 0){
                            lockedCollections.clear();
                        }
                        for(DocumentSnapshot document: task.getResult()){
                            lockedCollections.add(new CollectionItem(document.getString("name"),
                                    document.getString("image")));
                        }
                        Toast.makeText(getContext(), "ArrayList " + lockedCollections.size(), Toast.LENGTH_SHORT).show();
                        Toast.makeText(getContext(), "CheckList " + unlockedCollectionNames.size(), Toast.LENGTH_SHORT).show();
                        collectionList.setLayoutManager(new LinearLayoutManager(getContext()));
                        collectionList.setAdapter(new CollectionAdapter(getContext(), lockedCollections, "locked", getActivity().getSupportFragmentManager()));
                    }else{
                        Toast.makeText(getContext(), "" + task.getException(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        
        // The key listener receives key events only while the root view holds focus, so the view
        // is made focusable in touch mode and given focus here.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Runs once per Back press, on its down event. Returning true consumes it, so
                // default Back handling does not also run.
                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN )
                {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // A new LockedCollectionsFragment is built on each Back press, so no state carries over
                    // from an earlier instance.
                    LockedCollectionsFragment storeFragment = new LockedCollectionsFragment();
                    // Replacing the fragment in storeFragStoreTab_FL_Id makes the new instance run
                    // onCreateView, which repeats the Firestore reads from scratch.
                    fragmentTransaction.replace(R.id.storeFragStoreTab_FL_Id,
                            storeFragment, null);
                    fragmentTransaction.commit();
                    return true;
                }
                // Every other key, and the up event of Back, is left to default handling.
                return false;

            }
        } );
        return rootView;
    }
}

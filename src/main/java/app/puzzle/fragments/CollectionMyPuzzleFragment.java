/*
 * Queries the whole Firestore "Collections" collection and shows each document as a CollectionItem
 * row in a vertical list. It follows the same steps as CollectionFromCategoriesFragment but passes
 * an empty tag string to CollectionAdapter. The view is returned before data arrives. The
 * completion callback fills the list and attaches the adapter, and does nothing if the fragment no
 * longer has an activity.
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
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

import app.adapter.CollectionAdapter;
import app.puzzle.game.model.CollectionItem;
import androidx.fragment.app.Fragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class CollectionMyPuzzleFragment extends Fragment {

    public RecyclerView collectionList;
    public ArrayList<CollectionItem> collections;
    public FirebaseFirestore firestore;


    public CollectionMyPuzzleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_collection_my_puzzle,
                container, false);

        collectionList = view.findViewById(R.id.collectionList_RV_Id);

        // A new list per view creation; the callback only appends, so entries from a previous view
        // are not repeated.
        collections = new ArrayList<>();

        firestore=FirebaseFirestore.getInstance();


        firestore.collection("Collections")

                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {

                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // A fragment left before the query ends has no host to fill.
                        if (getActivity() == null) {
                            return;
                        }
                        if (task.isSuccessful()) {

                            for (QueryDocumentSnapshot document : task.getResult()) {
                                // getString gives null for a missing field, so such a document
                                // still becomes a row, with that part empty.
                                collections.add(new CollectionItem(document.getString("name"),document.getString("image")));

                            }
                        }else {

                            // The failure path only toasts and then continues, attaching an
                            // adapter over whatever the list holds, which is empty for a new view.
                            Toast.makeText(getContext(), new StringBuilder("")
                                    .append(task.getException()).toString(), Toast.LENGTH_SHORT).show();
                        }


                        collectionList.setLayoutManager(new LinearLayoutManager(getContext()));
                        // The empty tag is the only difference from the categories screen's
                        // adapter call. The activity was null-checked at the top of the callback,
                        // so getSupportFragmentManager is reached only with a live host.
                        collectionList.setAdapter(new CollectionAdapter(getContext(), collections, "", getActivity().getSupportFragmentManager()));

                    }

                });

        return view;
    }


}

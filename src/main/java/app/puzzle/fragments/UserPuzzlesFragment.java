/*
 * Shows, in a two-column grid, the images of puzzles the signed-in user has completed, read from
 * Firestore "Completed" documents whose uid field matches the current user. onCreateView only
 * inflates the view and finds its RecyclerView; the query runs in onResume, so the grid refreshes
 * every time the fragment returns to the foreground. Each successful refresh clears both lists and
 * rebuilds them, keeping one entry per distinct image string.
 */
package app.puzzle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.adapter.ImageAdapter;
import app.puzzle.game.model.PuzzleImageItem;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class UserPuzzlesFragment extends Fragment {
    public RecyclerView puzzlesList;
    /**
     * Grid items, one per distinct image, rebuilt in full on each successful query.
     */
    public ArrayList<PuzzleImageItem> puzzles = new ArrayList<>();
    /**
     * Every image string seen during the current rebuild, duplicates included; it serves only to
     * test whether an image was already added.
     */
    public ArrayList<String> uniqueImages= new ArrayList<String>();


    public UserPuzzlesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a signed-in user there is no uid to filter on, so only a toast is shown and the
        // grid keeps whatever it last held.
        if(FirebaseAuth.getInstance().getCurrentUser()!=null){

            FirebaseFirestore db = FirebaseFirestore.getInstance();

            // Puzzles completed by the current user, each image listed once
            db.collection("Completed").whereEqualTo("uid", FirebaseAuth.getInstance().getCurrentUser().getUid()).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {

                            if (task.isSuccessful()){

                                // Both lists are fields and onResume can run many times on one
                                // instance, so they are emptied before each rebuild.
                                if (puzzles.size()>0){

                                    puzzles.clear();
                                }

                                if (uniqueImages.size()>0){

                                    uniqueImages.clear();
                                }

                                for (QueryDocumentSnapshot document: task.getResult()) {

                                    // Example: documents with images A, B, A give items A and B;
                                    // the second A is found in uniqueImages and skipped. A
                                    // document without an image field gives null, which is
                                    // deduplicated the same way.
                                    if (!uniqueImages.contains(document.getString("image"))){

                                        puzzles.add(new PuzzleImageItem(document.getString("image")));
                                    }

                                    uniqueImages.add(document.getString("image"));
                                }


                                // A new layout manager and adapter are set on each refresh;
                                // puzzlesList was assigned in onCreateView, which runs before
                                // onResume.
                                puzzlesList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                                ImageAdapter adapter = new ImageAdapter(getContext(), puzzles);
                                puzzlesList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                            }else{

                                Toast.makeText(getContext(), new StringBuilder("")
                                        .append(task.getException()).toString(), Toast.LENGTH_SHORT).show();

                            }

                        }
                    });

        } else {
            // Shown on every resume while signed out.
            Toast.makeText(getContext(), "You are not logged in", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_user_puzzles, container, false);

        puzzlesList = view.findViewById(R.id.userPuzzlesList_RV_Id);



        return view;
    }
}

/*
 * Shows, in a two-column grid, the LockedPuzzles entries the user has not unlocked, and reloads
 * them each time the fragment starts. onCreateView only inflates the view and wires Back; the
 * Firestore work runs in onStart behind a loading dialog. For a signed-in user, the
 * UnlockedPuzzles ids are read first into the static unlockedPuzzleIds. Then every LockedPuzzles
 * document is loaded, and any puzzle whose uniqueId appears in that list is removed; a signed-out
 * user sees every LockedPuzzles document. Back moves the parent StoreFragment2 to its first tab
 * and puts a new LockedCollectionsFragment in the store tab's container.
 */
package app.puzzle.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.puzzle.LoadingDialog;
import app.adapter.UnlockableImageAdapter;
import app.puzzle.game.model.PuzzleItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;


import java.util.ArrayList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class LockedPuzzlesFragment extends Fragment {
    public View rootView;
    public RecyclerView puzzleList;
    public FirebaseFirestore firestore;
    /**
     * Created empty in onCreateView, so the list exists before the onStart callbacks fill it.
     */
    public ArrayList<PuzzleItem> lockedPuzzles;

    /**
     * Static, so one list is shared by every instance and is readable from other classes. Only the
     * signed-in path rewrites it; a signed-out load leaves the last written ids in place.
     */
    public static ArrayList<String> unlockedPuzzleIds = new ArrayList<>();

    public LockedPuzzlesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_store_all_puzzles, container, false);
        puzzleList = rootView.findViewById(R.id.lockedPuzzlesList_RV_Id);

        lockedPuzzles = new ArrayList<>();
        firestore =  FirebaseFirestore.getInstance();

        // Focus is what lets the key listener below receive the Back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A Back press (its down event) triggers the replacement. Returning true stops
                // default Back handling.
                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN )
                {
                    // The store's list sits in the first tab, which is brought up to take it.
                    ((StoreFragment2) getParentFragment()).viewPager.setCurrentItem(0, false);
                    // By this point the parent has been cast to StoreFragment2, so this Back
                    // handling works only when this fragment is hosted as a child of
                    // StoreFragment2.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // A LockedCollectionsFragment goes into the container, not another puzzle
                    // list, so Back from the puzzles returns to the collection list.
                    LockedCollectionsFragment storeFragment = new LockedCollectionsFragment();
                    fragmentTransaction.replace(R.id.storeFragStoreTab_FL_Id,
                            storeFragment, null);
                    fragmentTransaction.commit();
                    return true;
                }
                return false;

            }
        } );
        return rootView;
    }

    /**
     * The reads live in onStart rather than onCreateView, so every return to the started state
     * shows the dialog and reloads the grid.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The dialog is dismissed once the list is shown or a read has failed (with a toast).
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show2();
        /* Step one : check if user is logged in or not
         * Step two : If user is logged in then first extract all the unlocked puzzle id from "UnlockedPuzzles" collection
         * Step three:   Get all the Puzzles from only "LockedPuzzles" collection and then compare the id of each puzzle with
         *               the unlocked puzzle fetch in Step two */
        if(FirebaseAuth.getInstance().getCurrentUser() != null){
            // Only this user's unlock records are matched, through the uid field.
            FirebaseFirestore.getInstance().collection("UnlockedPuzzles")
                    .whereEqualTo("uid", FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {
                    if(task.isSuccessful()){
                        // Cleared before refilling because the list is static and keeps ids from
                        // any earlier load.
                        if(unlockedPuzzleIds.size() > 0){
                            unlockedPuzzleIds.clear();
                        }
                        for(DocumentSnapshot doc: task.getResult()){
                            unlockedPuzzleIds.add(doc.getString("uniqueId"));
                        }
                        // The LockedPuzzles read starts only after the id query succeeds, so the
                        // removal pass below sees the complete id list.
                        firestore.collection("LockedPuzzles").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(@NonNull  Task<QuerySnapshot> task) {
                                if(task.isSuccessful()){
                                    if(lockedPuzzles.size() > 0){
                                        lockedPuzzles.clear();
                                    }
                                    for(DocumentSnapshot document: task.getResult()){
                                        // Every document is added first; unlocked ones are taken
                                        // out in the pass below.
                                        lockedPuzzles.add(new PuzzleItem(document.getString("image"),
                                                document.getString("uniqueId")));
                                    }
                                    // For each unlocked id, the whole grid list is scanned and
                                    // entries with an equal uniqueId are removed, which costs
                                    // unlocked × locked comparisons. Example: ids ["p2"] and
                                    // puzzles p1, p2, p3 leave p1 and p3.
                                    for(int i=0; i < unlockedPuzzleIds.size(); i++){
                                        for(int j = 0; j < lockedPuzzles.size(); j++){
                                            if(unlockedPuzzleIds.get(i).equals(lockedPuzzles.get(j).uniqueId)){
                                                lockedPuzzles.remove(j);
                                            }
                                        }
                                    }
                                    // Two columns. The layout manager and adapter are set only
                                    // once data is in, and a fresh UnlockableImageAdapter replaces
                                    // any earlier one.
                                    puzzleList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                                    puzzleList.setAdapter(new UnlockableImageAdapter("true",
                                            getContext(), lockedPuzzles, getActivity().getSupportFragmentManager()));
                                    loadingDialog.dialog.dismiss();
                                } else {
                                    Toast.makeText(getContext(), "" + task.getException(), Toast.LENGTH_SHORT).show();
                                    loadingDialog.dialog.dismiss();
                                }
                            }
                        });
                    }else{
                        // A failed unlock query skips the LockedPuzzles read entirely, so the grid
                        // keeps whatever it showed before.
                        Toast.makeText(getContext(), "" + task.getException(), Toast.LENGTH_SHORT).show();
                        loadingDialog.dialog.dismiss();
                    }
                }
            });
        }else{
            // On the signed-out path, no ids are read and no puzzle is removed, whatever
            // unlockedPuzzleIds holds.
            firestore.collection("LockedPuzzles").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {
                    if(task.isSuccessful()){
                        if(lockedPuzzles.size() > 0){
                            lockedPuzzles.clear();
                        }

                        for(DocumentSnapshot document: task.getResult()){
                            lockedPuzzles.add(new PuzzleItem(document.getString("image"),
                                    document.getString("uniqueId")));
                        }
                        puzzleList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        puzzleList.setAdapter(new UnlockableImageAdapter("true",
                                getContext(), lockedPuzzles, getActivity().getSupportFragmentManager()
                        ));
                        loadingDialog.dialog.dismiss();
                    } else {
                        Toast.makeText(getContext(), "" + task.getException(), Toast.LENGTH_SHORT).show();
                        loadingDialog.dialog.dismiss();
                    }
                }
            });
        }

    }
}

/*
 * Shows a two-column grid of puzzles from the Firestore "Puzzles" collection. The grid is filtered
 * by the category name in CategoriesFragment.cachedText unless that name is "All Puzzles".
 * onCreateView builds the view, starts an asynchronous query and returns at once. A listener
 * object then fills the puzzles list and sets the recycler's adapter, reading this fragment's
 * public fields directly, so those fields must be assigned before the query starts.
 */
package app.puzzle.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

import app.puzzle.LoadingDialog;
import app.puzzle.model.PuzzleItem2;
import androidx.fragment.app.Fragment;

public class CategoryPuzzlesFragment extends Fragment {
    public TextView categoryName;
    public LoadingDialog loadingDialog;
    public View rootView;
    public int visitCount;
    /**
     * Obtained once in the constructor, so every query from this instance goes through the same
     * Firestore client.
     */
    public FirebaseFirestore firestore;
    public ArrayList<PuzzleItem2> puzzles;
    public RecyclerView puzzlesRecycler;

    public CategoryPuzzlesFragment() {
        firestore = FirebaseFirestore.getInstance();

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_category_puzzles,
                container, false);
        categoryName = rootView.findViewById(R.id.selectedCategoryName_TV_Id);
        loadingDialog = new LoadingDialog(getActivity());

        // The category name comes from a static field of CategoriesFragment that must be set
        // before this view is created, since the equals call below dereferences it.
        categoryName.setText(CategoriesFragment.cachedText);
        puzzlesRecycler = rootView.findViewById(R.id.rvRight_categoryVise);
        puzzlesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));


        // The "All Puzzles" branch fetches the whole collection and shows the loading dialog,
        // which PuzzlesLoadListener dismisses. The other branch asks only for documents whose
        // Category equals the cached name and shows no dialog.
        if (CategoriesFragment.cachedText.equals("All Puzzles")) {
            LinearLayout selectionContainer = rootView.findViewById(R.id.contenedor_selec2_categoryVise);
            selectionContainer.removeAllViews();
            // Counts view creations on this instance; it is raised in both branches.
            visitCount++;
            getContext().getSharedPreferences("puzzles_media", Context.MODE_PRIVATE );

            // A fresh list is made on each view creation, and the listeners append to it, so items
            // from an earlier view are not carried into this one.
            puzzles = new ArrayList<>();
            loadingDialog.show2();
            firestore.collection("Puzzles").get().addOnCompleteListener(new PuzzlesLoadListener(this));

        } else {
            LinearLayout selectionContainer = rootView.findViewById(R.id.contenedor_selec2_categoryVise);
            selectionContainer.removeAllViews();
            visitCount++;
            getContext().getSharedPreferences("puzzles_media", Context.MODE_PRIVATE );

            puzzles = new ArrayList<>();
            firestore.collection("Puzzles")
                    .whereEqualTo("Category", CategoriesFragment.cachedText)
                    .get()
                    .addOnCompleteListener(new CategoryPuzzlesLoadListener(this));

        }

        return rootView;

    }
}

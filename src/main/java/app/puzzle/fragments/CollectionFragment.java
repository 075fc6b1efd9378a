/*
 * Shows the puzzles of one collection in a two-column grid. The collection name comes from the
 * static selectedCollection, which must be set before the view is built. A CollectionPuzzles query
 * filtered by that name is handed to CollectionPuzzlesListener, which fills puzzles and sets the
 * adapter on puzzleList. The back key replaces this screen with a fragment chosen by
 * LockedCollectionsFragment.hintText.
 */
package app.puzzle.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.model.PuzzleItem2;

import com.app.romxjigsawgalaxy.R;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class CollectionFragment extends Fragment {
	/**
	 * It is static so the opening screen can set it before this fragment exists. It is read once
	 * per view build, for both the title and the query filter.
	 */
	public static String selectedCollection;
	public TextView collectionNameView;
	public RecyclerView puzzleList;
	public ArrayList<PuzzleItem2> puzzles;
	public FirebaseFirestore firestore = FirebaseFirestore.getInstance();

	public CollectionFragment() {
		puzzles = new ArrayList<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_show_puzzle_from_collection, container, false);
		collectionNameView = root.findViewById(R.id.selectedCollectionName_TV_Id);
		collectionNameView.setText(selectedCollection);
		puzzleList = root.findViewById(R.id.collectionImageList_RV_Id);
		puzzleList.setLayoutManager(new GridLayoutManager(getContext(), 2));
		LinearLayout linearLayout = root.findViewById(R.id.contenedor_selec2_collectionVise);
		linearLayout.removeAllViews();
		// A fresh list is made for each view build, so a recreated view does not show entries from
		// an earlier query.
		puzzles = new ArrayList<>();
		firestore.collection("CollectionPuzzles").whereEqualTo("collectionName", selectedCollection).get().addOnCompleteListener(new CollectionPuzzlesListener(this));

		// The root must hold focus to receive key events, otherwise the back-key listener below
		// never fires.
		root.setFocusableInTouchMode(true);
		root.requestFocus();
		root.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					// An empty hintText returns to MyPuzzlesFragment in nav_host_container, and
					// "category" returns to CollectionFromCategoriesFragment in
					// nav_host_container_category. Any other value returns false, leaving the back
					// press unconsumed.
					if (LockedCollectionsFragment.hintText.equals("")) {
						Toast.makeText(getContext(), "" + LockedCollectionsFragment.hintText, Toast.LENGTH_SHORT).show();
						FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.replace(R.id.nav_host_container, new MyPuzzlesFragment(), null);
						fragmentTransaction.commit();
						return true;
					} else if (LockedCollectionsFragment.hintText.equals("category")) {
						Toast.makeText(getContext(), "" + LockedCollectionsFragment.hintText, Toast.LENGTH_SHORT).show();
						FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.replace(R.id.nav_host_container_category, new CollectionFromCategoriesFragment(), null);
						fragmentTransaction.commit();
						return true;
					}
				}
				return false;
			}
		});
		return root;
	}
}

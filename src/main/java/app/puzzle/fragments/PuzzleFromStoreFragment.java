/*
 * Shows one store collection and lets a signed-in user buy it for 350 coins. The name, image and
 * status are copied from LockedCollectionsFragment's static fields when the view is built. A
 * LockedCollectionPuzzles query filtered by that name goes to LockedCollectionListener, which
 * fills puzzles and the grid. A purchase adds an UnlockedCollections document, then lowers the
 * local coin count, writes it through CoinsUpdateTransaction and sets collectionStatus to
 * "unlocked", which the listener's tap handler reads.
 */
package app.puzzle.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.LoadingDialog;
import app.puzzle.model.PuzzleItem2;

import com.app.romxjigsawgalaxy.R;
import com.app.romxjigsawgalaxy.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

public class PuzzleFromStoreFragment extends Fragment {
	public String collectionName;
	public String collectionImage;
	/**
	 * It starts as "" so the equals checks still have a value if an exception skips the copy in
	 * onCreateView.
	 */
	public String collectionStatus;
	public Button unlockButton;
	public RecyclerView puzzleList;
	public ArrayList<PuzzleItem2> puzzles;
	public FirebaseFirestore firestore = FirebaseFirestore.getInstance();
	ArrayList<String> lockedImages = new ArrayList<>();
	ArrayList<String> unlockImages = new ArrayList<>();
	public View rootView;

	public PuzzleFromStoreFragment() {
		collectionStatus = "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("WrongConstant")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_puzzle_from_store_collection, container, false);
		try {
			collectionName = LockedCollectionsFragment.titleText;
			collectionImage = LockedCollectionsFragment.subtitleText;
			collectionStatus = LockedCollectionsFragment.hintText;
		} catch (Exception e) {
			Toast.makeText(getContext(), e + "", Toast.LENGTH_SHORT).show();
		}
		unlockButton = rootView.findViewById(R.id.unlockCollection_B_Id);
		// Only "unlocked" hides the button; any other status, including "", leaves it visible.
		if (collectionStatus.equals("unlocked")) {
			unlockButton.setVisibility(View.GONE);
		}
		unlockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FirebaseAuth.getInstance().getCurrentUser() != null) {
					// The check uses the local SplashActivity.coins string, which must parse as an
					// integer. For example, "349" shows the not-enough toast and "350" proceeds.
					if (Integer.parseInt(SplashActivity.coins) >= 350) {
						LoadingDialog loadingDialog = new LoadingDialog(getActivity());
						loadingDialog.show2();

						Map<String, Object> data = new HashMap<>();
						data.put("collectionName", collectionName);
						data.put("image", collectionImage);
						data.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
						// Coins are deducted only in the success callback, after the
						// UnlockedCollections document has been added. On failure the coins stay
						// unchanged and the dialog closes with an error toast.
						firestore.collection("UnlockedCollections").add(data)
								.addOnSuccessListener(new OnSuccessListener() {
									@Override
									public void onSuccess(Object o) {
										DocumentReference documentReference = (DocumentReference) o;
										// For example, "420" becomes "70". That same string is
										// written to appUsers and shown in StoreFragment2's label.
										SplashActivity.coins = String.valueOf(Integer.parseInt(SplashActivity.coins) - 350);
										decreaseCoins(SplashActivity.coins);
										StoreFragment2.coinsText.setText(SplashActivity.coins);
										// Bought: shown as from the unlocked tab, its puzzles open.
										collectionStatus = "unlocked";
										unlockButton.setVisibility(View.GONE);
										loadingDialog.dialog.dismiss();
									}
								})
								.addOnFailureListener(new OnFailureListener() {
									@Override
									public void onFailure(Exception e) {
										loadingDialog.dialog.dismiss();
										Toast.makeText(getContext(), e + "", 0).show();
									}
								});
					} else
						Toast.makeText(getContext(), "Not enough coins(need 350 coins)", 0).show();
				} else Toast.makeText(getContext(), "Login to buy collections", 0).show();
			}
		});
		puzzleList = rootView.findViewById(R.id.collectionImageList_RV_Id_new);
		puzzleList.setLayoutManager(new GridLayoutManager(getContext(), 2));
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					// Back to the list of the tab it was opened from (a bought collection shows as unlocked).
					if (getId() == R.id.storeFragStoreTab_FL_Id) {
						fragmentTransaction.replace(R.id.storeFragStoreTab_FL_Id, new LockedCollectionsFragment(), null);
					} else {
						fragmentTransaction.replace(R.id.storeFragUnlockedCollectionTab_FL_Id, new UnlockedCollectionsFragment(), null);
					}
					fragmentTransaction.commit();
					return true;
				}
				return false;
			}
		});
		// A new list is created right before the query, because LockedCollectionListener appends
		// without clearing.
		puzzles = new ArrayList<>();
		firestore.collection("LockedCollectionPuzzles").whereEqualTo("collectionName", collectionName).get().addOnCompleteListener(new LockedCollectionListener(this));
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Writes the already-lowered value, and the returned task's result is not observed here.
	 */
	public void decreaseCoins(String coins) {
		FirebaseFirestore db = FirebaseFirestore.getInstance();
		db.runTransaction(new CoinsUpdateTransaction(this, db, coins));
	}

}

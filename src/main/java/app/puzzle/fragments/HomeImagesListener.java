/*
 * Fills HomeFragment's grid from a query result. Each document's image and Category fields become
 * a PuzzleItem2, the list is reversed, and an adapter is set on gridRecycler. A signed-out user,
 * or any tap on the first six positions, opens SelectDifficulty directly. From position 6 on, a
 * signed-in user is asked to pay 5 coins, which are taken from SplashActivity.coins and written
 * back through HomeCoinDeductTransaction.
 */
package app.puzzle.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import app.adapter.BitmapCallback;
import app.puzzle.model.PuzzleItem2;

import com.app.romxjigsawgalaxy.Adp.ImagesAdapterRight;
import com.app.romxjigsawgalaxy.SelectDifficulty;
import com.app.romxjigsawgalaxy.SplashActivity;
import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;


import java.util.Collections;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class HomeImagesListener implements OnCompleteListener<QuerySnapshot> {
	public final HomeFragment homeFragment;

	public HomeImagesListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onComplete(Task<QuerySnapshot> task) {
		if (task.isSuccessful()) {
			if (homeFragment.puzzles.size() > 0) {
				homeFragment.puzzles.clear();
			}
			for (QueryDocumentSnapshot document : task.getResult()) {
				homeFragment.puzzles.add(new PuzzleItem2(document.getString("image"), document.getString("Category")));
			}
			// The list is reversed, so tiles appear in the opposite of query order. The position
			// checks below count from the start of this reversed list.
			Collections.reverse(homeFragment.puzzles);
			ImagesAdapterRight imagesAdapterRight = new ImagesAdapterRight(homeFragment.getContext(), homeFragment.puzzles, new BitmapCallback() {
				@Override
				public void onBitmapReady(Bitmap bitmap, int pos) {
					Intent intent;
					// Signed-out users skip the coin check and can open any image directly.
					if (FirebaseAuth.getInstance().getCurrentUser() == null) {
						intent = new Intent(homeFragment.getContext(), SelectDifficulty.class);
						intent.putExtra("imageLink_key", homeFragment.puzzles.get(pos).imageLink);
						homeFragment.startActivity(intent);
						return;
					}
					// Positions 0 to 5 are free. For example, the seventh tile (pos 6) brings up
					// the dialog.
					if (pos >= 6) {
						AlertDialog.Builder builder = new AlertDialog.Builder(homeFragment.getActivity());
						builder.setMessage("Play for 5 coins");
						builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// For example, coins "12" becomes "7" before the transaction runs,
								// while "4" only shows the toast and changes nothing. The local
								// value and the label change without waiting for the transaction,
								// and a failure goes to LoadErrorListener on the main thread.
								if (Integer.parseInt(SplashActivity.coins) >= 5) {
									SplashActivity.coins = String.valueOf(Integer.parseInt(SplashActivity.coins) - 5);
									FirebaseFirestore firestore = FirebaseFirestore.getInstance();
									firestore.runTransaction(new HomeCoinDeductTransaction(homeFragment, firestore, SplashActivity.coins, pos))
											.addOnFailureListener(TaskExecutors.MAIN_THREAD, new LoadErrorListener(homeFragment));
									HomeFragment.coinsText.setText(SplashActivity.coins);
								} else
									Toast.makeText(homeFragment.getContext(), "Not Enough Coins", 0).show();
								dialog.dismiss();
							}
						});
						builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.show();
					} else {
						intent =new Intent(homeFragment.getContext(), SelectDifficulty.class);
						intent.putExtra("imageLink_key", homeFragment.puzzles.get(pos).imageLink);
						homeFragment.startActivity(intent);
					}
				}
			});
			homeFragment.gridRecycler.setAdapter(imagesAdapterRight);
		} else {
			Log.e("ContentValues", "onComplete: " + task.getException());
		}
	}
}

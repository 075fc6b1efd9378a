/*
 * Handles the end of the category-filtered puzzle query started by CategoryPuzzlesFragment. On
 * success it appends one PuzzleItem2 per document to the fragment's puzzles list and installs an
 * ImagesAdapterRight whose callback decides what a tap does. Signed-out users, and signed-in users
 * tapping one of the first six items, go straight to SelectDifficulty; later items ask a signed-in
 * user to spend 5 coins. A spend lowers SplashActivity.coins, runs a CoinDeductTransaction to
 * write the new total and refreshes HomeFragment.coinsText. On failure the exception is logged
 * and, if the fragment still has a context, shown as a toast.
 */
package app.puzzle.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.app.romxjigsawgalaxy.Adp.ImagesAdapterRight;
import com.app.romxjigsawgalaxy.SelectDifficulty;
import com.app.romxjigsawgalaxy.SplashActivity;
import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.adapter.BitmapCallback;
import app.puzzle.model.PuzzleItem2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class CategoryPuzzlesLoadListener implements OnCompleteListener<QuerySnapshot> {
    public final CategoryPuzzlesFragment fragment;

    public CategoryPuzzlesLoadListener(final CategoryPuzzlesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onComplete(final Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot document : task.getResult()) {
                // Items are appended in query order, so an item's adapter position is also its
                // index in fragment.puzzles, which the tap callback uses to look up the image
                // link.
                fragment.puzzles.add(
                        new PuzzleItem2(document.getString("image"),
                                document.getString("Category")));

                Log.e("ContentValues", "onComplete: " + 999999999999999999l + document.getString("image"));
            }

            fragment.puzzlesRecycler.setAdapter(new ImagesAdapterRight(fragment.getContext(), fragment.puzzles, new BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap, int position) {

                    // A signed-out user is never charged, because the coin transaction needs the
                    // current user's uid; every position opens directly.
                    if(FirebaseAuth.getInstance().getCurrentUser()==null){
                        Intent i = new Intent(fragment.getContext(), SelectDifficulty.class);
                        i.putExtra("imageLink_key", fragment.puzzles.get(position).imageLink);
                        fragment.startActivity(i);
                    }else{

                        // Signed-in users pay 5 coins for puzzles from position 6 on
                        if (position>=6){

                            // Positions 0 to 5 are free; tapping position 6 or beyond builds this
                            // confirmation prompt instead of opening the puzzle.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog .Builder(fragment.getActivity());
                            alertDialogBuilder.setMessage("Play for 5 coins");

                            //Assign positive Button
                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The balance is held as a String in SplashActivity.coins, and
                                    // parseInt throws NumberFormatException if it is not a whole
                                    // number. Example: "12" becomes 12, passes the check and is
                                    // stored back as "7".
                                    int coinsValue = Integer.parseInt(SplashActivity.coins);
                                    if (coinsValue>=5){
                                        coinsValue = coinsValue - 5;

                                        // The in-memory balance changes at once, ahead of the
                                        // asynchronous transaction that writes the same value to
                                        // the user's document.
                                        SplashActivity.coins=String.valueOf(coinsValue);

                                        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                                        // The new total is passed, not the amount spent; the
                                        // transaction stores it as the coins field and then opens
                                        // the puzzle at this position.
                                        firestore.runTransaction(new CoinDeductTransaction(fragment, firestore, String.valueOf(coinsValue), position));

                                        // Shows the lowered balance through HomeFragment's static
                                        // text view.
                                        HomeFragment.coinsText.setText(SplashActivity.coins);

                                    }else {

                                        // With fewer than 5 coins nothing is written and the
                                        // puzzle is not opened.
                                        Toast.makeText(fragment.getContext(), "Not Enough Coins", Toast.LENGTH_SHORT).show();
                                    }

                                    dialog.dismiss();

                                }
                            });

                            //Assign Negative Button
                            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            });

                            alertDialogBuilder.show();


                        }
                        else{

                            Intent i = new Intent(fragment.getContext(), SelectDifficulty.class);
                            i.putExtra("imageLink_key", fragment.puzzles.get(position).imageLink);
                            fragment.startActivity(i);
                        }
                    }
                }
            }));
        } else {

            Log.e("ContentValues", new StringBuilder("onComplete: ")
                    .append(task.getException()).toString());
            // A fragment already left has no context to show the failure in.
            if (fragment.getContext() != null) {
                Toast.makeText(fragment.getContext(), "" + task.getException(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Lets a signed-in user spend 5 coins to unlock a puzzle. With at least 5 coins in the static
 * SplashActivity.coins string, a tap shows a non-cancelable dialog. Confirming adds an
 * UnlockedPuzzles document holding the image, uid and uniqueId. Once that add succeeds, the local
 * balance drops by 5, is written back through CoinsUpdateTransaction, is shown in
 * StoreFragment2.coinsText, and the puzzle is removed from the adapter. With fewer coins only a
 * toast appears.
 */
package app.adapter;

import android.widget.Toast;

import com.app.romxjigsawgalaxy.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.puzzle.CollectionViewHolder2;
import app.puzzle.fragments.StoreFragment2;

import java.util.HashMap;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

public class UnlockClickListener implements android.view.View.OnClickListener {
    public final CollectionViewHolder2 holder;
    public final UnlockableImageAdapter adapter;

    public UnlockClickListener(UnlockableImageAdapter adapter, CollectionViewHolder2 holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View view) {
        // The balance is kept as a decimal string and parsed on each check, so a non-numeric value
        // throws NumberFormatException. For example "7" passes, while "4" falls through to the
        // toast.
        if (Integer.parseInt(SplashActivity.coins) >= 5) {
            android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(adapter.context);
            dialog.setMessage("Do you want to Unlock for ".concat("5 coins?"));
            dialog.setTitle("Unlock Puzzle");
            // Non-cancelable, so the dialog closes only through one of its buttons.
            dialog.setCancelable(false);
            dialog.setPositiveButton("Unlock", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialogInterface, int i) {
                    dialog.setTitle("Please Wait");
                    HashMap<String, Object> unlockedPuzzles = new HashMap<>();

                    // The position is read when the user confirms, so it reflects any list change
                    // since the card was bound.
                    unlockedPuzzles.put("image", adapter.items.get(holder.getAdapterPosition()).image);
                    // Needs a signed-in user; UnlockableImageAdapter attaches this listener only
                    // when getCurrentUser was non-null at bind time.
                    unlockedPuzzles.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
                    unlockedPuzzles.put("uniqueId", adapter.items.get(holder.getAdapterPosition()).uniqueId);

                    FirebaseFirestore.getInstance().collection("UnlockedPuzzles").add(unlockedPuzzles)
                            .addOnSuccessListener(new OnSuccessListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    DocumentReference documentReference = (DocumentReference) result;
                                    // The new balance comes from the current static value, so "12"
                                    // becomes "7". It is stored locally before the server
                                    // transaction starts.
                                    String coins = String.valueOf(Integer.parseInt(SplashActivity.coins) - 5);
                                    SplashActivity.coins = coins;
                                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                                    CoinsUpdateTransaction transaction = new CoinsUpdateTransaction(UnlockClickListener.this.adapter, firestore, coins);
                                    // runTransaction returns a task that is not waited on; the
                                    // label and list update straight after it.
                                    firestore.runTransaction(transaction);
                                    StoreFragment2.coinsText.setText(SplashActivity.coins);
                                    // The row is removed by the holder's position at success time,
                                    // and notifyDataSetChanged then rebinds every row.
                                    adapter.items.remove(holder.getAdapterPosition());
                                    adapter.notifyDataSetChanged();
                                    dialogInterface.dismiss();
                                    Toast.makeText(adapter.context, "Check the Unlocked Puzzles", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {

                                }
                            });

                }
            });
            dialog.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Shown when the balance is below 5; no dialog opens.
            Toast.makeText(adapter.context, "Not enough coins.", Toast.LENGTH_SHORT).show();
        }
    }
}

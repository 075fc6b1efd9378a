/*
 * Shows the same non-cancelable 5-coin unlock dialog for ImageAdapter rows. Confirming adds an
 * UnlockedPuzzles document holding only the image and uid. Unlike UnlockClickListener, it reads no
 * balance, writes no coins and leaves the list unchanged.
 */
package app.adapter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.puzzle.CollectionViewHolder2;

import java.util.HashMap;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

public class UnlockDialogListener implements android.view.View.OnClickListener {
    public final CollectionViewHolder2 holder;
    public final ImageAdapter adapter;

    public UnlockDialogListener(ImageAdapter adapter, CollectionViewHolder2 holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View view) {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(adapter.context);
        // The concatenation yields "Do you want to Unlock for 5 coins?"; the dialog appears
        // without any balance check.
        dialog.setMessage("Do you want to Unlock for ".concat("5 coins?"));
        dialog.setTitle("Unlock Puzzle");
        dialog.setCancelable(false);
        dialog.setPositiveButton("Unlock", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialogInterface, int i) {
                dialog.setTitle("Please Wait");
                HashMap<String, Object> unlockedPuzzles = new HashMap<>();

                // The row is looked up by its position when Unlock is pressed.
                unlockedPuzzles.put("image", adapter.items.get(holder.getAdapterPosition()).image);
                // Requires a signed-in user: if getCurrentUser returns null, getUid throws when
                // Unlock is pressed.
                unlockedPuzzles.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());

                // add lets Firestore generate the document id, so each confirmation creates a new
                // document, even for the same image.
                FirebaseFirestore.getInstance().collection("UnlockedPuzzles").add(unlockedPuzzles)
                        .addOnSuccessListener(new OnSuccessListener() {
                            @Override
                            public void onSuccess(Object result) {
                                DocumentReference documentReference = (DocumentReference) result;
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
                // Cancel only closes the dialog; nothing is written.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

/*
 * Handles the result of CollectionFragment's collection query. The image field of each returned
 * document becomes a PuzzleItem2 in the fragment's puzzles list, and an ImagesAdapterRight over
 * that list is set on the fragment's grid. Tapping an image opens SelectDifficulty with that image
 * link. A failed query is only logged.
 */
package app.puzzle.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import app.adapter.BitmapCallback;
import app.puzzle.model.PuzzleItem2;

import com.app.romxjigsawgalaxy.Adp.ImagesAdapterRight;
import com.app.romxjigsawgalaxy.SelectDifficulty;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public class CollectionPuzzlesListener implements OnCompleteListener<QuerySnapshot> {
    public final CollectionFragment fragment;

    public CollectionPuzzlesListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            // Clearing first keeps the list limited to this query's results, even if it already
            // held items when the callback arrived.
            if (fragment.puzzles.size() > 0)
                fragment.puzzles.clear();
            for (QueryDocumentSnapshot document : task.getResult()) {
                fragment.puzzles.add(new PuzzleItem2(document.getString("image"), ""));
                Log.e("ContentValues", "onComplete: " + "999999999999999999" + document.getString("image"));
            }
            ImagesAdapterRight imagesAdapterRight = new ImagesAdapterRight(fragment.getContext(), fragment.puzzles, new BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap, int pos) {
                    Intent intent = new Intent(fragment.getContext(), SelectDifficulty.class);
                    intent.putExtra("imageLink_key", fragment.puzzles.get(pos).imageLink);
                    fragment.startActivity(intent);
                }
            });
            fragment.puzzleList.setAdapter(imagesAdapterRight);
        } else {
            Log.e("ContentValues", "onComplete: " + task.getException());

        }
    }
}

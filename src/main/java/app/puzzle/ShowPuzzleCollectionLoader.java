package app.puzzle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.app.romxjigsawgalaxy.Adp.ImagesAdapterRight;
import com.app.romxjigsawgalaxy.SelectDifficulty;
import com.app.romxjigsawgalaxy.ShowPuzzleFromCollection;

import app.adapter.BitmapCallback;
import app.puzzle.model.PuzzleItem2;
import app.util.MathStringUtils;

import java.util.Iterator;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Listener de la query Firestore de {@link ShowPuzzleFromCollection}: vacía la
 * lista {@link ShowPuzzleFromCollection#puzzles} (si tenía elementos),
 * rellena con los documentos devueltos, y asigna al RecyclerView el adaptador
 * {@link ImagesAdapterRight} cuyo tap-handler abre {@link SelectDifficulty}
 * pasando el {@code imageLink} del puzzle elegido como extra.
 */
public class ShowPuzzleCollectionLoader implements OnCompleteListener<QuerySnapshot> {
    public final ShowPuzzleFromCollection collection;

    public ShowPuzzleCollectionLoader(ShowPuzzleFromCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // On failure the list and the adapter stay as they were; only the exception is logged.
        if (task.isSuccessful()) {
            // Clearing before refilling keeps a repeated result from duplicating entries.
            if (this.collection.puzzles.size() > 0) {
                this.collection.puzzles.clear();
            }
            Iterator<QueryDocumentSnapshot> it = task.getResult().iterator();
            while (it.hasNext()) {
                final DocumentSnapshot document = it.next();
                this.collection.puzzles.add(new PuzzleItem2(document.getString("image"), ""));
                Log.e("ContentValues", "onComplete: 999999999999999999" + document.getString("image"));
            }
            // The adapter gets this same list, so position maps straight into puzzles. A tap never
            // checks a lock status here.
            this.collection.puzzleList.setAdapter(new ImagesAdapterRight(this.collection, this.collection.puzzles, new BitmapCallback() {

                @Override
                public void onBitmapReady(Bitmap bitmap, int position) {
                    Intent intent = new Intent(ShowPuzzleCollectionLoader.this.collection, SelectDifficulty.class);
                    intent.putExtra("imageLink_key", ShowPuzzleCollectionLoader.this.collection.puzzles.get(position).imageLink);
                    ShowPuzzleCollectionLoader.this.collection.startActivity(intent);
                }
            }));
            return;
        }
        Log.e("ContentValues", MathStringUtils.newBuilderWith("onComplete: ").append(task.getException()).toString());
    }
}

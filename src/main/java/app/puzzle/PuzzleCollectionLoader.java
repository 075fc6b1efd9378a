package app.puzzle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.app.romxjigsawgalaxy.Adp.ImagesAdapterRight;
import com.app.romxjigsawgalaxy.PuzzleFromStoreCollection;
import com.app.romxjigsawgalaxy.SelectDifficulty;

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
 * Listener de la query Firestore de {@link PuzzleFromStoreCollection}: rellena
 * la lista {@link PuzzleFromStoreCollection#collectionPuzzles} con los
 * documentos devueltos y asigna al RecyclerView de colección el adaptador
 * ({@link ImagesAdapterRight}) con su tap-handler anónimo, que valida el
 * estado de desbloqueo y arranca {@link SelectDifficulty}.
 */
public class PuzzleCollectionLoader implements OnCompleteListener<QuerySnapshot> {
    public final PuzzleFromStoreCollection collection;

    public PuzzleCollectionLoader(PuzzleFromStoreCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // On failure nothing is added and the adapter is kept; only the exception is logged.
        if (task.isSuccessful()) {
            Iterator<QueryDocumentSnapshot> it = task.getResult().iterator();
            while (it.hasNext()) {
                final DocumentSnapshot document = it.next();
                // Items are appended to whatever collectionPuzzles already holds, because the list
                // is not cleared first.
                this.collection.collectionPuzzles.add(new PuzzleItem2(document.getString("image"), ""));
                Log.e("ContentValues", "onComplete: 999999999999999999" + document.getString("image"));
            }
            // The adapter gets this same list, so the tap position indexes collectionPuzzles
            // directly.
            this.collection.collectionList.setAdapter(new ImagesAdapterRight("true", this.collection, this.collection.collectionPuzzles, new BitmapCallback() {

                @Override
                public void onBitmapReady(Bitmap bitmap, int position) {
                    // collectionStatus is read at tap time, not at load time. Only "locked" and
                    // "unlocked" act; any other value makes a tap do nothing.
                    if (PuzzleCollectionLoader.this.collection.collectionStatus.equals("locked")) {
                        Toast.makeText(PuzzleCollectionLoader.this.collection, "Unlock Me!", 0).show();
                    } else if (PuzzleCollectionLoader.this.collection.collectionStatus.equals("unlocked")) {
                        Intent intent = new Intent(PuzzleCollectionLoader.this.collection, SelectDifficulty.class);
                        intent.putExtra("imageLink_key", PuzzleCollectionLoader.this.collection.collectionPuzzles.get(position).imageLink);
                        PuzzleCollectionLoader.this.collection.startActivity(intent);
                    }
                }
            }));
            return;
        }
        Log.e("ContentValues", MathStringUtils.newBuilderWith("onComplete: ").append(task.getException()).toString());
    }
}

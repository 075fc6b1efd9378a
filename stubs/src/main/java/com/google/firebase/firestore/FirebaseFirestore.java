// Stand-in for Cloud Firestore's FirebaseFirestore (not served here): a document store kept on the
// device (firestore.json in the app's files dir, seeded from firestore-seed.json on first start).
package com.google.firebase.firestore;

import com.google.firebase.internal.Local;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.Task;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collection) {
        return new CollectionReference(collection);
    }

    /** runs fn on the caller's thread, then applies its updates (none if fn throws). */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> fn) {
        List<Object[]> updates = new ArrayList<>();
        try {
            TResult result = fn.apply(new Transaction(updates));
            Local.update(updates);
            return Local.done(result);
        } catch (Exception e) {
            return Local.fail(e);
        }
    }
}

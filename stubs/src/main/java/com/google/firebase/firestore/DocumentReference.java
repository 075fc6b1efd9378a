// Stand-in for Cloud Firestore's DocumentReference (not served here): set, get, delete.
package com.google.firebase.firestore;

import com.google.firebase.internal.Local;

import java.util.Map;
import com.google.android.gms.tasks.Task;


public class DocumentReference {
    final String collection;
    private final String id;

    public DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** replaces the document's fields */
    public Task<Void> set(Object data) {
        try {
            // Only a Map works here, and any other object fails the Task, while Firestore also
            // maps custom objects to fields.
            Local.set(collection, id, (Map<?, ?>) data);
            return Local.done(null);
        } catch (Exception e) {
            return Local.fail(e);
        }
    }

    public Task<DocumentSnapshot> get() {
        try {
            return Local.done(new DocumentSnapshot(id, Local.get(collection, id)));
        } catch (Exception e) {
            return Local.fail(e);
        }
    }

    public Task<Void> delete() {
        try {
            Local.delete(collection, id);
            return Local.done(null);
        } catch (Exception e) {
            return Local.fail(e);
        }
    }
}

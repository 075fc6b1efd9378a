// Stand-in for Cloud Firestore's CollectionReference (not served here): documents and add.
package com.google.firebase.firestore;

import com.google.firebase.internal.Local;

import java.util.ArrayList;
import java.util.Map;

import com.google.android.gms.tasks.Task;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, new ArrayList<>());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path, id);
    }

    /** a new document with a generated 20-character id */
    public Task<DocumentReference> add(Object data) {
        try {
            DocumentReference doc = document(Local.id(20));
            Local.set(path, doc.getId(), (Map<?, ?>) data);
            return Local.done(doc);
        } catch (Exception e) {
            return Local.fail(e);
        }
    }
}

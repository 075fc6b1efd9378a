// Stand-in for Cloud Firestore's CollectionReference (not served here): documents and add.
package com.google.firebase.firestore;

import com.google.firebase.internal.Local;

import java.util.ArrayList;
import java.util.Map;

import h.g.d.v.l_2;
import com.google.android.gms.tasks.Task;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, new ArrayList<>());
    }

    /** document */
    public l_2 h(String id) {
        return new l_2(path, id);
    }

    /** add: a new document with a generated 20-character id */
    public Task<l_2> g(Object data) {
        try {
            l_2 doc = h(Local.id(20));
            Local.set(path, doc.getId(), (Map<?, ?>) data);
            return Local.done(doc);
        } catch (Exception e) {
            return Local.fail(e);
        }
    }
}

// Stand-in for Cloud Firestore's Query (not served here): a collection with equality filters.
package com.google.firebase.firestore;

import com.google.firebase.internal.Local;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.Task;

public class Query {
    final String path;
    private final List<Object[]> filters;

    Query(String path, List<Object[]> filters) {
        this.path = path;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        // The field is later matched as one top-level key, while Firestore reads a dotted string
        // as a path into nested maps.
        more.add(new Object[]{field, value});
        return new Query(path, more);
    }

    public Task<QuerySnapshot> get() {
        try {
            List<QueryDocumentSnapshot> docs = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> d : Local.query(path, filters).entrySet()) {
                docs.add(new QueryDocumentSnapshot(d.getKey(), d.getValue()));
            }
            return Local.done(new QuerySnapshot(docs));
        } catch (Exception e) {
            return Local.fail(e);
        }
    }
}

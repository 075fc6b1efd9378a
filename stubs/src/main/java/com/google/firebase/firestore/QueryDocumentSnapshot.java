// Stand-in for Cloud Firestore's QueryDocumentSnapshot (not served here).
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    public QueryDocumentSnapshot(String id, Map<String, Object> fields) {
        super(id, fields);
    }
}

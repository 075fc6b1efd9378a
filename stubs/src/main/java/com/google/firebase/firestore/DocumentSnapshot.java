// Stand-in for Cloud Firestore's DocumentSnapshot (not served here): a document's fields as read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    public enum ServerTimestampBehavior { NONE, ESTIMATE, PREVIOUS }

    private final String id;
    private final Map<String, Object> fields; // null if the document does not exist

    DocumentSnapshot(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return fields != null;
    }

    public String getString(String field) {
        return (String) get(FieldPath.of(field), ServerTimestampBehavior.NONE);
    }

    /** lists come back as ArrayList, maps as HashMap, whole numbers as Long */
    public Object get(FieldPath path, ServerTimestampBehavior behavior) {
        Object value = fields;
        for (String name : path.names) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }
}

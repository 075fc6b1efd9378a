// Stand-in for Cloud Firestore's Transaction (not served here): queues field updates that
// FirebaseFirestore.runTransaction applies after the function returns.
package com.google.firebase.firestore;

import java.util.List;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction);
    }

    private final List<Object[]> updates;

    public Transaction(List<Object[]> updates) {
        this.updates = updates;
    }

    public Transaction update(DocumentReference doc, String field, Object value, Object... more) {
        if (more.length % 2 != 0) throw new IllegalArgumentException("Missing value in field value pairs");
        updates.add(new Object[]{doc.collection, doc.getId(), field, value});
        for (int i = 0; i < more.length; i += 2) {
            updates.add(new Object[]{doc.collection, doc.getId(), String.valueOf(more[i]), more[i + 1]});
        }
        return this;
    }
}

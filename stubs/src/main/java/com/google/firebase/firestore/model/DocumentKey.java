// Stand-in for Cloud Firestore's model.DocumentKey (not served here): a document's path.
package com.google.firebase.firestore.model;

public final class DocumentKey {
    public final ResourcePath p;

    public DocumentKey(ResourcePath p) {
        this.p = p;
    }
}

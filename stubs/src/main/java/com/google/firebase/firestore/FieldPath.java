// Stand-in for Cloud Firestore's FieldPath (not served here).
package com.google.firebase.firestore;

public final class FieldPath {
    final String[] names;

    private FieldPath(String[] names) {
        this.names = names;
    }

    public static FieldPath of(String... names) {
        // Unlike Firestore, a null or empty name among the arguments is not rejected here.
        if (names.length == 0) throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        return new FieldPath(names.clone());
    }
}

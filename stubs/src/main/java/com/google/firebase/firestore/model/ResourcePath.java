// Stand-in for Cloud Firestore's model.ResourcePath (not served here): path segments; l() is the last.
package com.google.firebase.firestore.model;

public final class ResourcePath {
    private final String[] segments;

    public ResourcePath(String... segments) {
        this.segments = segments.clone();
    }

    public String l() {
        return segments[segments.length - 1];
    }
}

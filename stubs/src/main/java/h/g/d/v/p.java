// Stand-in for Cloud Firestore's FieldPath under its minified name.
package h.g.d.v;

public final class p {
    final String[] names;

    private p(String[] names) {
        this.names = names;
    }

    /** of */
    public static p a(String... names) {
        if (names.length == 0) throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        return new p(names.clone());
    }
}

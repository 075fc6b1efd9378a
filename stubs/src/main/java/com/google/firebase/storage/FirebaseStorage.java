// Stand-in for Firebase Storage's FirebaseStorage (not served here): files kept in the app's
// files dir under storage/.
package com.google.firebase.storage;

import h.g.d.b0.x;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public x getReference() {
        return new x("");
    }
}

// Stand-in for Firebase Storage's FirebaseStorage (not served here): files kept in the app's
// files dir under storage/.
package com.google.firebase.storage;


public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}

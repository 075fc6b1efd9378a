// Stand-in for Firebase Storage's OnProgressListener (not served here; no abstract method:
// the code implements it without one).
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    default void onProgress(T snapshot) {
    }
}

// Stand-in for Firebase Storage's OnProgressListener under its minified name (no abstract method:
// the code implements it without one).
package h.g.d.b0;

public interface u<T> {
    default void a(T snapshot) {
    }
}

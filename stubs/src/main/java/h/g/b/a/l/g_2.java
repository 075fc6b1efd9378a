// Stand-in for play-services Tasks' OnSuccessListener under its minified name (used raw, so the
// result is an Object).
package h.g.b.a.l;

public interface g_2 {
    void c(Object result);
}

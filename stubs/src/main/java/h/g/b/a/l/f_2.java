// Stand-in for play-services Tasks' OnFailureListener under its minified name.
package h.g.b.a.l;

public interface f_2 {
    void d(Exception e);
}

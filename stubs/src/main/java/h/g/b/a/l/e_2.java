// Stand-in for play-services Tasks' OnCompleteListener under its minified name.
package h.g.b.a.l;

public interface e_2<T> {
    void a(i_2<T> task);
}

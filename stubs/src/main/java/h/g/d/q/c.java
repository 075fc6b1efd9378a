// Stand-in for Firebase Auth's AuthResult under its minified name (only a tasks' result type here).
package h.g.d.q;

public class c {
}

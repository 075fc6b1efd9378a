// Stand-in for AdMob's OnInitializationCompleteListener (not served here).
package h.g.b.a.a.z;

public interface c {
    void a(b status);
}

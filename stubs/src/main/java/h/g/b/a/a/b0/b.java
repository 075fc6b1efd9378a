// Stand-in for AdMob's InterstitialAdLoadCallback (not served here): a = failed, b = loaded (erased).
package h.g.b.a.a.b0;

public class b {
    public void a(h.g.b.a.a.l_2 error) {
    }

    public void b(Object ad) {
    }
}

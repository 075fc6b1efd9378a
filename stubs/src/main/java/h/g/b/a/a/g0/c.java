// Stand-in for AdMob's RewardedAdLoadCallback (not served here): a = failed, b = loaded (erased).
package h.g.b.a.a.g0;

public class c {
    public void a(h.g.b.a.a.l_2 error) {
    }

    public void b(Object ad) {
    }
}

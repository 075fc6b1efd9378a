// Stand-in for AdMob's OnUserEarnedRewardListener (not served here).
package h.g.b.a.a;

public interface o {
    void a(h.g.b.a.a.g0.a reward);
}

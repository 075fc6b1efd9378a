// Stand-in for AdMob's RewardItem (not served here).
package h.g.b.a.a.g0;

public interface a {
}

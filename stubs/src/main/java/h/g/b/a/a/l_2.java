// Stand-in for AdMob's LoadAdError (not served here).
package h.g.b.a.a;

public class l_2 extends a {
    public l_2(String message) {
        super(message);
    }
}

// Stand-in for an AdMob-internal exception with a (message, cause) factory (not served here; only
// unused MathStringUtils code names it).
package h.g.b.a.h.a;

public class s40 extends Exception {
    private static final long serialVersionUID = 1L;

    public s40(String msg, Throwable cause) {
        super(msg, cause);
    }

    public static s40 a(String msg, Throwable cause) {
        return new s40(msg, cause);
    }
}

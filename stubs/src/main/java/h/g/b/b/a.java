// Stand-in for an unidentified static utility (only unused MathStringUtils code names it):
// y = checkNotNull(ref, msg), c1 = a hash smear.
package h.g.b.b;

public class a {
    public static void y(Object ref, Object msg) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(msg));
        }
    }

    public static int c1(int h) {
        return 0x1b873593 * Integer.rotateLeft(h * 0xcc9e2d51, 15);
    }
}

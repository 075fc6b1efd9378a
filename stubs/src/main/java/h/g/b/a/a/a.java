// Stand-in for AdMob's AdError (not served here): b = message.
package h.g.b.a.a;

public class a {
    public final String b;

    public a(String message) {
        b = message;
    }
}

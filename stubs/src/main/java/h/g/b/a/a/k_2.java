// Stand-in for AdMob's FullScreenContentCallback (not served here): a = dismissed, b = failed to
// show, c = showed; all empty.
package h.g.b.a.a;

public class k_2 {
    public void a() {
    }

    public void b(a error) {
    }

    public void c() {
    }
}

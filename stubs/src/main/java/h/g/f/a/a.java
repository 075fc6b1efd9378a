// Stand-in for a class of unknown identity (only unused MathStringUtils code names it; perhaps a
// JSON reader with N = peek and C = location): a minimal class that reports nothing read.
package h.g.f.a;

public class a {
    public Object N() {
        return null;
    }

    public String C() {
        return "";
    }
}

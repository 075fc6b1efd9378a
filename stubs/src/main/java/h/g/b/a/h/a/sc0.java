// Stand-in for AdMob's internal RewardItem implementation (not served here): a = type, b = amount.
package h.g.b.a.h.a;

public class sc0 implements h.g.b.a.a.g0.a {
    private final String type;
    private final int amount;

    public sc0(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String a() {
        return type;
    }

    public int b() {
        return amount;
    }
}

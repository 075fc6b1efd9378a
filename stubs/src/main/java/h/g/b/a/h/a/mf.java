// Stand-in for an AdMob-internal Parcel helper (not served here; only unused MathStringUtils code
// names it): b(p) recycles the parcel.
package h.g.b.a.h.a;

import android.os.Parcel;

public class mf {
    public static void b(Parcel p) {
        p.recycle();
    }
}

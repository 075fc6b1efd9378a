// Stand-in for AdMob's AdRequest under its minified name (not served here): new f_2(new f_2.a()).
package h.g.b.a.a;

import com.google.android.gms.ads.AdRequest;

public class f_2 extends AdRequest {
    public f_2(a builder) {
        super(builder);
    }

    public static class a extends AdRequest.Builder {
    }
}

// Stand-in for AdMob's MobileAds (not served here): initialize reports done at once; the request
// configuration is kept.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static h.g.b.a.a.q config;

    public static void initialize(Context ctx, h.g.b.a.a.z.c listener) {
        if (listener != null) {
            listener.a(new h.g.b.a.a.z.b());
        }
    }

    public static void setRequestConfiguration(h.g.b.a.a.q c) {
        config = c;
    }
}

// Stand-in for AdMob's RequestConfiguration (not served here): holds its four values.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    private final int a;
    private final int b;
    private final String c;
    private final List<String> d;

    public RequestConfiguration(int childDirected, int underAge, String maxRating, List<String> testDeviceIds) {
        a = childDirected;
        b = underAge;
        c = maxRating;
        d = testDeviceIds;
    }
}

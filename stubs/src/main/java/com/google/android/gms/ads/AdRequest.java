// Stand-in for AdMob's AdRequest (not served here): an empty request; ads are not rebuilt.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

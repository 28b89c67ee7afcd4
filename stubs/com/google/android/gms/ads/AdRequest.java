// Stand-in for Google Mobile Ads SDK (play-services-ads): an ad request (no targeting used here).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for Google Mobile Ads SDK (play-services-ads): banner size (no banner is ever shown here, so it carries no dimensions).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}

// Stand-in for Google Mobile Ads SDK (play-services-ads): ad event callbacks; AdLoader reports no fill to onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

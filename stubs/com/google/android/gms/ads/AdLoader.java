// Stand-in for Google Mobile Ads SDK (play-services-ads): native ad loader; every load reports no fill to the AdListener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(new LoadAdError()));
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped, so no native ad ever reaches it, unlike the library, which
         * hands loaded ads to it.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(com.google.android.gms.ads.nativead.NativeAdOptions options) {
            return this;
        }

        public Builder withNativeAdOptions(com.google.android.gms.ads.formats.NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}

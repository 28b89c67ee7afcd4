// Stand-in for Google Mobile Ads SDK (play-services-ads): the older native ad type (only used as a field type here).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}

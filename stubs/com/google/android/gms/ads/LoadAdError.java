// Stand-in for Google Mobile Ads SDK (play-services-ads): the error every load reports here (no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}

// Stand-in for Google Mobile Ads SDK (play-services-ads): an ad error (carries no details here).
package com.google.android.gms.ads;

public class AdError {
}

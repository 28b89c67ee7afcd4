// Stand-in for Google Mobile Ads SDK (play-services-ads): status handed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

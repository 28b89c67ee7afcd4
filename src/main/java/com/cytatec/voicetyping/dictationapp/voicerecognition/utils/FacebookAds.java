/*
 * Checks for a live network connection and keeps one process-wide Audience Network interstitial
 * ad. getDefaultInstance creates the single instance, which keeps the Context from its first call.
 * showInterstitialAd shows the ad held in the static field if it has finished loading; otherwise
 * it starts a load through loadAd and reports false. The listener that loadAd attaches starts a
 * new load when an ad is dismissed, so the next show call normally finds one ready.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

public class FacebookAds {

    /**
     * Created on the first getDefaultInstance call and kept for the life of the process, together
     * with the context passed in that call.
     */
    private static FacebookAds adClass;

    /**
     * Static, so every caller shares it. It is null until the first loadAd call and is replaced by
     * each later call.
     */
    private static InterstitialAd interstitialAd;
    private Context context;
    String TAG = "FacebookAds";

    /**
     * On API 29 (Q) and above, it returns true only when the active network has a cellular, Wi-Fi
     * or ethernet transport. Below that, it returns true when the legacy NetworkInfo reports
     * connected. Any exception, including from getSystemService, ends in false.
     */
    public static boolean checkConnection(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    NetworkCapabilities capabilities = cm
                            .getNetworkCapabilities(cm.getActiveNetwork());
                    // No active network gives null capabilities here, which falls through to the
                    // final false.
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return true;
                        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return true;
                        } else return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                    }
                } else {//for  sdk <=28
                    try {
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        return activeNetwork != null
                                && activeNetwork.isConnected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when the service is null, the capabilities are null, or an exception was caught.
        return false;

    }

    private FacebookAds(Context context) {
        this.context = context;
    }

    /**
     * Contexts passed after the first call are ignored, because the existing instance is returned
     * as is.
     */
    public static FacebookAds getDefaultInstance(Context context) {
        if (adClass == null) {
            adClass = new FacebookAds(context);
        }
        return adClass;
    }


    /**
     * Returns true only when a loaded ad was actually shown. Otherwise it starts a fresh load and
     * returns false, so a first call before any load only triggers loading. Calling again while a
     * load is pending replaces that pending ad with a new one.
     */
    public boolean showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            return true;
        } else {
            loadAd();
        }
        return false;
    }


    /**
     * Each call builds a new InterstitialAd from the placement id string resource and overwrites
     * the shared static field, dropping any ad held before.
     */
    public void loadAd() {
        // Create the interstitial unit with the placement ID from the string resources.
        interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_Interstitial));

// Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // Reloading after dismissal keeps an ad in flight, so a later showInterstitialAd
                // can succeed without waiting.
                loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // No retry happens here; the next showInterstitialAd call that finds no loaded ad
                // starts a new load.
                Log.e("LoadFbAd", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("LoadFbAd", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }


}

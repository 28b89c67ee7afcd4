/*
 * Static wrapper so callers start the Audience Network SDK through one method taking any Context.
 */
package com.bravevan.appsol.techonologies.speaktotext.utils;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initializes the Audience Network SDK (the SDK ignores repeated calls).
 */
public class AudienceNetworkInitializeHelper {

    public static void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}

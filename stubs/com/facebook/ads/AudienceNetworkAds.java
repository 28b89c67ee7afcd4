// Stand-in for Facebook Audience Network SDK: initialisation that sets up nothing (no ads are ever served here).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

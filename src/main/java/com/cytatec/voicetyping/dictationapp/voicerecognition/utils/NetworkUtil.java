/*
 * Maps the active network to an int by asking ConnectivityManager for the active network info.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 1 = Wi-Fi, 2 = mobile, 0 = not connected.
 */
public class NetworkUtil {
    public static int getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        // Every connected type other than Wi-Fi returns 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}

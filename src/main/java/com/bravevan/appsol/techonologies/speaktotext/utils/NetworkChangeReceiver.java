/*
 * Asks MyApplication to load its ad whenever a broadcast arrives while a network connection is
 * available.
 */
package com.bravevan.appsol.techonologies.speaktotext.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;

/**
 * Before Nougat: loads the interstitial when the network comes back.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected; only the current connectivity check decides, so a broadcast
        // about a lost connection does nothing.
        if (Constants.isNetworkConnectionAvailable(context)) {
            ((MyApplication) context.getApplicationContext()).loadAd();
        }
    }
}

/*
 * Receives broadcasts, and on a connectivity change whose NetworkUtil status is 1 or 2, obtains
 * the application object as SpeakToTextApp.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The status is computed for every broadcast, before the action is checked.
        int status = NetworkUtil.getConnectivityStatusString(context);

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            if (status == 1 || status == 2) {
                // The cast throws ClassCastException if the application object is not a
                // SpeakToTextApp.
                SpeakToTextApp applicationContext=(SpeakToTextApp)context.getApplicationContext();
            }
        }
    }
}

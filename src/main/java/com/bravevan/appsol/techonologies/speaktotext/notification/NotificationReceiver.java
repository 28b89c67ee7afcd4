/*
 * Handles taps on the notification's buttons by looking at the intent action. The favoriteTab
 * action stops NotificationService, the action "main" opens IndexActivity, and any other action
 * opens IndexActivity with that action passed as an "action" extra.
 */
package com.bravevan.appsol.techonologies.speaktotext.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.IndexActivity;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no action is ignored entirely.
        if (intent.getAction() != null) {
            // Collapses the notification shade before acting, so the screen that opens is not left
            // behind it.
            final Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(it);
            // The match is case-insensitive against the resource string, which is the same string
            // NotificationService sets on its Close button intent.
            if (intent.getAction().equalsIgnoreCase(context.getString(R.string.favoriteTab))) {
                context.stopService(new Intent(context, NotificationService.class));

            } else if (intent.getAction().equalsIgnoreCase("main")) {
                Intent i = new Intent(context, IndexActivity.class);
                // A receiver has no activity task of its own, so NEW_TASK is required to start an
                // activity from it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(i);
            } else {
                Intent i = new Intent(context, IndexActivity.class);
                i.putExtra("action", intent.getAction());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(i);
            }

        }
    }
}

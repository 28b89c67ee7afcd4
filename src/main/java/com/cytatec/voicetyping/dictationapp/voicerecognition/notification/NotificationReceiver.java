/*
 * Handles taps from the ongoing notification built by NotificationService. It first collapses the
 * system dialogs and clears the app's notifications, then dispatches on the intent action,
 * comparing without regard to case. The close action stops the service, "main" opens HomeActivity
 * plainly, and any other action opens HomeActivity with that action as an extra.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            // Failures here are swallowed, so dispatch below still runs.
            try{
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }catch (Exception e){}
            // This string is the action NotificationService puts on its Close button.
            if (intent.getAction().equalsIgnoreCase( context.getString( R.string.txt_favorites ) )) {
                context.stopService(new Intent(context,NotificationService.class));
            }  else if((intent.getAction().equalsIgnoreCase("main"))){
                Intent mIntent = new Intent( context, HomeActivity.class);
                // A new task is needed because the start comes from a receiver context, not an
                // activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(mIntent);
            }else {
                Intent mIntent = new Intent( context, HomeActivity.class);
                mIntent.putExtra("action",intent.getAction());
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(mIntent);
            }
        }
    }
}

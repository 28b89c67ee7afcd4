/*
 * Runs a foreground service that shows a persistent custom notification with four labeled buttons
 * and a title and icon area. Each button's PendingIntent sends a broadcast to NotificationReceiver
 * with a distinct action string taken from resources, and the title and icon both send "main". On
 * Android O and later, a channel named after the app is created before startForeground posts the
 * notification. The service returns START_STICKY and refuses binding.
 */
package com.bravevan.appsol.techonologies.speaktotext.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bravevan.appsol.techonologies.speaktotext.R;

import java.util.Calendar;

public class NotificationService extends Service {
    public static final String CHANNEL_ID = "ForegroundServiceChannel";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One RemoteViews instance serves as both the collapsed and the expanded layout further
        // down.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
        contentView.setImageViewResource(R.id.image, R.drawable.app_icon);

        // Each drawable goes in the top slot (left, top, right, bottom), so every button shows its
        // icon above its label.
        contentView.setTextViewCompoundDrawables(R.id.camera, 0, R.drawable.ic_camera_noti, 0, 0);
        contentView.setTextViewCompoundDrawables(R.id.translate, 0, R.drawable.ic_translate_noti, 0, 0);
        contentView.setTextViewCompoundDrawables(R.id.favorite, 0, R.drawable.ic_cross_noti, 0, 0);
        contentView.setTextViewCompoundDrawables(R.id.tts, 0, R.drawable.ic_tts_noti, 0, 0);

        contentView.setTextViewText(R.id.camera,"Camera");
        contentView.setTextViewText(R.id.translate,"Translator");
        // The favorite view is labeled Close, and its favoriteTab action makes
        // NotificationReceiver stop this service.
        contentView.setTextViewText(R.id.favorite,"Close");
        contentView.setTextViewText(R.id.tts,"TTS");
        contentView.setTextViewText(R.id.title, getString(R.string.app_name));


        PendingIntent cPendingIntent = null;
        PendingIntent tPendingIntent = null;
        PendingIntent fPendingIntent = null;
        PendingIntent ttsPendingIntent = null;


        Intent cBroadcastIntent = new Intent(this, NotificationReceiver.class);
        cBroadcastIntent.setAction(getString(R.string.cameraTab));
        cBroadcastIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        Intent tBroadcastIntent = new Intent(this, NotificationReceiver.class);
        tBroadcastIntent.setAction(getString(R.string.conversationTab));
        tBroadcastIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        Intent fBroadcastIntent = new Intent(this, NotificationReceiver.class);
        fBroadcastIntent.setAction(getString(R.string.favoriteTab));
        fBroadcastIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        Intent ttsBroadcastIntent = new Intent(this, NotificationReceiver.class);
        ttsBroadcastIntent.setAction(getString(R.string.ttsTab));
        ttsBroadcastIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // All four use request code 0, yet they stay distinct PendingIntents because their actions
        // differ and Intent matching compares actions.
        cPendingIntent = PendingIntent.getBroadcast(this, 0, cBroadcastIntent, PendingIntent.FLAG_IMMUTABLE);
        tPendingIntent = PendingIntent.getBroadcast(this, 0, tBroadcastIntent, PendingIntent.FLAG_IMMUTABLE);
        fPendingIntent = PendingIntent.getBroadcast(this, 0, fBroadcastIntent, PendingIntent.FLAG_IMMUTABLE);
        ttsPendingIntent = PendingIntent.getBroadcast(this, 0, ttsBroadcastIntent, PendingIntent.FLAG_IMMUTABLE);

        Intent broadcastIntent = new Intent(this, NotificationReceiver.class).setAction("main");
        // This intent is shared by the title and the icon, so tapping either one broadcasts "main"
        // and opens IndexActivity.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.camera, cPendingIntent);
        contentView.setOnClickPendingIntent(R.id.translate, tPendingIntent);
        contentView.setOnClickPendingIntent(R.id.favorite, fPendingIntent);
        contentView.setOnClickPendingIntent(R.id.tts, ttsPendingIntent);
        contentView.setOnClickPendingIntent(R.id.title, pendingIntent);
        contentView.setOnClickPendingIntent(R.id.image, pendingIntent);


        // Channels exist only from API 26, and the channel id here is the app name, which matches
        // the setChannelId call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(getString(R.string.app_name), getString(R.string.app_name));
        }

        Bitmap smallIconB = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_stat_name);
        // The notification id 1 must be nonzero for a foreground notification. The empty channel
        // id given to the builder is replaced by setChannelId, and IMPORTANCE_NONE on the channel
        // keeps the notification quiet.
        startForeground(1, new NotificationCompat.Builder(this, "")
                .setContent(contentView)
                .setShowWhen(false)
                .setCustomBigContentView(contentView)
                .setWhen(Calendar.getInstance().getTimeInMillis())
                .setSmallIcon(R.drawable.ic_stat_name)
                .setLargeIcon(smallIconB)
                .setOngoing(true)
                .setSound(null)
                .setChannelId(getString(R.string.app_name))
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build());

        // The system may recreate the service after killing it and call this again with a null
        // intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    /**
     * Creating a channel whose id already exists updates it instead of adding a new one, so
     * repeated onStartCommand calls do not pile up channels. The caller ignores the returned id.
     */
    private String createNotificationChannel(String channelId, String channelName) {
        NotificationManager notificationManager;
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE);
        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }
}

/*
 * Foreground service that posts an ongoing custom notification with four buttons: Camera,
 * Translator, Close and STT. Each button, and the notification body, sends a broadcast to
 * NotificationReceiver with its own action string, and the body's action is "main". On Android O
 * and later it first creates a low-importance channel whose id and name are the app name, and the
 * notification targets that id. Each onStartCommand rebuilds and reposts the notification under
 * the same id, so repeated starts replace it rather than stacking.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.notification;

import android.app.Notification;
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

import java.util.Calendar;

public class NotificationService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so no binder is offered.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    public  static final String CHANNEL_ID = "ForegroundServiceChannel";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RemoteViews remoteViews;
        // The same RemoteViews serves as both the collapsed and the expanded layout.
        remoteViews = new RemoteViews( this.getPackageName(), R.layout.custom_notification);
        // The arguments are left, top, right and bottom drawables, with 0 meaning none, so each
        // icon sits above its label.
        remoteViews.setTextViewCompoundDrawables(R.id.camera, 0, R.drawable.ic_camera_noti, 0, 0);
        remoteViews.setTextViewCompoundDrawables(R.id.translate, 0, R.drawable.ic_translate_noti, 0, 0);
        // The view with id favorite carries the Close label and icon. Its action, txt_favorites,
        // is the one the receiver treats as a stop request.
        remoteViews.setTextViewCompoundDrawables(R.id.favorite, 0, R.drawable.ic_cloase_noti, 0, 0);
        remoteViews.setTextViewCompoundDrawables(R.id.tts, 0, R.drawable.ic_stt_noti, 0, 0);
        remoteViews.setTextViewText(R.id.camera,"Camera");
        remoteViews.setTextViewText(R.id.translate,"Translator");
        remoteViews.setTextViewText(R.id.favorite,"Close");
        remoteViews.setTextViewText(R.id.tts,"STT");
        // create intents
        Intent camera = new Intent(this, NotificationReceiver.class);
        camera.setAction(getString(R.string.txt_camera));
        camera.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        Intent translate = new Intent(this, NotificationReceiver.class);
        translate.setAction(getString(R.string.txt_chat));
        translate.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        Intent close = new Intent(this, NotificationReceiver.class);
        close.setAction(getString(R.string.txt_favorites));
        close.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        Intent stt = new Intent(this, NotificationReceiver.class);
        stt.setAction(getString(R.string.txt_stt));
        stt.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        PendingIntent camera_pendingIntent;
        PendingIntent translate_pendingIntent;
        PendingIntent favourite_pendingIntent;
        PendingIntent tts_pendingIntent;
        PendingIntent main_pendingIntent;
        // All five PendingIntents use request code 0 but stay separate, because their intents
        // differ by action. FLAG_UPDATE_CURRENT updates a matching one in place, and
        // FLAG_IMMUTABLE is added from API 23 on.
        camera_pendingIntent = PendingIntent.getBroadcast( this, 0, camera,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT:PendingIntent.FLAG_UPDATE_CURRENT );
        translate_pendingIntent = PendingIntent.getBroadcast( this, 0, translate,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT:PendingIntent.FLAG_UPDATE_CURRENT );
        favourite_pendingIntent = PendingIntent.getBroadcast( this, 0, close,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT: PendingIntent.FLAG_UPDATE_CURRENT );
        tts_pendingIntent = PendingIntent.getBroadcast( this, 0, stt,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT: PendingIntent.FLAG_UPDATE_CURRENT );
        main_pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationReceiver.class).setAction("main"),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT: PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.camera, camera_pendingIntent );
        remoteViews.setOnClickPendingIntent(R.id.translate, translate_pendingIntent );
        remoteViews.setOnClickPendingIntent(R.id.favorite, favourite_pendingIntent );
        remoteViews.setOnClickPendingIntent(R.id.tts, tts_pendingIntent );

        // Channels are required from O. IMPORTANCE_LOW posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(getString(R.string.app_name), getString(R.string.app_name));
        }

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_stat_translate);
        // The empty channel id here is replaced by setChannelId below with the app name, matching
        // the channel created above.
        Notification notification = new NotificationCompat.Builder( this, "" )
                .setContent(remoteViews)
                .setContentIntent(main_pendingIntent)
                .setShowWhen(false)
                .setCustomBigContentView(remoteViews)
                .setWhen(Calendar.getInstance().getTimeInMillis())
                .setSmallIcon(R.drawable.ic_stat_translate)
                .setLargeIcon(icon)
                .setOngoing(true)
                .setSound(null)
                .setChannelId(getString(R.string.app_name))
                .setCategory( Notification.CATEGORY_SERVICE )
                .build();
        // Promotes the service to the foreground and posts the notification under id 1.
        startForeground(1, notification);

        // After the system kills the service it restarts it, possibly with a null intent, which is
        // harmless because the intent is never read.
        return START_STICKY;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName){
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName,  NotificationManager.IMPORTANCE_LOW);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }
}

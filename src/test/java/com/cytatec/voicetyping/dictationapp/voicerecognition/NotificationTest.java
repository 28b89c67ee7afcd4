package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.cytatec.voicetyping.dictationapp.voicerecognition.notification.NotificationService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
  @Test
  public void scratch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    NotificationService s = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
    Notification n = shadowOf(s).getLastForegroundNotification();
    View v = n.contentView.apply(app, new FrameLayout(app));
    v.findViewById(R.id.tts).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("B=" + shadowOf(app).getBroadcastIntents());
    Intent next = shadowOf(app).getNextStartedActivity();
    System.out.println("NEXT=" + next + " " + (next == null ? "" : next.getExtras()));
    n.contentIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
    next = shadowOf(app).getNextStartedActivity();
    System.out.println("NEXT=" + next + " " + (next == null ? "" : next.getExtras()));
  }
}

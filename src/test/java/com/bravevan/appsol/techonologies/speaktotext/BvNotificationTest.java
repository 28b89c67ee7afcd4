/*
 * Robolectric tests for the foreground notification and the floating bubble service.
 * startNotification runs NotificationService and returns its last foreground notification. tap
 * inflates that notification's custom view, clicks one id, drains the main looper and returns the
 * activity started, if any. tabOpenedBy launches IndexActivity with that intent and reads the
 * toolbar title, which names the tab that opened.
 */
package com.bravevan.appsol.techonologies.speaktotext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bravevan.appsol.techonologies.speaktotext.notification.NotificationService;
import com.bravevan.appsol.techonologies.speaktotext.notification.SimpleService;
import com.bravevan.appsol.techonologies.speaktotext.utils.S2TextDatabase;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** Bravevan notification shortcuts and floating bubble, opening the hub at a tab. */
@RunWith(RobolectricTestRunner.class)
public class BvNotificationTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void freshDatabase() {
    // Both S2TextDatabase singletons are cleared so every test opens its database afresh rather
    // than reusing one from an earlier test.
    ReflectionHelpers.setStaticField(S2TextDatabase.class, "mInstance", null);
    ReflectionHelpers.setStaticField(com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase.class, "mInstance", null);
  }

  @Test
  public void notificationButtonsOpenHubAtTheirTab() {
    Notification n = startNotification();
    // Each button opens the hub at its own tab: camera to camera, translate to conversation, and
    // tts to the tts tab.
    assertEquals(app.getString(R.string.cameraTab), tabOpenedBy(tap(n, R.id.camera)));
    assertEquals(app.getString(R.string.conversationTab), tabOpenedBy(tap(n, R.id.translate)));
    assertEquals(app.getString(R.string.ttsTab), tabOpenedBy(tap(n, R.id.tts)));
  }

  @Test
  public void titleOpensHubWhichKeepsTheNotification() {
    Intent hub = tap(startNotification(), R.id.title);
    assertEquals(IndexActivity.class.getName(), hub.getComponent().getClassName());
    // The title opens the hub with no extras at all.
    assertNull(hub.getExtras());
    Robolectric.buildActivity(IndexActivity.class, hub).setup();
    // Starting the hub starts NotificationService again, so opening it from the notification keeps
    // the notification.
    assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void notificationCloseStopsService() {
    // The favorite id starts no activity; it stops the service instead.
    assertNull(tap(startNotification(), R.id.favorite));
    assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
  }

  @Test
  public void bubblePanelOpensTabAndCloseStops() {
    // startCommand(0, 1) runs onStartCommand with no flags and start id 1; the service adds its
    // views to the window manager.
    SimpleService s = Robolectric.buildService(SimpleService.class).create().startCommand(0, 1).get();
    List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(s.getSystemService(Context.WINDOW_SERVICE))).getViews();
    // The first added view is the panel, and a click on the second one shows it.
    View panel = views.get(0);
    views.get(1).performClick();
    assertEquals(View.VISIBLE, panel.getVisibility());
    // Choosing speech-to-text hides the panel and opens the hub on the stt tab.
    panel.findViewById(R.id.icon_stt).performClick();
    assertEquals(View.GONE, panel.getVisibility());
    assertEquals(app.getString(R.string.sttTab), tabOpenedBy(shadowOf(app).getNextStartedActivity()));
    panel.findViewById(R.id.icon_close).performClick();
    assertTrue(shadowOf(s).isStoppedBySelf());
  }

  private Notification startNotification() {
    NotificationService s = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
    return shadowOf(s).getLastForegroundNotification();
  }

  private Intent tap(Notification n, int id) {
    n.contentView.apply(app, new FrameLayout(app)).findViewById(id).performClick();
    // The click's pending intent is delivered through the main looper, so the looper must be
    // drained before the started activity is read.
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(app).getNextStartedActivity();
  }

  private static String tabOpenedBy(Intent hub) {
    assertEquals(IndexActivity.class.getName(), hub.getComponent().getClassName());
    IndexActivity a = Robolectric.buildActivity(IndexActivity.class, hub).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return ((TextView) a.findViewById(R.id.toolBar_text)).getText().toString();
  }
}

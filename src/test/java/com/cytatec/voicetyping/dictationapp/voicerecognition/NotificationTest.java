/*
 * Drives the notification shortcuts and the floating bubble. The notification's remote views are
 * inflated and their buttons clicked, and the started HomeActivity intent is then built by
 * featureOpenedBy, which reports the feature activity that Home starts from those extras. The
 * bubble tests read the views that SimpleService added through the shadow window manager, and the
 * widget test drains recorded service starts after the settings screen is left.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.CameraActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.ChatActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.EngineActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.SettingsActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.notification.NotificationService;
import com.cytatec.voicetyping.dictationapp.voicerecognition.notification.SimpleService;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Notification shortcuts and the floating bubble. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void notificationButtonsOpenHomeAtTheirFeature() {
    Notification n = startNotification();
    assertEquals(CameraActivity.class.getName(), featureOpenedBy(tap(n, R.id.camera)));
    assertEquals(ChatActivity.class.getName(), featureOpenedBy(tap(n, R.id.translate)));
    assertEquals(EngineActivity.class.getName(), featureOpenedBy(tap(n, R.id.tts)));
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The notification channel must not be created with IMPORTANCE_NONE, since that would hide it.
    assertNotEquals(NotificationManager.IMPORTANCE_NONE, nm.getNotificationChannel(n.getChannelId()).getImportance());
  }

  @Test
  public void notificationTapOpensHome() throws Exception {
    // Sending the pending intent only posts work, so the looper is idled before the start can be
    // read; no extras means Home opens without a feature.
    startNotification().contentIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
    Intent home = shadowOf(app).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertNull(home.getExtras());
  }

  @Test
  public void notificationCloseStopsService() {
    // The button with id favorite stops the service and starts no activity.
    tap(startNotification(), R.id.favorite);
    assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void bubblePanelOpensFeatureAndCloseStops() {
    SimpleService s = Robolectric.buildService(SimpleService.class).create().startCommand(0, 1).get();
    // The shadow window manager keeps added views in order: the panel first, then the bubble icon.
    List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(s.getSystemService(Context.WINDOW_SERVICE))).getViews();
    View panel = views.get(0);
    assertEquals(View.GONE, panel.getVisibility());
    // Clicking the bubble shows the panel, and choosing a feature hides it again.
    views.get(1).performClick();
    assertEquals(View.VISIBLE, panel.getVisibility());
    panel.findViewById(R.id.icon_camera).performClick();
    assertEquals(View.GONE, panel.getVisibility());
    assertEquals(CameraActivity.class.getName(), featureOpenedBy(shadowOf(app).getNextStartedActivity()));
    panel.findViewById(R.id.icon_stt).performClick();
    assertEquals(EngineActivity.class.getName(), featureOpenedBy(shadowOf(app).getNextStartedActivity()));
    panel.findViewById(R.id.icon_close).performClick();
    // The close icon ends the service through stopSelf.
    assertTrue(shadowOf(s).isStoppedBySelf());
  }

  @Test
  public void widgetSwitchShowsBubbleOnlyWithOverlayPermission() {
    // Without overlay permission, leaving settings with the widget on starts no SimpleService.
    assertNull(bubbleStartedAfterLeavingSettings());
    ShadowSettings.setCanDrawOverlays(true);
    assertEquals(SimpleService.class.getName(), bubbleStartedAfterLeavingSettings().getComponent().getClassName());
  }

  private Intent bubbleStartedAfterLeavingSettings() {
    ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
    c.get().findViewById(R.id.action_widget_on).performClick();
    // The bubble is expected only once the screen is paused and stopped, plus one simulated second
    // to let delayed work run.
    c.pause().stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent started;
    // The empty loop pops each recorded start until SimpleService appears or the queue runs out
    // and returns null.
    while ((started = shadowOf(app).getNextStartedService()) != null && !started.getComponent().getClassName().equals(SimpleService.class.getName())) {}
    c.destroy();
    return started;
  }

  private Notification startNotification() {
    NotificationService s = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
    // The notification comes from the service's startForeground call, recorded by the shadow.
    return shadowOf(s).getLastForegroundNotification();
  }

  private Intent tap(Notification n, int id) {
    // RemoteViews are inflated into a throwaway FrameLayout so their click pending intents can be
    // fired; idling lets the resulting start be recorded.
    n.contentView.apply(app, new FrameLayout(app)).findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(app).getNextStartedActivity();
  }

  /**
   * Fails unless the intent targets HomeActivity; it then builds Home with that intent and returns
   * the class of the first activity Home starts.
   */
  private static String featureOpenedBy(Intent home) {
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    Activity h = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    return shadowOf(h).getNextStartedActivity().getComponent().getClassName();
  }
}

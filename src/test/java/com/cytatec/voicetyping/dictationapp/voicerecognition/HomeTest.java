/*
 * Robolectric tests of HomeActivity. They cover dictation and its language, which is picked
 * through a real LanguageSelectorActivity built from the request intent, reading aloud, and
 * opening other screens from tiles, buttons, the menu or an "action" extra. They also cover the
 * exit, update and notification opt-in dialogs. home() drains the main looper after setup, so work
 * posted at startup, such as dialogs, has run before any check. Launches are taken one per call
 * from the shadow's queue of started activities, so each check consumes the launch it inspects.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.*;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.notification.NotificationService;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;
import com.google.firebase.database.FirebaseDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Home screen: dictate, dictation language, read aloud/copy/share/clear, navigation and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  /**
   * Cast to SpeakToTextApp so the interstitial counter can be read.
   */
  private final SpeakToTextApp app = (SpeakToTextApp) RuntimeEnvironment.getApplication();

  /**
   * A null intent lets Robolectric build its default launch intent; idling the main looper
   * afterwards runs whatever the activity posted during startup.
   */
  private HomeActivity home(Intent intent) {
    HomeActivity h = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return h;
  }

  private static String text(View v) {
    return ((TextView) v).getText().toString();
  }

  /**
   * Pops the next queued launch; it throws if nothing was started, which fails the test.
   */
  private static String started(Activity a) {
    return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void dictationLandsInText() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    HomeActivity h = home(null);
    h.findViewById(R.id.txt_mic).performClick();
    ShadowActivity.IntentForResult asked = shadowOf(h).getNextStartedActivityForResult();
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
    assertEquals("en-GB", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    // Two candidates are returned, and only the first, "hello world", is expected in the box.
    shadowOf(h).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
        .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hello world", "hello word"))));
    assertEquals("hello world", text(h.findViewById(R.id.edt_stt)));
    // After dictation the box stays enabled and frame_anim becomes visible.
    assertTrue(h.findViewById(R.id.edt_stt).isEnabled());
    assertTrue(h.findViewById(R.id.frame_anim).isShown());
  }

  @Test
  public void pickedLanguageIsShownSavedAndDictatedIn() throws Exception {
    HomeActivity h = home(null);
    h.findViewById(R.id.txt_source_lang).performClick();
    ShadowActivity.IntentForResult asked = shadowOf(h).getNextStartedActivityForResult();
    // The selector is built from the exact request intent, so its result code and intent can be
    // fed back to home as a real round trip would.
    Activity picker = Robolectric.buildActivity(LanguageSelectorActivity.class, asked.intent).setup().get();
    ViewGroup rows = picker.findViewById(R.id.rv_languages);
    // More than 50 rows shows that the full list is loaded before filtering.
    assertTrue(rows.getChildCount() > 50);
    ((SearchView) picker.findViewById(R.id.searchView)).setQuery("spa", false);
    // Typing "spa" should leave only Spanish; the wait gives the filter time to apply.
    TestSupport.waitFor(() -> rows.getChildCount() == 1, 5);
    View row = rows.getChildAt(0);
    assertEquals("Spanish", text(row.findViewById(R.id.txtLanguages)));
    // Tapping the row background selects the language and finishes the selector.
    row.findViewById(R.id.langBg).performClick();
    assertTrue(picker.isFinishing());
    shadowOf(h).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    assertEquals("Spanish", text(h.findViewById(R.id.txt_source_lang)));
    LangauagesModel saved = SharedPrefManager.getSavedObjectFromPreference(h, Constants.MyPrefs,
        Constants.TRANSLATE_FROM_TEXT, LangauagesModel.class);
    assertEquals("es-ES", saved.getLangaugeCode());
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    h.findViewById(R.id.txt_mic).performClick();
    // The next mic request carries es-ES, read from the saved choice.
    assertEquals("es-ES", shadowOf(h).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
  }

  @Test
  public void readAloudCopyShareClear() {
    installGoogleTts();
    ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("ar-SA"));
    ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
    HomeActivity h = home(null);
    TextView edt = h.findViewById(R.id.edt_stt);
    edt.setText("good morning");
    h.findViewById(R.id.img_speak).performClick();
    TextToSpeech tts = ReflectionHelpers.getField(h, "t1");
    assertEquals("good morning", shadowOf(tts).getLastSpokenText());
    // With the engine package installed and these locales available, reading aloud is expected to
    // use Locale.UK.
    assertEquals(Locale.UK, shadowOf(tts).getCurrentLanguage());

    h.findViewById(R.id.img_copy).performClick();
    ClipboardManager clip = (ClipboardManager) h.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("good morning", clip.getPrimaryClip().getItemAt(0).getText().toString());
    // A successful copy also shows the success toast.
    assertEquals(h.getString(R.string.text_copies_success), ShadowToast.getTextOfLatestToast());

    h.findViewById(R.id.img_share).performClick();
    Intent chooser = shadowOf(h).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("good morning", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

    h.findViewById(R.id.img_clear).performClick();
    assertEquals("", edt.getText().toString());
    // Clearing empties the box, hides frame_anim and shows the mic again.
    assertFalse(h.findViewById(R.id.frame_anim).isShown());
    assertTrue(h.findViewById(R.id.txt_mic).isShown());
  }

  @Test
  public void readAloudNeedsOnlyTheChosenVoiceAndReleasesEngines() {
    installGoogleTts();
    ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
    ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
    TextToSpeech first = ReflectionHelpers.getField(c.get(), "t1");
    c.pause().resume();
    // The engine created at setup must be shut down by pause and resume.
    assertTrue(shadowOf(first).isShutdown());
    // The field now holds a new engine, and only this one is made ready, so speaking shows that
    // reading aloud needs only the current engine.
    TextToSpeech second = ReflectionHelpers.getField(c.get(), "t1");
    shadowOf(second).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine reports ready, as a device does
    ((TextView) c.get().findViewById(R.id.edt_stt)).setText("good morning");
    c.get().findViewById(R.id.img_speak).performClick();
    assertEquals("good morning", shadowOf(second).getLastSpokenText());
    c.pause().stop().destroy();
    // Destroying the activity must shut down that current engine as well.
    assertTrue(shadowOf(second).isShutdown());
  }

  @Test
  public void tilesButtonsAndMenuOpenTheirScreens() {
    HomeActivity h = home(null);
    // Labels and screens are parallel arrays: each tile is found by its visible label and must
    // launch the class at the same index.
    int[] labels = {R.string.txt_chat, R.string.txt_translator, R.string.txt_camera, R.string.txt_stt_tts,
        R.string.txt_handwriting, R.string.txt_more};
    Class<?>[] screens = {ChatActivity.class, TranslatorActivity.class, CameraActivity.class, EngineActivity.class,
        HandWritingActivity.class, MoreActivity.class};
    for (int i = 0; i < labels.length; i++) {
      tile(h, labels[i]).performClick();
      assertEquals(screens[i].getName(), started(h));
    }
    assertEquals(1, app.getAdCounter()); // the third tap (Camera) asked for an interstitial
    ((TextView) h.findViewById(R.id.edt_stt)).setText("hola");
    h.findViewById(R.id.frame_anim).performClick();
    // Tapping frame_anim passes the current text on to the next screen under Constants.EXTRA_TEXT.
    assertEquals("hola", shadowOf(h).getNextStartedActivity().getStringExtra(Constants.EXTRA_TEXT));
    h.findViewById(R.id.txt_download_lang).performClick();
    assertEquals(LanguagesActivity.class.getName(), started(h));
    h.findViewById(R.id.img_menu).performClick();
    assertEquals(SettingsActivity.class.getName(), started(h));
  }

  @Test
  public void actionExtraOpensItsScreen() {
    // The "action" extra holds the uppercased label string, and each one is expected to launch its
    // screen during startup.
    int[] names = {R.string.txt_camera, R.string.txt_stt, R.string.txt_chat, R.string.txt_translator};
    Class<?>[] screens = {CameraActivity.class, EngineActivity.class, ChatActivity.class, TranslatorActivity.class};
    for (int i = 0; i < names.length; i++) {
      HomeActivity h = home(new Intent(app, HomeActivity.class).putExtra("action", app.getString(names[i]).toUpperCase()));
      assertEquals(screens[i].getName(), started(h));
    }
    // An unrecognised action starts nothing.
    assertTrue(shadowOf(home(new Intent(app, HomeActivity.class).putExtra("action", "nothing"))).getNextStartedActivity() == null);
  }

  @Test
  public void backShowsExitDialogWhoseOkClosesTheApp() {
    HomeActivity h = home(null);
    // Back does not finish the activity at once; it shows the exit dialog, and only OK finishes
    // it.
    h.onBackPressed();
    Dialog exit = ShadowDialog.getLatestDialog();
    assertTrue(exit.isShowing());
    exit.findViewById(R.id.btn_ok).performClick();
    assertTrue(h.isFinishing());
  }

  @Test
  public void newerRemoteVersionShowsUpdateDialog() {
    // The users node is written before the activity is built, and the looper is idled so the write
    // is processed first; the test expects this vc value to bring up the update dialog.
    Map<String, Object> users = new HashMap<>();
    users.put("isBannerAd", "true");
    users.put("isBannerAd_test", "true");
    users.put("vc", 30);
    FirebaseDatabase.getInstance().getReference().child("users").setValue(users);
    try {
      shadowOf(Looper.getMainLooper()).idle();
      HomeActivity h = home(null);
      Dialog update = ShadowDialog.getLatestDialog();
      assertTrue(update.isShowing());
      update.findViewById(R.id.btn_ok).performClick();
      // OK is expected to start a view intent whose data is the store-details URI for the app's
      // own package.
      assertEquals("market://details?id=" + app.getPackageName(), shadowOf(h).getNextStartedActivity().getDataString());
    } finally {
      FirebaseDatabase.getInstance().getReference().child("users").setValue(null);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void notificationOptInStartsTheService() {
    // With notifications reported as disabled, the opt-in dialog is expected at startup.
    shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
    HomeActivity h = home(null);
    Dialog optIn = ShadowDialog.getLatestDialog();
    optIn.findViewById(R.id.yesButton).performClick();
    ShadowActivity.PermissionsRequest asked = shadowOf(h).getLastRequestedPermission();
    assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // Robolectric does not deliver permission results by itself, so the grant is passed to the
    // handler by hand; the service must then be started and the enable flag saved.
    h.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertTrue(SharedPrefManager.isEnableService(app));
  }

  @Test
  public void notificationOptInBlockedOpensSettings() {
    shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
    HomeActivity h = home(null);
    ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
    ShadowActivity.PermissionsRequest asked = shadowOf(h).getLastRequestedPermission();
    // Clears earlier launches so that the next started activity is the one caused by the denial.
    shadowOf(h).clearNextStartedActivities();
    h.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(h).getNextStartedActivity().getAction());
  }

  @Test
  public void emptyTextActionsOnlyToast() {
    HomeActivity h = home(null);
    // With an empty box each action gives its own toast, and the final check shows that none of
    // them started anything, share included.
    int[][] cases = {{R.id.img_copy, R.string.no_text_to_copy}, {R.id.img_share, R.string.no_text_to_share},
        {R.id.img_clear, R.string.no_text_to_clear}, {R.id.img_speak, R.string.no_text_to_speak}};
    for (int[] c : cases) {
      h.findViewById(c[0]).performClick();
      assertEquals(h.getString(c[1]), ShadowToast.getTextOfLatestToast());
    }
    assertTrue(shadowOf(h).getNextStartedActivity() == null);
  }

  @Test
  public void missingPermissionOrEnginesKeepMicAndOfferEngine() {
    HomeActivity h = home(null);
    h.findViewById(R.id.txt_mic).performClick();
    // Without RECORD_AUDIO, a mic tap requests that permission and the mic stays shown.
    assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(h).getLastRequestedPermission().requestedPermissions[0]);
    assertTrue(h.findViewById(R.id.txt_mic).isShown());
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // checkActivities(true) makes an unresolvable start fail, so with no recogniser installed the
    // missing speech-to-text engine dialog is expected.
    shadowOf(app).checkActivities(true);
    h.findViewById(R.id.txt_mic).performClick();
    Dialog missing = ShadowDialog.getLatestDialog();
    assertEquals(h.getString(R.string.txt_missing_s2t_google_engine), text(missing.findViewById(R.id.txt_engine)));
    missing.findViewById(R.id.img_exit_dialog).performClick();
    assertTrue(h.findViewById(R.id.txt_mic).isShown());
    ((TextView) h.findViewById(R.id.edt_stt)).setText("hi");
    // With text present but no engine package installed, speaking shows the text-to-speech variant
    // of the same dialog.
    h.findViewById(R.id.img_speak).performClick();
    missing = ShadowDialog.getLatestDialog();
    assertEquals(h.getString(R.string.txt_missing_t2s_google_engine), text(missing.findViewById(R.id.txt_engine)));
  }

  /**
   * FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case. The label
   * sits inside the clickable tile, so the first match whose parent has a click listener is
   * returned as the tile, and a label with no clickable parent fails the test.
   */
  private static View tile(Activity a, int label) {
    ArrayList<View> found = new ArrayList<>();
    a.getWindow().getDecorView().findViewsWithText(found, a.getString(label), View.FIND_VIEWS_WITH_TEXT);
    for (View v : found) if (((View) v.getParent()).hasOnClickListeners()) return (View) v.getParent();
    throw new AssertionError("no tile " + a.getString(label));
  }

  /**
   * Registers a package under the speech engine's name; without it, reading aloud leads to the
   * missing-engine dialog instead.
   */
  private void installGoogleTts() {
    PackageInfo info = new PackageInfo();
    info.packageName = "com.google.android.tts";
    shadowOf(app.getPackageManager()).installPackage(info);
  }
}

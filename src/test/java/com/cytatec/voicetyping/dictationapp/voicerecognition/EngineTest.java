/*
 * Robolectric tests of EngineActivity, which switches between dictating into a text box and typing
 * text to be read aloud. Tests answer recogniser requests with canned results and feed language
 * choices back as selector results. They check the edit box, the saved preferences, the clipboard,
 * the share chooser, the dialogs and the activity's TextToSpeech field t1. The tap() and dictate()
 * helpers check visibility and the shape of the request before they act, so a control hidden by
 * the current mode fails the test instead of firing unnoticed.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.EngineActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.LanguageSelectorActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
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

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Builds from an application-context intent carrying FLAG_ACTIVITY_NEW_TASK, then runs create,
   * start and resume.
   */
  private EngineActivity open() {
    return Robolectric.buildActivity(EngineActivity.class,
        new Intent(app, EngineActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
  }

  private static String edt(Activity a) {
    return ((EditText) a.findViewById(R.id.edt_stt)).getText().toString();
  }

  /**
   * performClick fires a listener even on a hidden view, so the isShown check is what ties each
   * tap to the mode the screen is really in.
   */
  private static void tap(Activity a, int id) {
    assertTrue(a.findViewById(id).isShown());
    a.findViewById(id).performClick();
  }

  // Taps a mic and answers as the recogniser would, with what was heard.
  private static void dictate(Activity a, int mic, String heard) {
    tap(a, mic);
    Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
    // No dictation language is saved in these tests, so the request is expected to carry en-GB.
    assertEquals("en-GB", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    shadowOf(a).receiveResult(asked, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard))));
  }

  private static void installTts() {
    PackageInfo tts = new PackageInfo();
    tts.packageName = "com.google.android.tts";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tts);
  }

  @Test
  public void micDictatesAndOtherMicAppends() {
    // The permission must be granted before the tap; otherwise the mic asks for it and never
    // starts the recogniser.
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    EngineActivity a = open();
    dictate(a, R.id.txt_mic, "hello world");
    assertEquals("hello world", edt(a));
    // The second mic appends with a space: "hello world" plus "again" gives "hello world again".
    dictate(a, R.id.txt_mic_other, "again");
    assertEquals("hello world again", edt(a));
  }

  @Test
  public void typedTextIsSpokenInPickedLanguage() {
    // The engine package and Spanish availability must both be in place for speech in es-ES to go
    // ahead once that locale is set.
    installTts();
    ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("es-ES"));
    EngineActivity a = open();
    tap(a, R.id.txt_source_lang);
    ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(LanguageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
    // The Spanish model comes from the app's own list so that the extra matches what the selector
    // would send.
    LangauagesModel spanish = null;
    for (LangauagesModel m : Constants.readyCountryNameFlagForSpinnerData(app))
      if (m.getLangaugeCode().equals("es-ES")) spanish = m;
    shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("user", spanish));
    assertEquals("Spanish", ((TextView) a.findViewById(R.id.txt_source_lang)).getText().toString());
    // Picking a language saves it under TRANSLATE_FROM_TEXT, the same key the home screen reads
    // for its dictation language.
    assertEquals("es-ES", SharedPrefManager.getSavedObjectFromPreference(
        app, Constants.MyPrefs, Constants.TRANSLATE_FROM_TEXT, LangauagesModel.class).getLangaugeCode());
    // Switches to typing mode, where the text to be spoken is entered.
    tap(a, R.id.txt_tts);
    ((EditText) a.findViewById(R.id.edt_stt)).setText("hola amigo");
    // The shadow engine never reports ready by itself, so SUCCESS is delivered by hand through the
    // listener registered on t1 before the speak tap.
    shadowOf((TextToSpeech) ReflectionHelpers.getField(a, "t1")).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    tap(a, R.id.img_speak);
    TextToSpeech t1 = ReflectionHelpers.getField(a, "t1");
    assertEquals("hola amigo", shadowOf(t1).getLastSpokenText());
    assertEquals(Locale.forLanguageTag("es-ES"), shadowOf(t1).getCurrentLanguage());
  }

  @Test
  public void returningToScreenReleasesPreviousVoice() {
    installTts();
    ActivityController<EngineActivity> c = Robolectric.buildActivity(EngineActivity.class,
        new Intent(app, EngineActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
    // The instance is captured before the pause and resume, because afterwards the field is
    // expected to hold a new engine.
    TextToSpeech first = ReflectionHelpers.getField(c.get(), "t1");
    c.pause().resume();
    assertTrue(shadowOf(first).isShutdown());
  }

  @Test
  public void switchTogglesDictationAndTypingModes() {
    EngineActivity a = open();
    // One tap enters typing mode: the edit box shows and the mic hides.
    tap(a, R.id.img_switch_lang);
    assertTrue(a.findViewById(R.id.edt_stt).isShown());
    assertFalse(a.findViewById(R.id.txt_mic).isShown());
    ((EditText) a.findViewById(R.id.edt_stt)).setText("typed");
    // Clearing in typing mode stays in typing mode, with the box shown and enabled and the mic
    // still hidden.
    tap(a, R.id.img_clear);
    assertTrue(a.findViewById(R.id.edt_stt).isShown() && a.findViewById(R.id.edt_stt).isEnabled());
    assertFalse(a.findViewById(R.id.txt_mic).isShown());
    ((EditText) a.findViewById(R.id.edt_stt)).setText("typed");
    // Switching back to dictation drops the typed text and shows the mic again.
    tap(a, R.id.img_switch_lang);
    assertEquals("", edt(a));
    assertTrue(a.findViewById(R.id.txt_mic).isShown());
  }

  @Test
  public void dictationIsCopiedSharedAndCleared() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    EngineActivity a = open();
    dictate(a, R.id.txt_mic, "hello world");
    tap(a, R.id.img_copy);
    ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("hello world", cm.getPrimaryClip().getItemAt(0).getText().toString());
    tap(a, R.id.img_share);
    Intent chooser = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps a send intent whose EXTRA_TEXT must be the dictated text.
    assertEquals("hello world", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    // Clearing empties the box and returns to the mic, and the next dictation starts fresh instead
    // of appending to the old text.
    tap(a, R.id.img_clear);
    assertEquals("", edt(a));
    assertTrue(a.findViewById(R.id.txt_mic).isShown());
    dictate(a, R.id.txt_mic, "new start");
    assertEquals("new start", edt(a));
  }

  @Test
  public void demoIconShowsDemoDialog() {
    EngineActivity a = open();
    tap(a, R.id.img_demo);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.img_overlay));
  }

  @Test
  public void emptyEditorActionsOnlyHint() {
    EngineActivity a = open();
    // Each pair is a button and the toast it must give while the edit box is empty; none of them
    // changes that empty text, so the order does not matter.
    int[][] cases = {{R.id.img_copy, R.string.no_text_to_copy}, {R.id.img_speak, R.string.no_text_to_speak},
        {R.id.img_share, R.string.no_text_to_share}, {R.id.img_clear, R.string.no_text_to_clear}};
    for (int[] c : cases) {
      a.findViewById(c[0]).performClick();
      assertEquals(a.getString(c[1]), ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void missingPermissionRecogniserOrVoiceEngine() {
    EngineActivity a = open();
    tap(a, R.id.txt_mic);
    // Without RECORD_AUDIO, a mic tap requests that permission and the mic stays on screen.
    assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    assertTrue(a.findViewById(R.id.txt_mic).isShown());
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // checkActivities(true) makes starting an unresolvable intent fail, so with no recogniser
    // installed the missing speech-to-text engine dialog is expected.
    shadowOf(app).checkActivities(true);
    tap(a, R.id.txt_mic);
    Dialog missing = ShadowDialog.getLatestDialog();
    assertEquals(a.getString(R.string.txt_missing_s2t_google_engine),
        ((TextView) missing.findViewById(R.id.txt_engine)).getText().toString());
    // Closing that dialog leaves dictation mode as it was, with the mic visible.
    missing.findViewById(R.id.img_exit_dialog).performClick();
    assertTrue(a.findViewById(R.id.txt_mic).isShown());
    // In typing mode with text but no engine package installed, speaking shows the text-to-speech
    // variant of the missing-engine dialog.
    tap(a, R.id.txt_tts);
    ((EditText) a.findViewById(R.id.edt_stt)).setText("no voice");
    tap(a, R.id.img_speak);
    assertEquals(a.getString(R.string.txt_missing_t2s_google_engine),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_engine)).getText().toString());
  }
}

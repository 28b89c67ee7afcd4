/*
 * Robolectric tests of ChatActivity, the two-sided conversation screen. Each test seeds the left
 * and right languages in shared preferences, builds the activity, and waits until its single
 * greeting row appears. It then drives the mics, the language pickers, the swap button and the
 * dialogs, and checks the rows, the saved preferences and the speech output. Recogniser results
 * are handed straight to the activity as result intents. The assertions on translated text depend
 * on the LocalTranslate rule that JUnit applies around every test.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.ChatActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
  /**
   * JUnit applies this rule around each test method and requires the field to be public; every
   * test here, including those that never translate, runs with it.
   */
  @Rule public TestSupport.LocalTranslate server = new TestSupport.LocalTranslate();
  /**
   * The Robolectric application for the current test; preferences written and permissions granted
   * on it are what the activity reads when it is built.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Looks a language up by code in the same list the app builds its pickers from, so the object
   * matches what a real picker returns; for example lang("es-ES") yields the Spanish entry. An
   * unknown code fails the test at once rather than returning null.
   */
  private static LangauagesModel lang(String code) {
    for (LangauagesModel m : Constants.readyCountryNameFlagForSpinnerData(RuntimeEnvironment.getApplication()))
      if (m.getLangaugeCode().equals(code)) return m;
    throw new AssertionError(code);
  }

  /**
   * Reads back the LangauagesModel stored under the given side key in the MyPrefs file, so tests
   * can check what the pickers and the swap persisted.
   */
  private static LangauagesModel saved(Context c, String side) {
    return SharedPrefManager.getSavedObjectFromPreference(c, Constants.MyPrefs, side, LangauagesModel.class);
  }

  /**
   * Runs create, start and resume, then waits until the list lays out exactly one row, the
   * greeting; every later check on row 0 relies on that row existing.
   */
  private ChatActivity open() throws InterruptedException {
    ChatActivity a = Robolectric.buildActivity(ChatActivity.class).setup().get();
    TestSupport.waitFor(() -> rows(a).getChildCount() == 1, 30);
    return a;
  }

  private static RecyclerView rows(Activity a) {
    return a.findViewById(R.id.dataRecyclerView);
  }

  /**
   * Indexes laid-out child views rather than adapter positions, so row 0 means the top child
   * currently in the RecyclerView.
   */
  private static String row(Activity a, int i, int id) {
    return ((TextView) rows(a).getChildAt(i).findViewById(id)).getText().toString();
  }

  /**
   * Taps the given mic, takes the recogniser intent the tap started, and answers it with one heard
   * phrase as RESULT_OK. It returns only once row 0's source text equals that phrase, so callers
   * may assume the newest utterance sits in row 0.
   */
  private static void say(ChatActivity a, int mic, String words) throws InterruptedException {
    a.findViewById(mic).performClick();
    Intent rec = shadowOf(a).getNextStartedActivityForResult().intent;
    shadowOf(a).receiveResult(rec, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
    TestSupport.waitFor(() -> row(a, 0, R.id.translatedFromText).equals(words), 30);
  }

  /**
   * Must run before open(), because the activity reads the pair when it is created; the granted
   * permission lets a mic tap reach the recogniser instead of a permission request.
   */
  private void spanishOnTheRight() {
    SharedPrefManager.setConvertionLeft(app, lang("en-GB"));
    SharedPrefManager.setConvertionRight(app, lang("es-ES"));
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
  }

  @Test
  public void leftMicTranslatesIntoLeftBubbleReplacingGreeting() throws Exception {
    spanishOnTheRight();
    ChatActivity a = open();
    say(a, R.id.btnTranslateFromInput, "good morning");
    // Speaking replaces the greeting instead of adding a row, so the count stays at one, and item
    // type 0 marks a left-side bubble.
    assertEquals(1, rows(a).getChildCount());
    assertEquals(Arrays.asList("good morning", "buenos días"),
        Arrays.asList(row(a, 0, R.id.translatedFromText), row(a, 0, R.id.translatedToText)));
    assertEquals(0, rows(a).getAdapter().getItemViewType(0));
  }

  @Test
  public void greetingIsShownInTheLeftLanguageAndTranslatedFromIt() throws Exception {
    // With Spanish on the left, the greeting's source line is expected in Spanish and its
    // translation in English.
    SharedPrefManager.setConvertionLeft(app, lang("es-ES"));
    SharedPrefManager.setConvertionRight(app, lang("en-GB"));
    ChatActivity a = open();
    assertEquals(Arrays.asList("Hola Allí Grifo en el mic para empezar conversación.", "Hello There Tap in the mic to start with conversation."),
        Arrays.asList(row(a, 0, R.id.translatedFromText), row(a, 0, R.id.translatedToText)));
  }

  @Test
  public void rightMicTranslatesBackAndIsSpokenInLeftLanguage() throws Exception {
    spanishOnTheRight();
    // Registers a package under the speech engine's name; without it, reading aloud leads to the
    // missing-engine dialog instead of TextToSpeech.
    PackageInfo google = new PackageInfo();
    google.packageName = "com.google.android.tts";
    shadowOf(app.getPackageManager()).installPackage(google);
    ChatActivity a = open();
    say(a, R.id.btnTranslateFromInput, "good morning");
    // The right mic's Spanish phrase is translated back into English and takes row 0; item type 1
    // marks the right-side bubble.
    say(a, R.id.btnTranslateToInput, "buenos días");
    assertEquals(Arrays.asList("buenos días", "good morning"),
        Arrays.asList(row(a, 0, R.id.translatedFromText), row(a, 0, R.id.translatedToText)));
    assertEquals(1, rows(a).getAdapter().getItemViewType(0));
    rows(a).getChildAt(0).findViewById(R.id.btnSpeakText).performClick();
    // The adapter holds its own TextToSpeech in the private field textToSpeech, reached by
    // reflection; it is expected to speak the English text in en-GB, the left language.
    TextToSpeech tts = ReflectionHelpers.getField(rows(a).getAdapter(), "textToSpeech");
    assertEquals("good morning", shadowOf(tts).getLastSpokenText());
    assertEquals(Locale.forLanguageTag("en-GB"), shadowOf(tts).getCurrentLanguage());
  }

  @Test
  public void pickersSaveTheirSideAndSwapExchangesThem() throws Exception {
    // No languages are seeded here, so both pickers start from the activity's defaults. Each
    // result is delivered under the "user" extra, the key the language selector returns.
    ChatActivity a = open();
    a.findViewById(R.id.topspinner).performClick();
    Intent top = shadowOf(a).getNextStartedActivityForResult().intent;
    shadowOf(a).receiveResult(top, Activity.RESULT_OK, new Intent().putExtra("user", lang("es-ES")));
    a.findViewById(R.id.bottomspinner).performClick();
    Intent bottom = shadowOf(a).getNextStartedActivityForResult().intent;
    shadowOf(a).receiveResult(bottom, Activity.RESULT_OK, new Intent().putExtra("user", lang("en-GB")));
    // Each picker writes only the key for its own side.
    assertEquals("es-ES", saved(a, Constants.CONVERSATION_LEFT_SIDE).getLangaugeCode());
    assertEquals("en-GB", saved(a, Constants.CONVERSTION_RIGHT_SIDE).getLangaugeCode());
    // Swapping exchanges both the saved sides and the labels: left becomes en-GB, the top label
    // reads English and the bottom one reads Spanish.
    a.findViewById(R.id.img_switch_lang).performClick();
    assertEquals("en-GB", saved(a, Constants.CONVERSATION_LEFT_SIDE).getLangaugeCode());
    assertEquals(Arrays.asList("English", "Spanish"), Arrays.asList(
        ((TextView) a.findViewById(R.id.topspinner)).getText().toString(),
        ((TextView) a.findViewById(R.id.bottomspinner)).getText().toString()));
  }

  @Test
  public void demoIconOpensDemoDialog() throws Exception {
    ChatActivity a = open();
    a.findViewById(R.id.img_demo).performClick();
    Dialog d = ShadowDialog.getLatestDialog();
    // The overlay view is looked up to prove that the latest dialog is the demo dialog and not
    // some other one.
    assertTrue(d.isShowing() && d.findViewById(R.id.img_overlay) != null);
  }

  @Test
  public void offlineShowsErrorRowAndMissingRecogniserShowsEngineDialog() throws Exception {
    // With no active network the activity is built directly rather than through open(), and the
    // error text is expected in row 0 at once, with no dialog.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    ChatActivity a = Robolectric.buildActivity(ChatActivity.class).setup().get();
    assertEquals(a.getString(R.string.error_net), row(a, 0, R.id.translatedFromText));
    assertTrue(ShadowDialog.getLatestDialog() == null);
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // checkActivities(true) makes startActivity fail when nothing resolves the intent, so with no
    // recogniser installed the mic tap is expected to bring up the missing speech-to-text engine
    // dialog.
    shadowOf(app).checkActivities(true);
    a.findViewById(R.id.btnTranslateFromInput).performClick();
    TextView engine = ShadowDialog.getLatestDialog().findViewById(R.id.txt_engine);
    assertEquals(a.getString(R.string.txt_missing_s2t_google_engine), engine.getText().toString());
  }
}

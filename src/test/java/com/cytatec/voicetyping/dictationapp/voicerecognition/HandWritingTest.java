/*
 * Robolectric tests of HandWritingActivity. They draw strokes on its drawing view with synthetic
 * touch events, press recognise, and check the recognised text and its translation into the picked
 * target language. They also cover speech, copy, share, clearing, and the release of the voice
 * engine. Native graphics mode makes drawing produce real pixels. Recognition and translation
 * finish off the test thread, so tests poll with TestSupport.waitFor, and settle() is used when a
 * test must also show that nothing more arrives.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HandWritingActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.LanguageSelectorActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandWritingTest {
  /**
   * JUnit applies this rule around each test; the translation results asserted below rely on it.
   */
  @Rule public TestSupport.LocalTranslate server = new TestSupport.LocalTranslate();

  // "HI" in block letters: the H's two posts and bar, the I's post with its serifs.
  private static final float[][] HI = {
      {0, 0, 0, 200}, {120, 0, 120, 200}, {0, 100, 120, 100},
      {200, 0, 280, 0}, {240, 0, 240, 200}, {200, 200, 280, 200}};

  /**
   * Builds from an application-context intent carrying FLAG_ACTIVITY_NEW_TASK and runs create,
   * start and resume.
   */
  private static HandWritingActivity open() {
    return Robolectric.buildActivity(HandWritingActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), HandWritingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        .setup().get();
  }

  /**
   * Returns the app's own model for a code, so an extra built from it matches the selector's; an
   * unknown code fails the test at once.
   */
  private static LangauagesModel lang(String code) {
    for (LangauagesModel m : Constants.readyCountryNameFlagForSpinnerData(RuntimeEnvironment.getApplication()))
      if (m.getLangaugeCode().equals(code)) return m;
    throw new AssertionError(code);
  }

  /**
   * Taps the target label, checks that the request goes to LanguageSelectorActivity, and answers
   * it with the model under the "user" extra.
   */
  private static void pickTarget(HandWritingActivity a, String code) {
    a.findViewById(R.id.txt_target_lang).performClick();
    ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(LanguageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
    shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("user", lang(code)));
  }

  /**
   * Replays each stroke {x1, y1, x2, y2} as a down event at the start, nine moves and an up event
   * at the end, each a tenth of the way along, with every point shifted 20 pixels right and down.
   * For the H's bar {0,100,120,100} the events run from (20,120) to (140,120) in steps of 12 along
   * x. All strokes share the down time t, and events within a stroke advance one millisecond each.
   */
  private static void write(HandWritingActivity a, float[][] strokes) {
    View draw = a.findViewById(R.id.draw_view);
    long t = SystemClock.uptimeMillis();
    for (float[] s : strokes) {
      draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, s[0] + 20, s[1] + 20, 0));
      for (int i = 1; i <= 10; i++)
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
            s[0] + 20 + (s[2] - s[0]) * i / 10, s[1] + 20 + (s[3] - s[1]) * i / 10, 0));
    }
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /**
   * Returns only once the translation box holds text, so recognition and translation have both
   * finished; a target that cannot be translated to would make it time out.
   */
  private static void recognise(HandWritingActivity a) throws Exception {
    write(a, HI);
    a.findViewById(R.id.buttonRecognize).performClick();
    TestSupport.waitFor(() -> text(a, R.id.textResult).length() > 0, 30);
  }

  // Lets requests still in flight answer (the server replies well within this).
  private static void settle() throws InterruptedException {
    // The condition ignores the activity, so this is a fixed three-second wall-clock pause that
    // lets late callbacks land before a test asserts that nothing else changed.
    long end = System.currentTimeMillis() + 3000;
    TestSupport.waitFor(() -> System.currentTimeMillis() > end, 10);
  }

  /**
   * Returns null when nothing is stored under the key, instead of failing.
   */
  private static String saved(String key) {
    LangauagesModel m = SharedPrefManager.getSavedObjectFromPreference(
        RuntimeEnvironment.getApplication(), Constants.MyPrefs, key, LangauagesModel.class);
    return m == null ? null : m.getLangaugeCode();
  }

  @Test
  public void drawnWordIsRecognisedAndTranslatedToPickedTarget() throws Exception {
    HandWritingActivity a = open();
    pickTarget(a, "es-ES");
    assertEquals("Spanish", text(a, R.id.txt_target_lang));
    // The picked target is saved under CONVERSTION_RIGHT_SIDE.
    assertEquals("es-ES", saved(Constants.CONVERSTION_RIGHT_SIDE));
    recognise(a);
    assertEquals("HI", text(a, R.id.text_view));
    assertEquals("HOLA", text(a, R.id.textResult));
    // Once a result is shown, the drawing view is hidden.
    assertEquals(View.GONE, a.findViewById(R.id.draw_view).getVisibility());
    // A newly opened activity restores Spanish from that saved key.
    assertEquals("Spanish", text(open(), R.id.txt_target_lang));
  }

  @Test
  public void translationIsSpokenCopiedAndShared() throws Exception {
    PackageInfo tts = new PackageInfo();
    tts.packageName = "com.google.android.tts";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tts);
    ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("es-ES"));
    HandWritingActivity a = open();
    pickTarget(a, "es-ES");
    recognise(a);
    // Readiness is delivered by hand through t1's listener, because the shadow engine never calls
    // it; without it the speak tap is not expected to reach speech.
    shadowOf((TextToSpeech) ReflectionHelpers.getField(a, "t1")).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    a.findViewById(R.id.btn_speak).performClick();
    TextToSpeech t1 = ReflectionHelpers.getField(a, "t1");
    assertEquals("HOLA", shadowOf(t1).getLastSpokenText());
    assertEquals(Locale.forLanguageTag("es-ES"), shadowOf(t1).getCurrentLanguage());
    a.findViewById(R.id.btn_copy).performClick();
    ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("HOLA", cm.getPrimaryClip().getItemAt(0).getText().toString());
    a.findViewById(R.id.btn_share).performClick();
    Intent chooser = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("HOLA", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void returningAndLeavingReleaseTheVoice() {
    PackageInfo tts = new PackageInfo();
    tts.packageName = "com.google.android.tts";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tts);
    // Built without the new-task intent; only the engine's lifecycle matters here.
    ActivityController<HandWritingActivity> c = Robolectric.buildActivity(HandWritingActivity.class).setup();
    TextToSpeech first = ReflectionHelpers.getField(c.get(), "t1");
    c.pause().resume();
    // A pause and resume must shut down the engine created during setup.
    assertTrue(shadowOf(first).isShutdown());
    c.pause().stop().destroy();
    // The last instance is the one created on resume, and destroying the activity must shut it
    // down too.
    assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
  }

  @Test
  public void clearButtonsDropTranslationThenInk() throws Exception {
    HandWritingActivity a = open();
    pickTarget(a, "es-ES");
    recognise(a);
    // btn_clear drops only the translation and keeps the recognised HI; buttonClear then hides
    // that text and shows the drawing view again.
    a.findViewById(R.id.btn_clear).performClick();
    assertEquals("", text(a, R.id.textResult));
    assertEquals("HI", text(a, R.id.text_view));
    a.findViewById(R.id.buttonClear).performClick();
    assertEquals(View.GONE, a.findViewById(R.id.text_view).getVisibility());
    assertEquals(View.VISIBLE, a.findViewById(R.id.draw_view).getVisibility());
  }

  @Test
  public void demoIconShowsDemoDialog() {
    HandWritingActivity a = open();
    a.findViewById(R.id.img_demo).performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.img_overlay));
  }

  @Test
  public void defaultTargetIsKeptApartFromTranslatorTarget() {
    // Seeding the translator's target as Spanish must not carry over: this screen falls back to
    // Arabic and writes ar-SA under CONVERSTION_RIGHT_SIDE, while TRANSLATE_TO_TEXT keeps es-ES.
    SharedPrefManager.setTranslatioToTextLan(RuntimeEnvironment.getApplication(), lang("es-ES"));
    HandWritingActivity a = open();
    assertEquals("Arabic", text(a, R.id.txt_target_lang));
    assertEquals("ar-SA", saved(Constants.CONVERSTION_RIGHT_SIDE));
    assertEquals("es-ES", saved(Constants.TRANSLATE_TO_TEXT));
  }

  @Test
  public void eachRecognitionTranslatesOnce() throws Exception {
    HandWritingActivity a = open();
    pickTarget(a, "es-ES");
    recognise(a);
    // Reset to drawing before the watcher is attached, so only the second recognition's
    // translation is counted.
    a.findViewById(R.id.buttonClear).performClick();
    int[] shown = {0};
    ((TextView) a.findViewById(R.id.textResult)).addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int b, int c, int d) {}
      public void onTextChanged(CharSequence s, int b, int c, int d) {}
      public void afterTextChanged(Editable s) { shown[0]++; }
    });
    recognise(a);
    settle();
    // After settle(), exactly one text change means the translation was written once for that
    // recognition.
    assertEquals(1, shown[0]);
  }

  @Test
  public void emptyResultAndUnsupportedPairPaths() throws Exception {
    HandWritingActivity a = open();
    // With nothing recognised, copy, speak and share each show their own empty-text toast; the
    // nested conditional maps each button to its message.
    for (int id : new int[] {R.id.btn_copy, R.id.btn_speak, R.id.btn_share}) {
      a.findViewById(id).performClick();
      assertEquals(a.getString(id == R.id.btn_copy ? R.string.no_text_to_copy
          : id == R.id.btn_speak ? R.string.no_text_to_speak : R.string.no_text_to_share), ShadowToast.getTextOfLatestToast());
    }
    // No target is picked, so the screen's default pair applies; recognition is awaited on the
    // recognised text rather than the translation, which is expected to stay empty.
    write(a, HI);
    a.findViewById(R.id.buttonRecognize).performClick();
    TestSupport.waitFor(() -> text(a, R.id.text_view).equals("HI"), 30);
    settle();
    assertEquals("", text(a, R.id.textResult));
    // The recognise button's tag is expected to read "1" after this path.
    assertEquals("1", a.findViewById(R.id.buttonRecognize).getTag());
  }
}

/*
 * Robolectric tests of TranslatorActivity across its three inputs: typed text, a printed image
 * passed as a file Uri, and dictation returned through an activity result. Each translation goes
 * to the local translate server from the rule, and translated() polls the main looper until the
 * target view has text. The tests then check the history and favourites tables, the clipboard, the
 * share intent and the TextToSpeech shadow. Before each test the database singleton is reset, so
 * getHistory() and getFavorites() see only that test's rows.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.TranslatorActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.HistoryModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslatorTest {
  @Rule public TestSupport.LocalTranslate server = new TestSupport.LocalTranslate();
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void freshDatabase() {
    ReflectionHelpers.setStaticField(S2TextDatabase.class, "mInstance", null);
  }

  /**
   * setup() takes the activity through create, start and resume, so work the intent triggers on
   * opening has already begun.
   */
  private TranslatorActivity open(Intent intent) {
    return Robolectric.buildActivity(TranslatorActivity.class, intent).setup().get();
  }

  /**
   * Unlike the phrase-book test, a missing code fails at once with that code as the message.
   */
  private static LangauagesModel lang(String code) {
    for (LangauagesModel m : Constants.readyCountryNameFlagForSpinnerData(RuntimeEnvironment.getApplication()))
      if (m.getLangaugeCode().equals(code)) return m;
    throw new AssertionError(code);
  }

  /**
   * Every call overwrites the same temp.png in the app's files directory. PNG is lossless, so the
   * quality 100 has no effect.
   */
  private Uri image(String words) throws Exception {
    File png = new File(app.getFilesDir(), "temp.png");
    try (FileOutputStream o = new FileOutputStream(png)) { TestSupport.printed(words).compress(Bitmap.CompressFormat.PNG, 100, o); }
    return Uri.fromFile(png);
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /**
   * Waits until the target text view is non-empty, for up to 30 seconds.
   */
  private static void translated(Activity a) throws InterruptedException {
    TestSupport.waitFor(() -> !text(a, R.id.txt_stt).isEmpty(), 30);
  }

  @Test
  public void typedTextPickedSpanishIsTranslatedAndKeptInHistory() throws Exception {
    TranslatorActivity a = open(new Intent(app, TranslatorActivity.class));
    a.findViewById(R.id.txt_target_lang).performClick();
    Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
    shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("user", lang("es-ES")));
    ((EditText) a.findViewById(R.id.edt_stt)).setText("good morning");
    a.findViewById(R.id.txt_translate).performClick();
    translated(a);
    assertEquals("buenos días", text(a, R.id.txt_stt));
    HistoryModel h = S2TextDatabase.getInstance(a).getHistory().get(0);
    // All five history fields are compared in one list, so one failure shows every stored value.
    // The activity index is checked only against the value 2.
    assertEquals(Arrays.asList("good morning", "buenos días", "en-GB", "es-ES", 2),
        Arrays.asList(h.getH_source_text(), h.getH_target_text(), h.getH_source_code(), h.getH_target_code(), h.getH_activity_index()));
  }

  @Test
  public void printedImageOpenedWithPathIsReadAndTranslated() throws Exception {
    SharedPrefManager.setTranslatioToTextLan(app, lang("es-ES"));
    // Passing the image Uri under Constants.Path makes the screen read the text on open and
    // translate it with no further taps.
    TranslatorActivity a = open(new Intent(app, TranslatorActivity.class).putExtra(Constants.Path, image("Good morning")));
    translated(a);
    assertEquals("Good morning", text(a, R.id.edt_stt));
    assertEquals("Buenos días", text(a, R.id.txt_stt));
  }

  @Test
  public void dictatedTextIsTranslated() throws Exception {
    SharedPrefManager.setTranslatioToTextLan(app, lang("es-ES"));
    // Granting the microphone permission first lets the mic button start the recognizer directly,
    // with no permission request in between.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    TranslatorActivity a = open(new Intent(app, TranslatorActivity.class));
    a.findViewById(R.id.img_mic).performClick();
    Intent rec = shadowOf(a).getNextStartedActivityForResult().intent;
    // The recognizer must be asked for the current source language, here the default "en-GB".
    assertEquals("en-GB", rec.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    // Returns a single recognition result, which the screen must treat as the dictated text and
    // translate.
    shadowOf(a).receiveResult(rec, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hello friend"))));
    translated(a);
    assertEquals("hola Amigo", text(a, R.id.txt_stt));
  }

  @Test
  public void resultCanBeFavouredCopiedSharedSpokenAndSwapped() throws Exception {
    SharedPrefManager.setTranslatioToTextLan(app, lang("es-ES"));
    // Text passed under EXTRA_TEXT is translated as soon as the screen opens.
    TranslatorActivity a = open(new Intent(app, TranslatorActivity.class).putExtra(Constants.EXTRA_TEXT, "good morning"));
    translated(a);
    a.findViewById(R.id.img_fav).performClick();
    assertEquals("buenos días", S2TextDatabase.getInstance(a).getFavorites().get(0).getFav_detail());
    a.findViewById(R.id.img_copy_second).performClick();
    assertEquals("buenos días", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    a.findViewById(R.id.img_share_second).performClick();
    Intent chooser = shadowOf(a).getNextStartedActivity();
    // Sharing starts a chooser, so the text is read from the intent wrapped inside it under
    // EXTRA_INTENT.
    assertEquals("buenos días", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    a.findViewById(R.id.img_speak).performClick();
    // Reads the activity's private TextToSpeech field "t1" by reflection; renaming that field
    // breaks this test.
    TextToSpeech tts = ReflectionHelpers.getField(a, "t1");
    assertEquals("buenos días", shadowOf(tts).getLastSpokenText());
    assertEquals(Locale.forLanguageTag("es-ES"), shadowOf(tts).getCurrentLanguage());
    a.findViewById(R.id.img_switch_lang).performClick();
    // After the swap the labels must read Spanish then English, so the source and target were
    // exchanged.
    assertEquals(Arrays.asList("Spanish", "English"), Arrays.asList(text(a, R.id.txt_source_lang), text(a, R.id.txt_target_lang)));
  }

  @Test
  public void emptyTextUnsupportedPairAndBlankImageFail() throws Exception {
    TranslatorActivity a = open(new Intent(app, TranslatorActivity.class));
    a.findViewById(R.id.txt_translate).performClick();
    // Translating with nothing typed must only show the empty-text toast.
    assertEquals(a.getString(R.string.txt_empty_translate), ShadowToast.getTextOfLatestToast());
    ((EditText) a.findViewById(R.id.edt_stt)).setText("good morning");
    a.findViewById(R.id.txt_translate).performClick();
    // No target is saved, so the default pair fails. Polling for the loading bar to hide marks the
    // end of the attempt.
    TestSupport.waitFor(() -> a.findViewById(R.id.pb_loading).getVisibility() == View.GONE, 30);
    // Two toasts in all, the empty-text one and the failure one; the failed attempt must also add
    // nothing to history.
    assertEquals(2, ShadowToast.shownToastCount());
    assertTrue(text(a, R.id.txt_stt).isEmpty());
    assertTrue(S2TextDatabase.getInstance(a).getHistory().isEmpty());
    // A blank white image must end in the generic error toast rather than an empty translation.
    open(new Intent(app, TranslatorActivity.class).putExtra(Constants.Path, image("")));
    TestSupport.waitFor(() -> a.getString(R.string.error_generic).equals(ShadowToast.getTextOfLatestToast()), 30);
  }
}

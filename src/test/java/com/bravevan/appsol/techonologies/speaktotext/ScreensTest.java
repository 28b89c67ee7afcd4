/*
 * Drives the app's standalone screens under Robolectric, each built from its own intent, and
 * checks speech input, spoken output, translation, favourites, the language picker, the camera
 * reader, ad reloading and the privacy page. Shared helpers stand in for the outside world: pick
 * answers the language picker's result, and speech answers the recogniser's result. Each test
 * starts from a cleared database singleton so favourites saved in one test never show up in
 * another. Screens are clicked, then checked through their views, toasts, logs, saved preferences,
 * the database and the shadow text-to-speech engines.
 */
package com.bravevan.appsol.techonologies.speaktotext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.*;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevan.appsol.techonologies.speaktotext.activities.*;
import com.bravevan.appsol.techonologies.speaktotext.model.*;
import com.bravevan.appsol.techonologies.speaktotext.utils.*;
import com.cytatec.voicetyping.dictationapp.voicerecognition.TestSupport;
import com.google.android.gms.vision.CameraSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** bravevan standalone screens, each started by its own intent. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  @Rule public TestSupport.LocalTranslate server = new TestSupport.LocalTranslate();
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Clearing the static singleton by reflection makes the next getInstance build a new instance,
   * so each test works on its own database rather than a handle left from an earlier test, and
   * indexes like get(0) and get(1) count only what this test saved.
   */
  @Before public void freshDb() {
    ReflectionHelpers.setStaticField(S2TextDatabase.class, "mInstance", null);
  }

  /**
   * Searches the same list the app builds for its spinners, so the returned model carries the
   * app's own code and flag; an unknown name fails the test with that name as the message.
   */
  private LangauagesModel lang(String name) {
    for (LangauagesModel m : Constants.readyCountryNameFlagForSpinnerData(app)) if (m.getLanguageName().equals(name)) return m;
    throw new AssertionError(name);
  }

  /** Clicks the view, checks the picker was asked for, answers with the language. */
  private void pick(Activity a, int viewId, String name) {
    a.findViewById(viewId).performClick();
    // The click must have started the picker for a result; that request is then answered with
    // result code 1 and the chosen model under the user extra, the same code and key the picker
    // itself returns in languagePickerSearchesAndReturns.
    Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(LanguageActivity.class.getName(), i.getComponent().getClassName());
    shadowOf(a).receiveResult(i, 1, new Intent().putExtra("user", lang(name)));
  }

  private void speech(Activity a, String said) {
    // Answers the pending request as a successful recognition whose only candidate is the given
    // phrase, so the screen reads EXTRA_RESULTS as if the device had heard it; fails if the last
    // request was not a speech request.
    Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, i.getAction());
    shadowOf(a).receiveResult(i, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(said))));
  }

  private static String saved(Activity a, String key) {
    // Reads back the language model the screen stored under the key in shared preferences and
    // returns its code, e.g. es-ES after picking Spanish.
    return SharedPrefManager.getSavedObjectFromPreference(a, Constants.MyPrefs, key, LangauagesModel.class).getLangaugeCode();
  }

  private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

  /**
   * Reads the owner's private t1 field by reflection and wraps it in its shadow, so a given
   * screen's or adapter's own engine is checked rather than the last one created.
   */
  private static ShadowTextToSpeech tts(Object owner) { return shadowOf((TextToSpeech) ReflectionHelpers.getField(owner, "t1")); }

  /**
   * Speaks into the speech-to-text tab, then switches to the text-to-speech tab, which shares the
   * same edit text; the spoken text is read from the last engine created, not from a field of the
   * screen.
   */
  @Test public void allSpeakToTextTabs() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    Activity a = Robolectric.buildActivity(AllSpeakToTextActivity.class).setup().get();
    assertEquals(a.getString(R.string.sttTab), text(a, R.id.action_bar_Tv));
    a.findViewById(R.id.img_speak).performClick();
    speech(a, "hello world");
    assertEquals("hello world", text(a, R.id.speak2textEt));
    a.findViewById(R.id.txt_tts).performClick();
    assertEquals(a.getString(R.string.ttsTab), text(a, R.id.action_bar_Tv));
    ((EditText) a.findViewById(R.id.speak2textEt)).setText("read me");
    a.findViewById(R.id.soundMicBtn).performClick();
    assertEquals("read me", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
  }

  /**
   * With no extra the screen is in speech mode and speaks through a UK English engine; with the
   * activity-name extra set to false it is retitled Text to Speech and the microphone button
   * speaks the typed text instead.
   */
  @Test public void speak2TextModeFromExtra() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    Speak2Text stt = Robolectric.buildActivity(Speak2Text.class).setup().get();
    stt.findViewById(R.id.img_speak).performClick();
    speech(stt, "good morning");
    stt.findViewById(R.id.soundMicBtn).performClick();
    assertEquals("good morning", tts(stt).getLastSpokenText());
    assertEquals(Locale.UK, tts(stt).getCurrentLanguage());
    Speak2Text ttsMode = Robolectric.buildActivity(Speak2Text.class,
        new Intent(app, Speak2Text.class).putExtra(Constants.ACTIVITY_NAME, false)).setup().get();
    assertEquals("Text to Speech", text(ttsMode, R.id.action_bar_Tv));
    ((EditText) ttsMode.findViewById(R.id.speak2textEt)).setText("say this");
    ttsMode.findViewById(R.id.img_speak).performClick();
    assertEquals("say this", tts(ttsMode).getLastSpokenText());
  }

  /**
   * Translates English input into Spanish picked for the second side, then saves the result as a
   * favourite, which keeps the translated text and es-ES as its from-code.
   */
  @Test public void translateActivityTranslatesAndSavesFavourite() throws Exception {
    TranslateActivity a = Robolectric.buildActivity(TranslateActivity.class).setup().get();
    pick(a, R.id.second_languageBtn, "Spanish");
    ((EditText) a.findViewById(R.id.first_et)).setText("hello");
    a.findViewById(R.id.tranlate_btn_main).performClick();
    // The translation result arrives asynchronously, so the test waits until the output field is
    // filled instead of asserting straight away.
    TestSupport.waitFor(() -> text(a, R.id.second_et).length() > 0, 20);
    assertEquals("hola", text(a, R.id.second_et));
    a.findViewById(R.id.img_fav_second).performClick();
    saveFavourite("greeting");
    FavoriteModel f = S2TextDatabase.getInstance(a).getFavorites().get(0);
    assertEquals("hola", f.getFav_detail());
    assertEquals("es-ES", f.getFav_from_code());
  }

  /**
   * Fills in and confirms the title dialog that the favourite buttons open, always acting on the
   * most recent dialog.
   */
  private static void saveFavourite(String title) {
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtInput)).setText(title);
    ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
  }

  /**
   * Covers three failures: empty input only toasts, a French request ends in a logged onFailure
   * and leaves the output empty, and with no recogniser available the microphone toasts that the
   * device is not supported.
   */
  @Test public void translateErrorPaths() throws Exception {
    TranslateActivity a = Robolectric.buildActivity(TranslateActivity.class).setup().get();
    a.findViewById(R.id.tranlate_btn_main).performClick();
    assertEquals("Please Write Some thing to Translate", ShadowToast.getTextOfLatestToast());
    pick(a, R.id.second_languageBtn, "French");
    ((EditText) a.findViewById(R.id.first_et)).setText("hello");
    a.findViewById(R.id.tranlate_btn_main).performClick();
    TestSupport.waitFor(() -> ShadowLog.getLogsForTag("Translation").stream().anyMatch(l -> l.msg.startsWith("onFailure")), 20);
    assertEquals("", text(a, R.id.second_et));
    // With activity checking on, starting an intent that no activity resolves fails, which is how
    // the missing speech recogniser is produced here.
    shadowOf(app).checkActivities(true);
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    a.findViewById(R.id.btn_mic).performClick();
    assertEquals("Sorry your device not supported", ShadowToast.getTextOfLatestToast());
  }

  /**
   * English on top and Spanish on the bottom are saved as left en-GB and right es-ES; speaking on
   * the left adds one row translated to hola and spoken in Spanish, speaking on the right adds a
   * second row and switches the engine to English.
   */
  @Test public void conversationBothSides() throws Exception {
    ConversationActivity a = Robolectric.buildActivity(ConversationActivity.class).setup().get();
    pick(a, R.id.topspinner, "English");
    pick(a, R.id.bottomspinner, "Spanish");
    assertEquals("es-ES", saved(a, Constants.CONVERSTION_RIGHT_SIDE));
    assertEquals("en-GB", saved(a, Constants.CONVERSATION_LEFT_SIDE));
    RecyclerView rows = a.findViewById(R.id.dataRecyclerView);
    a.findViewById(R.id.btnTranslateFromInput).performClick();
    speech(a, "hello");
    TestSupport.waitFor(() -> rows.getChildCount() == 1, 20);
    // Kept from before the second turn: the adapter holds its own t1 engine, which must be shut
    // down once the second turn has run.
    Object first = rows.getAdapter();
    assertEquals("hola", ((TextView) rows.getChildAt(0).findViewById(R.id.translatedToText)).getText().toString());
    assertEquals("hola", tts(a).getLastSpokenText());
    assertEquals("es", tts(a).getCurrentLanguage().getLanguage());
    a.findViewById(R.id.btnTranslateToInput).performClick();
    speech(a, "adiós");
    TestSupport.waitFor(() -> rows.getChildCount() == 2, 20);
    assertEquals("en", tts(a).getCurrentLanguage().getLanguage());
    assertTrue(tts(first).isShutdown());
    // Favouriting the first row stores es-ES, the right-side language, as its from-code.
    rows.getChildAt(0).findViewById(R.id.img_fav).performClick();
    saveFavourite("chat");
    assertEquals("es-ES", S2TextDatabase.getInstance(a).getFavorites().get(0).getFav_from_code());
  }

  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test public void cameraTranslatorReadsAndTranslates() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    CameraSource.setTestFrame(TestSupport.printed("Good morning"));
    CameraTranslator a = Robolectric.buildActivity(CameraTranslator.class).setup().get();
    assertEquals("English", text(a, R.id.txtTarget));
    SurfaceView surface = a.findViewById(R.id.surfaceView);
    // The fake surface holder never creates the surface on its own, so every registered callback
    // is fired by hand to start the camera that feeds the test frame.
    for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
    TestSupport.waitFor(() -> text(a, R.id.text_view).contains("Good morning"), 30);
    pick(a, R.id.bottomspinner, "Spanish");
    // The picked target is saved under TRANSLATE_TO_TEXT before the write-search button translates
    // the recognised text.
    assertEquals("es-ES", saved(a, Constants.TRANSLATE_TO_TEXT));
    a.findViewById(R.id.btnWriteSearch).performClick();
    TestSupport.waitFor(() -> text(a, R.id.converted_text_view).length() > 0, 20);
    assertEquals("Buenos días", text(a, R.id.converted_text_view));
  }

  @Test public void interstitialIsRequestedAgainAfterNoFill() {
    // Idling the main looper lets the first interstitial request run; the explicit loadAd must
    // then add a second logged New Ad Request, making two in all.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    ((MyApplication) app).loadAd();
    assertEquals(2, ShadowLog.getLogsForTag("onAdLoaded: ").stream().filter(l -> l.msg.equals("New Ad Request")).count());
  }

  /**
   * A Spanish favourite seeded straight into the database shows in the list; tapping it opens the
   * translate screen with the saved text and its language on the from side, and favouriting there
   * adds a second entry at index 1 with es-ES.
   */
  @Test public void favouriteOpensTranslate() {
    LangauagesModel es = lang("Spanish");
    S2TextDatabase.getInstance(app).addFavorite(new FavoriteModel(0, "t", "d", "hola amigo", es.getLanguageName(), es.getImage(), es.getLangaugeCode(), null, null, null));
    Activity fav = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    assertFalse(fav.findViewById(R.id.txt_empty).isShown());
    ((RecyclerView) fav.findViewById(R.id.rvFav)).getChildAt(0).performClick();
    Activity t = Robolectric.buildActivity(TranslateActivity.class, shadowOf(fav).getNextStartedActivity()).setup().get();
    assertEquals("hola amigo", text(t, R.id.first_et));
    assertEquals("Spanish", text(t, R.id.textFrom));
    t.findViewById(R.id.img_fav_first).performClick();
    saveFavourite("again");
    assertEquals("es-ES", S2TextDatabase.getInstance(t).getFavorites().get(1).getFav_from_code());
    // The detail screen, started with no extras, must still build without finishing itself.
    assertFalse(Robolectric.buildActivity(FavoriteDetailActivity.class).setup().get().isFinishing());
  }

  @Test public void languagePickerSearchesAndReturns() {
    // Started with chechname 1, the picker is expected to finish with result code 1 and the chosen
    // model under the user extra.
    Activity a = Robolectric.buildActivity(LanguageActivity.class,
        new Intent(app, LanguageActivity.class).putExtra(LanguageActivity.chechname, 1)).setup().get();
    ((SearchView) a.findViewById(R.id.searchView)).setQuery("espa", false);
    // Idling the main looper lets the filtered list lay out before its rows are counted; the query
    // espa must leave exactly one language.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    RecyclerView list = a.findViewById(R.id.revLanguage);
    assertEquals(1, list.getChildCount());
    list.getChildAt(0).findViewById(R.id.langBg).performClick();
    assertTrue(a.isFinishing());
    assertEquals(1, shadowOf(a).getResultCode());
    assertEquals("es-ES", ((LangauagesModel) shadowOf(a).getResultIntent().getSerializableExtra("user")).getLangaugeCode());
  }

  /**
   * The policy page must be loaded over https, end with the expected page name and have JavaScript
   * enabled.
   */
  @Test public void privacyPolicyLoadsPage() {
    Activity a = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
    WebView web = a.findViewById(R.id.privacypolicyWebView);
    assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("privacy-policy-for-speech-to-text.html"));
    assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
    assertTrue(web.getSettings().getJavaScriptEnabled());
  }
}

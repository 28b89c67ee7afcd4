/*
 * Robolectric tests that drive the IndexActivity hub through its tabs, dialogs and features. hub
 * starts the hub with an optional action extra. tab clicks a tab button and returns the fragment
 * in R.id.fragment. pick and say answer the language picker and the speech recogniser that the
 * last click started. tts reads the private TextToSpeech field t1 of a fragment or adapter.
 * addFavourite saves through the favourite dialog. setUp allows overlays and resets both database
 * singletons, and the LocalTranslate rule applies to every test.
 */
package com.bravevan.appsol.techonologies.speaktotext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.speech.RecognizerIntent;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.bravevan.appsol.techonologies.speaktotext.activities.*;
import com.bravevan.appsol.techonologies.speaktotext.fragments.*;
import com.bravevan.appsol.techonologies.speaktotext.listners.PurchaseListener;
import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;
import com.bravevan.appsol.techonologies.speaktotext.utils.*;
import com.cytatec.voicetyping.dictationapp.voicerecognition.TestSupport;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.CropImageActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.SettingsActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.fragments.CameraFragment;
import com.google.android.gms.vision.CameraSource;
import com.google.firebase.database.FirebaseDatabase;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HubTest {
  @Rule public TestSupport.LocalTranslate translate = new TestSupport.LocalTranslate();
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    ShadowSettings.setCanDrawOverlays(true);
    ReflectionHelpers.setStaticField(S2TextDatabase.class, "mInstance", null);
    ReflectionHelpers.setStaticField(com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase.class, "mInstance", null);
  }

  private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  private IndexActivity hub(String action) {
    Intent i = new Intent(app, IndexActivity.class);
    // A null action launches with no extra, which opens STTFragment.
    if (action != null) i.putExtra("action", action);
    IndexActivity a = Robolectric.buildActivity(IndexActivity.class, i).setup().get();
    idle();
    return a;
  }

  private static Fragment tab(IndexActivity hub, int id) {
    // An id of 0 clicks nothing and only drains the looper, returning whatever fragment is
    // showing.
    if (id != 0) hub.findViewById(id).performClick();
    idle();
    return hub.getSupportFragmentManager().findFragmentById(R.id.fragment);
  }

  private static String text(Object root, int id) {
    // root may be an activity or a view; either way the id must name a TextView.
    View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    return ((TextView) v).getText().toString();
  }

  /** Answers the language picker the click opened with the language of this code. */
  private static void pick(Activity a, String code) {
    ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(LanguageActivity.class.getName(), req.intent.getComponent().getClassName());
    // Sends the model whose code matches as the user extra, with result code 1. A code that
    // matches nothing sends no result.
    for (LangauagesModel m : Constants.readyCountryNameFlagForSpinnerData(a))
      if (m.getLangaugeCode().equals(code)) shadowOf(a).receiveResult(req.intent, 1, new Intent().putExtra("user", m));
    idle();
  }

  /** Answers the recogniser the click opened; returns the language it listened in. */
  private static String say(Activity a, String said) {
    ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, req.intent.getAction());
    // The recogniser reports one candidate, the given phrase, with RESULT_OK.
    shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(said))));
    idle();
    // The language is read from the request, so callers can check which pane's language was used.
    return req.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
  }

  /**
   * Works on fragments and adapters alike, as long as they keep their TextToSpeech in a field
   * named t1.
   */
  private static ShadowTextToSpeech tts(Object f) { return shadowOf((android.speech.tts.TextToSpeech) ReflectionHelpers.getField(f, "t1")); }

  private static void addFavourite(View heart, String title) {
    heart.performClick();
    Dialog d = ShadowDialog.getLatestDialog();
    ((EditText) d.findViewById(R.id.edtInput)).setText(title);
    d.findViewById(R.id.btnOk).performClick();
    // Three seconds of looper time let delayed work after saving run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
  }

  @Test
  public void splashTypesItsTextAndStartOpensHub() {
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The splash starts blank with Start disabled.
    assertEquals("", text(splash, R.id.splashText));
    assertFalse(splash.findViewById(R.id.btnStart).isEnabled());
    // Eight seconds of looper time let the text finish typing.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
    assertEquals("Tap the mic and start speaking", text(splash, R.id.splashText));
    splash.findViewById(R.id.btnStart).performClick();
    assertEquals(IndexActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void hubTabsSwapFragmentAndTitle() {
    IndexActivity hub = hub(null);
    // With no action, the hub opens on STTFragment with the stt title.
    assertTrue(tab(hub, 0) instanceof STTFragment);
    assertEquals(app.getString(R.string.sttTab), text(hub, R.id.toolBar_text));
    // anim_tts leads to TranslateFragment with the translate title.
    assertTrue(tab(hub, R.id.anim_tts) instanceof TranslateFragment);
    assertEquals(app.getString(R.string.translateTab), text(hub, R.id.toolBar_text));
    assertTrue(tab(hub, R.id.anim_conversation) instanceof ConversationFragment);
    assertTrue(tab(hub, R.id.anim_camera) instanceof CameraFragment);
    assertTrue(tab(hub, R.id.anim_favorite) instanceof FavoriteFragment);
    assertEquals(app.getString(R.string.favoriteTab), text(hub, R.id.toolBar_text));
  }

  @Test
  public void dayNightSwitchRestartsInTheOtherTheme() {
    // Toggling the mode relaunches the splash after two seconds and kills the process. A fresh hub
    // then uses MyTheme_Dark, so the choice outlives the process.
    hub(null).findViewById(R.id.switch_mode).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    assertEquals((long) R.style.MyTheme_Dark, (long) shadowOf(hub(null)).callGetThemeResId());
  }

  @Test
  public void settingsOpensCytatecSettingsAndBackAsksBeforeLeaving() {
    IndexActivity hub = hub(null);
    ((ViewGroup) hub.findViewById(R.id.switch_mode).getParent().getParent()).getChildAt(2).performClick();
    // The click above, on the third child of switch_mode's grandparent, must open
    // SettingsActivity.
    Intent next = shadowOf(hub).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    // Building it checks that the screen starts from that intent.
    Robolectric.buildActivity(SettingsActivity.class, next).setup();
    // Back asks first: Cancel keeps the hub, and OK finishes it.
    hub.onBackPressed();
    ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
    assertFalse(hub.isFinishing());
    hub.onBackPressed();
    ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    assertTrue(hub.isFinishing());
  }

  @Test
  public void actionExtraOpensItsTab() {
    // Parallel arrays: action i must show shown[i] with the action's own title. ttsTab and sttTab
    // both show STTFragment and differ only in title.
    int[] actions = {R.string.cameraTab, R.string.ttsTab, R.string.translateTab, R.string.sttTab, R.string.conversationTab};
    Class<?>[] shown = {CameraFragment.class, STTFragment.class, TranslateFragment.class, STTFragment.class, ConversationFragment.class};
    for (int i = 0; i < actions.length; i++) {
      IndexActivity hub = hub(app.getString(actions[i]));
      assertEquals(shown[i], tab(hub, 0).getClass());
      assertEquals(app.getString(actions[i]), text(hub, R.id.toolBar_text));
    }
  }

  @Test
  public void updateAndPurchaseDialogs() {
    // Puts vc 14 and string banner flags under the users node; the finally block clears it so
    // later tests do not see it.
    FirebaseDatabase.getInstance().getReference().child("users")
        .setValue(Map.of("vc", 14, "isBannerAd", "false", "isBannerAd_test", "false"));
    idle();
    try {
      IndexActivity hub = hub(null);
      // OK on the first dialog opens the app's store page.
      ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
      assertEquals("market://details?id=" + app.getPackageName(), shadowOf(hub).getNextStartedActivity().getDataString());
      ((PurchaseListener) ReflectionHelpers.getField(app, "listener")).onPurchased();
      // Once the app's PurchaseListener has been called directly, lifetime_ads_remove is marked
      // owned, and pressing purchase must set the IAP preference.
      BillingProcessor.setOwnedForTesting("lifetime_ads_remove");
      ShadowDialog.getLatestDialog().findViewById(R.id.btn_purchase).performClick();
      assertTrue(SharedPrefManager.getBooleanPrefVal(app, Constants.IAP));
    } finally {
      FirebaseDatabase.getInstance().getReference().child("users").setValue(null);
    }
  }

  @Test
  public void sttTabDictatesAndReadsAloud() {
    // RECORD_AUDIO is granted so the mic goes straight to the recogniser instead of asking for the
    // permission.
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    IndexActivity hub = hub(null);
    Fragment f = tab(hub, 0);
    f.getView().findViewById(R.id.img_speak).performClick();
    // The default language is en-GB, and the heard text lands in speak2textEt.
    assertEquals("en-GB", say(hub, "hello world"));
    assertEquals("hello world", text(f.getView(), R.id.speak2textEt));
    f.getView().findViewById(R.id.soundMicBtn).performClick();
    // soundMicBtn reads the box aloud.
    assertEquals("hello world", tts(f).getLastSpokenText());
  }

  @Test
  public void sttAndTranslateTabsKeepTextWhenTheRecogniserHearsNothing() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    IndexActivity hub = hub(null);
    View v = tab(hub, 0).getView();
    ((EditText) v.findViewById(R.id.speak2textEt)).setText("keep me");
    v.findViewById(R.id.img_speak).performClick();
    // A cancelled recognition with no results must leave the box as it was.
    shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
    assertEquals("keep me", text(v, R.id.speak2textEt));
    View tr = tab(hub, R.id.anim_tts).getView();
    tr.findViewById(R.id.btn_mic).performClick();
    shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
    // The translate pane started empty and stays empty after a cancel.
    assertEquals("", text(tr, R.id.first_et));
    // AllSpeakToTextActivity gets the same check on its own.
    Activity all = Robolectric.buildActivity(AllSpeakToTextActivity.class).setup().get();
    all.findViewById(R.id.img_speak).performClick();
    shadowOf(all).receiveResult(shadowOf(all).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
    assertEquals("", text(all, R.id.speak2textEt));
  }

  @Test
  public void ttsTabReadsInThePickedLanguage() {
    // The ttsTab action reuses the STT fragment, where img_speak speaks the text instead of
    // listening.
    IndexActivity hub = hub(app.getString(R.string.ttsTab));
    Fragment f = tab(hub, 0);
    View v = f.getView();
    v.findViewById(R.id.language_btn).performClick();
    pick(hub, "es-ES");
    assertEquals("Spanish", text(v, R.id.countryName));
    ((EditText) v.findViewById(R.id.speak2textEt)).setText("hola amigo");
    v.findViewById(R.id.img_speak).performClick();
    assertEquals("hola amigo", tts(f).getLastSpokenText());
    // Speech follows the picked language, es-ES.
    assertEquals(new Locale("es", "ES"), tts(f).getCurrentLanguage());
  }

  @Test
  public void sttTabNothingToSpeakNoPermissionNoRecogniser() {
    IndexActivity hub = hub(null);
    View v = tab(hub, 0).getView();
    // With an empty box the speak button only shows a toast.
    v.findViewById(R.id.soundMicBtn).performClick();
    assertEquals("Nothing to Speak", ShadowToast.getTextOfLatestToast());
    v.findViewById(R.id.img_speak).performClick();
    // Without RECORD_AUDIO, the mic asks for the permission first.
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(hub).getNextStartedActivityForResult().intent.getAction());
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // checkActivities(true) lets only resolvable intents start. With no recogniser available, the
    // app must report the device as unsupported.
    shadowOf(app).checkActivities(true);
    v.findViewById(R.id.img_speak).performClick();
    assertEquals("Sorry your device not supported", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void translateTabTranslatesThroughTheServer() throws Exception {
    IndexActivity hub = hub(null);
    // anim_tts opens the translate tab, and its second pane is then set to Spanish.
    Fragment f = tab(hub, R.id.anim_tts);
    View v = f.getView();
    v.findViewById(R.id.second_languageBtn).performClick();
    pick(hub, "es-ES");
    ((EditText) v.findViewById(R.id.first_et)).setText("good morning");
    v.findViewById(R.id.tranlate_btn_main).performClick();
    // Translation finishes off the main thread, so the test polls, with a limit of 30, until the
    // target box fills.
    TestSupport.waitFor(() -> !text(v, R.id.second_et).isEmpty(), 30);
    assertEquals("buenos días", text(v, R.id.second_et));
    // btn_sound reads the translation in the target language.
    v.findViewById(R.id.btn_sound).performClick();
    assertEquals("buenos días", tts(f).getLastSpokenText());
    assertEquals(new Locale("es", "ES"), tts(f).getCurrentLanguage());
  }

  @Test
  public void emptyTextUnsupportedPairAndOffline() throws Exception {
    IndexActivity hub = hub(null);
    View v = tab(hub, R.id.anim_tts).getView();
    // Empty source text is refused with a toast.
    v.findViewById(R.id.tranlate_btn_main).performClick();
    assertEquals("Please Write Some thing to Translate", ShadowToast.getTextOfLatestToast());
    v.findViewById(R.id.second_languageBtn).performClick();
    pick(hub, "fr-FR");
    ((EditText) v.findViewById(R.id.first_et)).setText("good morning");
    v.findViewById(R.id.tranlate_btn_main).performClick();
    // For English to French the call ends with a log under the Translation tag, and the target box
    // stays empty.
    TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("Translation").isEmpty(), 30);
    assertEquals("", text(v, R.id.second_et));
    View c = tab(hub, R.id.anim_conversation).getView();
    // The property sends the conversation request to a loopback port so it fails. The test waits
    // for the progress dialog to close and expects no row.
    System.setProperty("translate.base", "http://127.0.0.1:1");
    ((EditText) c.findViewById(R.id.etTextInput)).setText("good morning");
    c.findViewById(R.id.btnWriteSearch).performClick();
    Dialog progress = ShadowDialog.getLatestDialog();
    TestSupport.waitFor(() -> !progress.isShowing(), 30);
    assertEquals(0, ((RecyclerView) c.findViewById(R.id.dataRecyclerView)).getChildCount());
  }

  @Test
  public void conversationTabTranslatesBothSides() throws Exception {
    IndexActivity hub = hub(null);
    Fragment f = tab(hub, R.id.anim_conversation);
    View v = f.getView();
    // Top pane English, bottom pane Spanish.
    v.findViewById(R.id.topspinner).performClick();
    pick(hub, "en-GB");
    v.findViewById(R.id.bottomspinner).performClick();
    pick(hub, "es-ES");
    RecyclerView rows = v.findViewById(R.id.dataRecyclerView);
    v.findViewById(R.id.btnTranslateFromInput).performClick();
    // The from button listens in the top pane's language.
    assertEquals("en-GB", say(hub, "good morning"));
    TestSupport.waitFor(() -> rows.getChildCount() == 1, 30);
    Object first = rows.getAdapter();
    assertEquals("buenos días", text(rows.getChildAt(0), R.id.translatedToText));
    // The translation is read aloud in the bottom pane's language.
    assertEquals("buenos días", tts(f).getLastSpokenText());
    assertEquals(new Locale("es", "ES"), tts(f).getCurrentLanguage());
    v.findViewById(R.id.btnTranslateToInput).performClick();
    // The to button listens in Spanish and then speaks in English.
    assertEquals("es-ES", say(hub, "buenos días"));
    TestSupport.waitFor(() -> rows.getChildCount() == 2, 30);
    assertEquals(new Locale("en", "GB"), tts(f).getCurrentLanguage());
    // The earlier adapter's engine is shut down once a new adapter replaces it, and the last one
    // is shut down when the tab is left.
    assertTrue(tts(first).isShutdown());
    Object last = rows.getAdapter();
    tab(hub, R.id.anim_favorite);
    assertTrue(tts(last).isShutdown());
    // A new hub shows the same two languages, so the choice is stored.
    View again = tab(hub(null), R.id.anim_conversation).getView();
    assertEquals("English", text(again, R.id.txtSource));
    assertEquals("Spanish", text(again, R.id.txtTarget));
  }

  @Test
  public void cameraTabCapturesToTheCropScreen() {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    IndexActivity hub = hub(null);
    View v = tab(hub, R.id.anim_camera).getView();
    // setTestFrame supplies a 64 x 48 frame for the capture; it is reset afterwards so later tests
    // do not receive it.
    CameraSource.setTestFrame(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
    SurfaceView surface = v.findViewById(R.id.surfaceView);
    // surfaceCreated is called by hand on each registered callback, so the fragment sees a ready
    // surface.
    for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
    v.findViewById(R.id.img_capture).performClick();
    idle();
    CameraSource.setTestFrame(null);
    assertEquals(CropImageActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void favouritesTabListsCopiesSharesAndDeletes() {
    IndexActivity hub = hub(null);
    View stt = tab(hub, 0).getView();
    ((EditText) stt.findViewById(R.id.speak2textEt)).setText("remember this");
    // Saved from the STT tab under the title Note.
    addFavourite(stt.findViewById(R.id.img_fav), "Note");
    View v = tab(hub, R.id.anim_favorite).getView();
    View row = ((RecyclerView) v.findViewById(R.id.rvFav)).getChildAt(0);
    assertEquals("Note", text(row, R.id.txt_title));
    assertEquals("remember this", text(row, R.id.txt_detail));
    // Each copy adds one to ads_count_val; three seconds between copies let delayed work run.
    int ads = Constants.ads_count_val;
    for (int i = 0; i < 2; i++) {
      row.findViewById(R.id.btnCopy).performClick();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
    assertEquals(ads + 2, Constants.ads_count_val);
    // The clipboard holds the detail text, not the title.
    assertEquals("remember this", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    row.findViewById(R.id.btnShare).performClick();
    Intent chooser = shadowOf(hub).getNextStartedActivity();
    // Share opens a chooser that wraps an intent whose EXTRA_TEXT is the detail.
    assertEquals("remember this", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    row.findViewById(R.id.btnDelete).performClick();
    // Delete removes the favourite from the database and shows the empty message without closing
    // the hub.
    assertTrue(S2TextDatabase.getInstance(app).getFavorites().isEmpty());
    assertEquals(View.VISIBLE, v.findViewById(R.id.txt_empty).getVisibility());
    assertFalse(hub.isFinishing());
  }

  @Test
  public void translateFavouriteKeepsPaneLanguageInTheDatabaseCytatecOpened() {
    // The voicerecognition package's database is opened before the hub starts.
    com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase.getInstance(app).getFavorites();
    IndexActivity hub = hub(null);
    View tr = tab(hub, R.id.anim_tts).getView();
    tr.findViewById(R.id.second_languageBtn).performClick();
    pick(hub, "es-ES");
    ((EditText) tr.findViewById(R.id.second_et)).setText("hola");
    // The heart of the second pane saves that pane's text.
    addFavourite(tr.findViewById(R.id.img_fav_second), "Greeting");
    // The favourite records the second pane's language, es-ES, as its from code.
    assertEquals("es-ES", S2TextDatabase.getInstance(app).getFavorites().get(0).getFav_from_code());
    View row = ((RecyclerView) tab(hub, R.id.anim_favorite).getView().findViewById(R.id.rvFav)).getChildAt(0);
    assertEquals("hola", text(row, R.id.txt_detail));
  }
}

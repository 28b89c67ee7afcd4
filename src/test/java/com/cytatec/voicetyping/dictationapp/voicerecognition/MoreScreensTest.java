/*
 * Checks the favourites, history, FAQ and settings screens against a database singleton rebuilt
 * before every test. Each test seeds rows through S2TextDatabase, builds the screen with
 * Robolectric, reaches rows as RecyclerView children and then checks the database, clipboard,
 * recorded intents, the shadow TextToSpeech held by the adapter, or shared preferences. Searches
 * set the SearchView query without submitting it and then poll until the filtered list reaches the
 * expected size.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.*;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.*;
import com.cytatec.voicetyping.dictationapp.voicerecognition.notification.NotificationService;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** Favourites, History, FAQs, Settings. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private S2TextDatabase db;

  /**
   * Clearing the static mInstance field makes getInstance create a new object for this test's
   * application instead of returning the one cached by an earlier test.
   */
  @Before public void freshDb() {
    ReflectionHelpers.setStaticField(S2TextDatabase.class, "mInstance", null);
    db = S2TextDatabase.getInstance(app);
  }

  /**
   * The index counts attached child views, not adapter positions; it matches the data only because
   * these short lists have every row laid out.
   */
  private static View row(RecyclerView rv, int i, int id) {
    return rv.getChildAt(i).findViewById(id);
  }

  private static String text(View v) {
    return ((TextView) v).getText().toString();
  }

  /**
   * Passing false sets the text without submitting, so filtering must come from the query-text
   * listener; the wait only ends once exactly one row is attached, so the query must match a
   * single entry.
   */
  private static void search(Activity a, RecyclerView rv, String q) throws Exception {
    ((SearchView) a.findViewById(R.id.searchView)).setQuery(q, false);
    TestSupport.waitFor(() -> rv.getChildCount() == 1, 5);
  }

  @Test
  public void favoritesListedSearchedSpokenCopiedSharedRemoved() throws Exception {
    // Registers a package under the speech engine's package name so the package manager reports it
    // as installed before the screen is built.
    PackageInfo tts = new PackageInfo();
    tts.packageName = "com.google.android.tts";
    shadowOf(app.getPackageManager()).installPackage(tts);
    db.addFavorite(new FavoriteModel(0, "hello friend", null, "hola amigo", null, null, "en-GB", null, null, "es-ES"));
    db.addFavorite(new FavoriteModel(0, "good night", null, "buenas noches", null, null, "en-GB", null, null, "es-ES"));
    Activity a = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    RecyclerView rv = a.findViewById(R.id.rv_fav);
    // The later-added entry is expected first, and the view with id txt_fav_source shows the
    // translated string.
    assertEquals("buenas noches", text(row(rv, 0, R.id.txt_fav_source)));
    // The stored text is lower case, so finding it with an upper-case query shows that matching
    // ignores case.
    search(a, rv, "FRIEND");
    row(rv, 0, R.id.img_fav_speak).performClick();
    // The adapter's private t1 field is read by reflection so its shadow can report what was
    // spoken and in which language.
    TextToSpeech t1 = ReflectionHelpers.getField(rv.getAdapter(), "t1");
    assertEquals("hola amigo", shadowOf(t1).getLastSpokenText());
    // Speaking switches the engine to the entry's target language tag, es-ES.
    assertEquals(java.util.Locale.forLanguageTag("es-ES"), shadowOf(t1).getCurrentLanguage());
    row(rv, 0, R.id.img_fav_copy).performClick();
    assertEquals("hola amigo", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    row(rv, 0, R.id.img_fav_share).performClick();
    // Sharing goes through a chooser, and the real send intent travels inside it as EXTRA_INTENT.
    Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("hola amigo", share.getStringExtra(Intent.EXTRA_TEXT));
    row(rv, 0, R.id.img_fav_remove).performClick();
    // After the only visible row is removed, the other favourite stays in the database and the
    // screen finishes.
    assertEquals("buenas noches", db.getFavorites().get(0).getFav_detail());
    assertEquals(1, db.getFavorites().size());
    assertTrue(a.isFinishing());
  }

  @Test
  public void favoriteRemovedWhileSearchingStaysGoneAndSpeechEndsWithScreen() throws Exception {
    PackageInfo tts = new PackageInfo();
    tts.packageName = "com.google.android.tts";
    shadowOf(app.getPackageManager()).installPackage(tts);
    db.addFavorite(new FavoriteModel(0, "hello friend", null, "hola amigo", null, null, "en-GB", null, null, "es-ES"));
    db.addFavorite(new FavoriteModel(0, "good friend", null, "buen amigo", null, null, "en-GB", null, null, "es-ES"));
    db.addFavorite(new FavoriteModel(0, "good night", null, "buenas noches", null, null, "en-GB", null, null, "es-ES"));
    ActivityController<FavoriteActivity> c = Robolectric.buildActivity(FavoriteActivity.class).setup();
    RecyclerView rv = c.get().findViewById(R.id.rv_fav);
    ((SearchView) c.get().findViewById(R.id.searchView)).setQuery("amigo", false);
    // The query matches two translated strings, so matching also covers the translated text.
    TestSupport.waitFor(() -> rv.getChildCount() == 2, 5);
    row(rv, 0, R.id.img_fav_remove).performClick();
    ((SearchView) c.get().findViewById(R.id.searchView)).setQuery("", false);
    // Clearing the filter shows two items, so the removal made under the filter also left the
    // unfiltered list.
    TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2, 5);
    TextToSpeech t1 = ReflectionHelpers.getField(rv.getAdapter(), "t1");
    // Destroying through the controller runs pause, stop and destroy, and by then the adapter's
    // speech engine must be shut down.
    c.destroy();
    assertTrue(shadowOf(t1).isShutdown());
  }

  @Test
  public void historyTapAfterSearchOpensTranslatorWithThatEntry() throws Exception {
    // The last constructor argument is 2 here and 1 for the third entry; the test expects the
    // entry with 1 to be listed first and to start nothing when tapped.
    db.addHistory(new HistoryModel(null, "where is the train", "donde esta el tren", "English", "Spanish", "en-GB", "es-ES", 2));
    db.addHistory(new HistoryModel(null, "good morning", "buenos dias", "English", "Spanish", "en-GB", "es-ES", 2));
    db.addHistory(new HistoryModel(null, "chat line", "linea", "English", "Spanish", "en-GB", "es-ES", 1));
    Activity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
    RecyclerView rv = a.findViewById(R.id.rv_his);
    assertEquals("chat line", text(row(rv, 0, R.id.txt_fav_source)));
    rv.getChildAt(0).performClick();
    assertNull(shadowOf(a).getNextStartedActivity());
    // Only the first entry's translation contains "tren", so one row remains, and tapping it must
    // open TranslatorActivity.
    search(a, rv, "tren");
    rv.getChildAt(0).performClick();
    Intent open = shadowOf(a).getNextStartedActivity();
    assertEquals(TranslatorActivity.class.getName(), open.getComponent().getClassName());
    // The started intent carries the source text under Constants.EXTRA_TEXT.
    assertEquals("where is the train", open.getStringExtra(Constants.EXTRA_TEXT));
  }

  @Test
  public void historyRemovedWhileSearchingStaysGoneAndSpeechEndsWithScreen() throws Exception {
    PackageInfo tts = new PackageInfo();
    tts.packageName = "com.google.android.tts";
    shadowOf(app.getPackageManager()).installPackage(tts);
    db.addHistory(new HistoryModel(null, "where is the train", "donde esta el tren", "English", "Spanish", "en-GB", "es-ES", 2));
    db.addHistory(new HistoryModel(null, "the train is late", "el tren llega tarde", "English", "Spanish", "en-GB", "es-ES", 2));
    db.addHistory(new HistoryModel(null, "good morning", "buenos dias", "English", "Spanish", "en-GB", "es-ES", 2));
    ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class).setup();
    RecyclerView rv = c.get().findViewById(R.id.rv_his);
    ((SearchView) c.get().findViewById(R.id.searchView)).setQuery("train", false);
    // Two source texts contain "train", so two rows remain before the first one is removed.
    TestSupport.waitFor(() -> rv.getChildCount() == 2, 5);
    row(rv, 0, R.id.img_fav_remove).performClick();
    ((SearchView) c.get().findViewById(R.id.searchView)).setQuery("", false);
    TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2, 5);
    TextToSpeech t1 = ReflectionHelpers.getField(rv.getAdapter(), "t1");
    c.destroy();
    assertTrue(shadowOf(t1).isShutdown());
  }

  @Test
  public void faqQuestionsExpandOneAnswerAtATime() {
    Activity a = Robolectric.buildActivity(FAQsActivity.class).setup().get();
    RecyclerView rv = a.findViewById(R.id.rv_faqs);
    // All six FAQ rows are attached, so child indexes line up with questions.
    assertEquals(6, rv.getChildCount());
    // Opening one answer closes any other open answer, and tapping the open question again closes
    // it.
    rv.getChildAt(4).performClick();
    assertTrue(row(rv, 4, R.id.txt_answer).isShown());
    assertTrue(text(row(rv, 4, R.id.txt_answer)).contains("Settings -> Remove Ads"));
    rv.getChildAt(1).performClick();
    assertFalse(row(rv, 4, R.id.txt_answer).isShown());
    assertTrue(row(rv, 1, R.id.txt_answer).isShown());
    rv.getChildAt(1).performClick();
    assertFalse(row(rv, 1, R.id.txt_answer).isShown());
  }

  @Test
  public void settingsDefaultTargetAndRemoveAds() {
    Activity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    // Arabic is the default target shown before any choice is saved.
    assertEquals("Arabic", text(a.findViewById(R.id.txt_other_lang)));
    a.findViewById(R.id.txt_other_lang).performClick();
    // The label starts the picker for a result; the shadow captures that request so a reply can be
    // delivered by hand.
    Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
    for (LangauagesModel m : Constants.readyCountryNameFlagForSpinnerData(a))
      if (m.getLangaugeCode().equals("es-ES")) shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("user", m));
    assertEquals("Spanish", text(a.findViewById(R.id.txt_other_lang)));
    assertEquals("es-ES", SharedPrefManager.getSavedObjectFromPreference(a, Constants.MyPrefs,
        Constants.TRANSLATE_TO_TEXT, LangauagesModel.class).getLangaugeCode());
    a.findViewById(R.id.txt_remove_ads).performClick();
    assertEquals(IAPActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void settingsWidgetNeedsOverlayPermission() {
    Activity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    assertFalse(Constants.isWidgetOn(a));
    View on = a.findViewById(R.id.action_widget_on);
    on.setPressed(true);
    on.performClick();
    // Without overlay permission, the switch opens a dialog whose OK button sends the user to the
    // overlay permission settings.
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
    // Once overlays are allowed, the same click turns the widget on without a dialog.
    ShadowSettings.setCanDrawOverlays(true);
    on.performClick();
    assertTrue(Constants.isWidgetOn(a));
    a.findViewById(R.id.action_widget_off).performClick();
    assertFalse(Constants.isWidgetOn(a));
  }

  @Test
  public void settingsNotificationOnOffAndBlockedAsks() {
    Activity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    String service = NotificationService.class.getName();
    // Setting up the screen has already started NotificationService, so that start is the first
    // one recorded.
    assertEquals(service, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    a.findViewById(R.id.action_notification_off).performClick();
    assertFalse(SharedPrefManager.isEnableService(a));
    assertEquals(service, shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    a.findViewById(R.id.action_notification_on).performClick();
    assertTrue(SharedPrefManager.isEnableService(a));
    // With notifications blocked, turning the switch on asks first; answering no leaves the
    // preference off.
    shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
    View on = a.findViewById(R.id.action_notification_on);
    on.setPressed(true);
    on.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.noButton).performClick();
    assertFalse(SharedPrefManager.isEnableService(a));
    on.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
    int code = shadowOf(a).getLastRequestedPermission().requestCode;
    // Dropping earlier recorded starts ensures the next assertion sees only the activity started
    // by the denial.
    shadowOf(a).clearNextStartedActivities();
    // The result callback is called directly with the request code from the last permission
    // request, and a denial must open the app's notification settings.
    a.onRequestPermissionsResult(code, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
  }
}

/*
 * Robolectric tests of the phrase-book screen: tapping a category fills the sentence list, and
 * tapping a sentence translates it through the local translate server started by the rule. Each
 * test opens the screen with openCategory(). The test first installs a package under the TTS
 * engine name, then asserts the six categories, taps one, and only then takes the sentence list,
 * because that list is filled by the tap. The target language comes either from saved preferences
 * or from the picker, whose result is fed back with receiveResult. Before each test the database
 * singleton is cleared, so history from one test never reaches the next.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.SentenceAdapter;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.*;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhraseBookTest {
  /**
   * The rule starts a new server before each test and stops it after, so every test talks to its
   * own instance.
   */
  @Rule public TestSupport.LocalTranslate server = new TestSupport.LocalTranslate();
  private Activity a;
  private ActivityController<PhraseBookActivity> screen;
  private RecyclerView rows;

  @Before public void freshDb() {
    // Clears the static singleton, so the next getInstance builds a database for this test's
    // application instead of reusing one from a previous test.
    ReflectionHelpers.setStaticField(S2TextDatabase.class, "mInstance", null);
  }

  /**
   * Gives null when no language has the code "es-ES"; callers would then fail later with a
   * NullPointerException rather than a clear message.
   */
  private static LangauagesModel spanish() {
    for (LangauagesModel m : Constants.readyCountryNameFlagForSpinnerData(RuntimeEnvironment.getApplication()))
      if (m.getLangaugeCode().equals("es-ES")) return m;
    return null;
  }

  /**
   * A negative row reads a view on the activity itself, for example text(-1, R.id.textTo) reads
   * the target label. Otherwise it reads the view with that id inside the given attached list row.
   */
  private String text(int row, int id) {
    return ((TextView) (row < 0 ? a.findViewById(id) : rows.getChildAt(row).findViewById(id))).getText().toString();
  }

  private void openCategory(int row) {
    PackageInfo tts = new PackageInfo();
    tts.packageName = "com.google.android.tts";
    // The package is registered before the activity is built, so anything the screen checks while
    // it is created already sees it installed.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tts);
    a = (screen = Robolectric.buildActivity(PhraseBookActivity.class).setup()).get();
    RecyclerView cats = a.findViewById(R.id.rv_phrases);
    // Exactly six category rows must be attached before the tap; a change in category count breaks
    // every test here.
    assertEquals(6, cats.getChildCount());
    cats.getChildAt(row).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    rows = a.findViewById(R.id.rv_list);
  }

  @Test
  public void categoryTapListsItsSentencesAndPickerSetsTarget() {
    openCategory(0);
    assertEquals("I would like to book a room for two nights.", text(0, R.id.txt_original));
    // With no saved target, the label must start as "Arabic".
    assertEquals("Arabic", text(-1, R.id.textTo));
    a.findViewById(R.id.second_languageBtn).performClick();
    Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
    // The picker returns the chosen language under the extra "user"; the screen must show it and
    // save it as the new target.
    shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("user", spanish()));
    assertEquals("Spanish", text(-1, R.id.textTo));
    assertEquals("es-ES", SharedPrefManager.getSavedObjectFromPreference(a, Constants.MyPrefs,
        Constants.TRANSLATE_TO_TEXT, LangauagesModel.class).getLangaugeCode());
  }

  @Test
  public void sentenceTapTranslatesThenCopyAndSpeak() throws Exception {
    // Saves Spanish before the screen is built, so the sentence adapter starts with that target.
    SharedPrefManager.setTranslatioToTextLan(RuntimeEnvironment.getApplication(), spanish());
    openCategory(1);
    assertEquals("Good morning, how are you?", text(0, R.id.txt_original));
    rows.getChildAt(0).performClick();
    // Translation finishes on a background thread and posts back to the main looper, so this polls
    // for up to 30 seconds.
    TestSupport.waitFor(() -> !text(0, R.id.txt_translated).isEmpty(), 30);
    // Only the start of the translation is fixed, so trailing punctuation or wording from the
    // server may vary.
    assertTrue(text(0, R.id.txt_translated).startsWith("Buenos días"));
    rows.getChildAt(0).findViewById(R.id.btnCopy).performClick();
    assertEquals(text(0, R.id.txt_translated), ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    assertEquals(a.getString(R.string.text_copies_success), ShadowToast.getTextOfLatestToast());
    rows.getChildAt(0).findViewById(R.id.btnSpeak).performClick();
    // Reads the adapter's private TextToSpeech field "t1" by reflection; renaming that field
    // breaks this test.
    TextToSpeech tts = ReflectionHelpers.getField(rows.getAdapter(), "t1");
    assertEquals(text(0, R.id.txt_translated), shadowOf(tts).getLastSpokenText());
    assertEquals(java.util.Locale.forLanguageTag("es-ES"), shadowOf(tts).getCurrentLanguage());
    screen.destroy();
    // Destroying the screen must shut the engine down, so speech resources do not outlive the
    // activity.
    assertTrue(shadowOf(tts).isShutdown());
  }

  @Test
  public void unsupportedTargetGivesNoTranslationAndBackReturnsToCategories() throws Exception {
    // No target is saved here, so the screen uses its default target, which must yield an empty
    // translation.
    openCategory(2);
    rows.getChildAt(0).performClick();
    // Waits on the first sentence's progress flag rather than on its text, because the text stays
    // empty when translation fails.
    TestSupport.waitFor(() -> !((SentenceAdapter) rows.getAdapter()).getSentenceModels().get(0).isPbShow(), 30);
    assertEquals("", text(0, R.id.txt_translated));
    a.findViewById(R.id.img_menu).performClick();
    // The menu button must restart the phrase book and finish the current screen.
    assertEquals(PhraseBookActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertTrue(a.isFinishing());
    Activity top = Robolectric.buildActivity(PhraseBookActivity.class).setup().get();
    // A freshly opened phrase book has nothing to go back to: Back must finish it without starting
    // another activity.
    top.onBackPressed();
    assertTrue(top.isFinishing());
    assertNull(shadowOf(top).getNextStartedActivity());
  }
}

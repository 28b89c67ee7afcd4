package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.fragments.SentenceFragment;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.SentenceAdapter;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.S2TextDatabase;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhraseBookTest {
  @Rule public TestSupport.LocalTranslate server = new TestSupport.LocalTranslate();

  @Before public void freshDb() {
    ReflectionHelpers.setStaticField(S2TextDatabase.class, "mInstance", null);
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static LangauagesModel lang(String code) {
    for (LangauagesModel m : Constants.readyCountryNameFlagForSpinnerData(RuntimeEnvironment.getApplication()))
      if (m.getLangaugeCode().equals(code)) return m;
    throw new AssertionError(code);
  }

  private static Activity openCategory(int row) {
    PackageInfo tts = new PackageInfo();
    tts.packageName = "com.google.android.tts";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tts);
    Activity a = Robolectric.buildActivity(PhraseBookActivity.class).setup().get();
    RecyclerView cats = a.findViewById(R.id.rv_phrases);
    assertEquals(6, cats.getAdapter().getItemCount());
    cats.getChildAt(row).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return a;
  }

  @Test
  public void categoryTapListsItsSentencesAndPickerSetsTarget() {
    Activity a = openCategory(0);
    RecyclerView rows = a.findViewById(R.id.rv_list);
    assertEquals("I would like to book a room for two nights.",
        ((TextView) rows.getChildAt(0).findViewById(R.id.txt_original)).getText().toString());
    assertEquals("Arabic", text(a, R.id.textTo));
    a.findViewById(R.id.second_languageBtn).performClick();
    Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
    shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("user", lang("es-ES")));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Spanish", text(a, R.id.textTo));
    assertEquals("es-ES", SharedPrefManager.getSavedObjectFromPreference(a, Constants.MyPrefs,
        Constants.TRANSLATE_TO_TEXT, LangauagesModel.class).getLangaugeCode());
  }

  @Test
  public void sentenceTapTranslatesThenCopyAndSpeak() throws Exception {
    SharedPrefManager.setTranslatioToTextLan(RuntimeEnvironment.getApplication(), lang("es-ES"));
    Activity a = openCategory(1);
    RecyclerView rows = a.findViewById(R.id.rv_list);
    rows.getChildAt(0).performClick();
    TestSupport.waitFor(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.txt_translated)).getText().length() > 0, 30);
    String es = ((TextView) rows.getChildAt(0).findViewById(R.id.txt_translated)).getText().toString();
    System.out.println("translated: " + ((TextView) rows.getChildAt(0).findViewById(R.id.txt_original)).getText() + " -> " + es);
    rows.getChildAt(0).findViewById(R.id.btnCopy).performClick();
    ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(es, cb.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals(a.getString(R.string.text_copies_success), ShadowToast.getTextOfLatestToast());
    rows.getChildAt(0).findViewById(R.id.btnSpeak).performClick();
    TextToSpeech tts = ReflectionHelpers.getField(rows.getAdapter(), "t1");
    assertEquals(es, shadowOf(tts).getLastSpokenText());
  }

  @Test
  public void unsupportedTargetGivesNoTranslationAndBackReturnsToCategories() throws Exception {
    Activity a = openCategory(2);
    RecyclerView rows = a.findViewById(R.id.rv_list);
    rows.getChildAt(0).performClick();
    SentenceAdapter adapter = (SentenceAdapter) rows.getAdapter();
    TestSupport.waitFor(() -> !adapter.getCategoryModels().get(0).isPbShow(), 30);
    assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_translated)).getText().toString());
    a.findViewById(R.id.img_menu).performClick();
    assertEquals(PhraseBookActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertTrue(a.isFinishing());
    Activity top = Robolectric.buildActivity(PhraseBookActivity.class).setup().get();
    top.onBackPressed();
    assertTrue(top.isFinishing());
    assertEquals(null, shadowOf(top).getNextStartedActivity());
  }
}

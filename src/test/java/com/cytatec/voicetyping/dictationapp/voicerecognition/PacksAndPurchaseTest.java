/*
 * Robolectric tests that drive the language-pack screen and the purchase screen through their
 * views, as a user would tap them. Each test first sets which translation models are on the device
 * through the shared RemoteModelManager. It then opens LanguagesActivity with open(), which waits
 * until both lists have drawn rows. It finds rows by their visible name with row() and asserts how
 * rows move between the "all" and "downloaded" lists, which dialogs show and which activity starts
 * next. The purchase tests build IAPActivity directly, then check the stored IAP flag and the ad
 * frame of a freshly built LanguagesActivity.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.LanguagesActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.TranslatorActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.IAPActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Offline language packs and the remove-ads purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class PacksAndPurchaseTest {
  /**
   * Downloads and deletes made through this manager change which rows the activity shows in its
   * two lists, and the assertions rely on that.
   */
  private final RemoteModelManager models = RemoteModelManager.getInstance();

  @Before
  public void onlyEnglishOnDeviceAndBillingReady() {
    // Removing Spanish, French and German before each test gives every test the same starting set,
    // so row counts and the purchase limit are predictable.
    for (String l : new String[] {"es", "fr", "de"}) models.deleteDownloadedModel(model(l));
    // Runs the callbacks the deletions posted to the main looper, so they have finished before any
    // activity is built.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void freeDownloadWithoutAdShowsProgressThenMovesRow() throws Exception {
    LanguagesActivity a = open();
    int before = all(a).getChildCount();
    row(all(a), "Spanish").findViewById(R.id.langBg).performClick();
    // Accepts with the positive button of the dialog the tap opened, which is the path that must
    // start the download at once.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    boolean progress = false;
    // Steps one main-looper task at a time rather than idling, because a full idle could finish
    // the download and remove the row before the progress bar is ever seen. The loop also ends if
    // the row disappears first, and the assertion after it then fails.
    while (!progress && row(all(a), "Spanish") != null) {
      progress = row(all(a), "Spanish").findViewById(R.id.pb_lang).getVisibility() == View.VISIBLE;
      shadowOf(Looper.getMainLooper()).runOneTask();
    }
    assertTrue(progress);
    TestSupport.waitFor(() -> row(downloaded(a), "Spanish") != null, 5);
    assertNull(row(all(a), "Spanish"));
    // Moving the row must shrink the "all" list by exactly one view, not only add a row to the
    // other list.
    assertEquals(before - 1, all(a).getChildCount());
  }

  @Test
  public void searchFiltersTheList() throws Exception {
    LanguagesActivity a = open();
    ((SearchView) a.findViewById(R.id.searchView)).setQuery("span", false);
    TestSupport.waitFor(() -> all(a).getChildCount() == 1, 5);
    assertNotNull(row(all(a), "Spanish"));
  }

  @Test
  public void deleteAsksThenRemovesModel() throws Exception {
    models.download(model("es"), null);
    LanguagesActivity a = open();
    row(downloaded(a), "Spanish").findViewById(R.id.img_download_lang).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    while (row(downloaded(a), "Spanish") != null) shadowOf(Looper.getMainLooper()).runOneTask();
    Thread.sleep(500);
    // After a half-second pause the "all" list must have one row view per adapter item, so the
    // re-added row is bound and the list agrees with its adapter.
    assertEquals(all(a).getChildCount(), all(a).getAdapter().getItemCount());
    TestSupport.waitFor(() -> row(all(a), "Spanish") != null, 5);
    assertNull(row(downloaded(a), "Spanish"));
    // Only the one model that setup left on the device should still be listed as downloaded.
    assertEquals(1, downloaded(a).getChildCount());
  }

  @Test
  public void downloadedRowOpensTranslatorWithThatTarget() throws Exception {
    models.download(model("es"), null);
    LanguagesActivity a = open();
    row(downloaded(a), "Spanish").findViewById(R.id.langBg).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(TranslatorActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra(Constants.SHOW_AD, false));
    // The saved target is checked only for the quoted code "es" inside the stored string. It is
    // not parsed, so any stored format that holds that token passes.
    assertTrue(SharedPrefManager.getStringPrefVal(a, Constants.TRANSLATE_TO_TEXT).contains("\"es\""));
  }

  @Test
  public void limitPurchaseAndPaidPaths() throws Exception {
    LanguagesActivity a = open();
    row(all(a), "French").findViewById(R.id.langBg).performClick();
    // With only the setup models on the device the tap still shows a dialog. Its negative button
    // must lead to the purchase screen.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(IAPActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // Closes the first screen before another LanguagesActivity is opened on the same application.
    a.finish();

    // With Spanish and German also downloaded, the next French tap must skip the dialog and go
    // straight to the purchase screen; the free limit counts the models already on the device.
    models.download(model("es"), null);
    models.download(model("de"), null);
    LanguagesActivity full = open();
    row(all(full), "French").findViewById(R.id.langBg).performClick();
    assertFalse(dialogShown());
    assertEquals(IAPActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());

    // Once the paid flag is stored, the same tap must download French with no dialog and no
    // purchase screen.
    SharedPrefManager.setIAP(full, true);
    row(all(full), "French").findViewById(R.id.langBg).performClick();
    TestSupport.waitFor(() -> row(downloaded(full), "French") != null, 5);
    assertFalse(dialogShown());
  }

  @Test
  public void purchaseButtonLeavesUnpaidUserWithAds() {
    Activity iap = Robolectric.buildActivity(IAPActivity.class).setup().get();
    assertTrue(iap.findViewById(R.id.btn_purchase).isShown());
    iap.findViewById(R.id.btn_purchase).performClick();
    assertFalse(SharedPrefManager.getBooleanPrefVal(iap, Constants.IAP));
    // A fresh LanguagesActivity reads the unchanged flag and must still show its ad frame.
    assertEquals(View.VISIBLE, languagesAdFrame().getVisibility());
  }

  @Test
  public void ownedProductRemovesAds() {
    // Marks this product id as owned before the screen is built, so the purchase click finds it
    // already bought and stores the IAP flag.
    BillingProcessor.setOwnedForTesting("lifetime_ads_remove");
    Activity iap = Robolectric.buildActivity(IAPActivity.class).setup().get();
    iap.findViewById(R.id.btn_purchase).performClick();
    assertTrue(SharedPrefManager.getBooleanPrefVal(iap, Constants.IAP));
    assertEquals(View.GONE, languagesAdFrame().getVisibility());
  }

  @Test
  public void offlinePurchaseShowsError() {
    Activity iap = Robolectric.buildActivity(IAPActivity.class).setup().get();
    // A null active network makes the screen see no connection, so the purchase click must show
    // the connection toast instead of starting billing.
    shadowOf((ConnectivityManager) iap.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    iap.findViewById(R.id.btn_purchase).performClick();
    assertEquals("Please make sure you're connected to the internet", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Builds a new LanguagesActivity each call, so the ad frame reflects the IAP flag stored at that
   * moment. It idles so work posted during setup has run before visibility is read.
   */
  private static View languagesAdFrame() {
    LanguagesActivity a = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return a.findViewById(R.id.ad_frame);
  }

  /**
   * Checks isShowing as well, because the latest dialog may be left over and dismissed from an
   * earlier step of the same test.
   */
  private static boolean dialogShown() {
    return ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing();
  }

  private static TranslateRemoteModel model(String l) { return new TranslateRemoteModel.Builder(l).build(); }

  /**
   * Waits up to five seconds for at least one row in each list. A case with an empty downloaded
   * list would therefore time out here rather than open.
   */
  private static LanguagesActivity open() throws Exception {
    LanguagesActivity a = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
    TestSupport.waitFor(() -> all(a).getChildCount() > 0 && downloaded(a).getChildCount() > 0, 5);
    return a;
  }

  private static RecyclerView all(LanguagesActivity a) { return a.findViewById(R.id.rv_all_lang); }

  private static RecyclerView downloaded(LanguagesActivity a) { return a.findViewById(R.id.rv_downloaded_lang); }

  /**
   * Scans only the row views currently attached, not the adapter data, and compares names exactly.
   * A row that is not drawn gives null, which the callers read as "not in this list".
   */
  private static View row(RecyclerView rv, String name) {
    for (int i = 0; i < rv.getChildCount(); i++)
      if (((TextView) rv.getChildAt(i).findViewById(R.id.txtLanguages)).getText().toString().equals(name)) return rv.getChildAt(i);
    return null;
  }
}

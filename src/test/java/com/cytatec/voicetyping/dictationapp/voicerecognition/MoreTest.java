/*
 * Checks the tiles of MoreActivity by their position in the first child of frame_container, where
 * each tap returns the next activity start that the shadow recorded. The tests cover which screen
 * or link each tile opens, the rating dialog's two outcomes, and the more-apps tile falling back
 * to a web address when its store link cannot be opened.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.*;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Tiles in layout order: phrase book, favourites, history, FAQs, settings, more apps, rate, share, privacy. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
  private Activity more;

  /**
   * JUnit makes a new test instance for every test, so the activity is built on the first tap of
   * each test and reused by the later taps.
   */
  private Intent tap(int tile) {
    if (more == null) more = Robolectric.buildActivity(MoreActivity.class).setup().get();
    ((ViewGroup) ((ViewGroup) more.findViewById(R.id.frame_container)).getChildAt(0)).getChildAt(tile).performClick();
    return shadowOf(more).getNextStartedActivity();
  }

  @Test
  public void tilesOpenTheirScreensAndPrivacyPolicy() {
    Class<?>[] screens = {PhraseBookActivity.class, FavoriteActivity.class, HistoryActivity.class,
        FAQsActivity.class, SettingsActivity.class};
    // The first five tiles map by index onto the listed activity classes.
    for (int i = 0; i < screens.length; i++) assertEquals(screens[i].getName(), tap(i).getComponent().getClassName());
    Intent privacy = tap(8);
    assertEquals(Intent.ACTION_VIEW, privacy.getAction());
    // The privacy tile opens the link stored in the string resource privacy_policy_link.
    assertEquals(more.getString(R.string.privacy_policy_link), privacy.getDataString());
  }

  @Test
  public void rateUsSendsGoodRatingToStoreAndAsksFeedbackForLowOne() {
    // The rate tile starts no activity; it shows a dialog instead.
    assertNull(tap(6));
    Dialog d = ShadowDialog.getLatestDialog();
    ((RatingBar) d.findViewById(R.id.dialog_rating_rating_bar)).setRating(2);
    assertTrue(d.isShowing());
    // A rating of 2 keeps the dialog open and reveals the feedback area.
    assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_rating_feedback).getVisibility());
    tap(6);
    ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rating_rating_bar)).setRating(5);
    // A rating of 5 opens the store page for this package and stores has_rated as true.
    assertEquals("market://details?id=" + more.getPackageName(), shadowOf(more).getNextStartedActivity().getDataString());
    assertTrue(SharedPrefManager.getBooleanPrefVal(more, "has_rated"));
  }

  @Test
  public void shareSendsPlayLinkAndMoreAppsFallsBackToWeb() {
    Intent share = tap(7).getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
        "https://play.google.com/store/apps/details?id=com.cytatec.voicetyping.dictationapp.voicerecognition"));
    assertEquals("market://search?q=pub:Sample%20Publisher", tap(5).getDataString());
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Sample%20Publisher"));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    shadowOf(more.getPackageManager()).addResolveInfoForIntent(web, browser);
    // checkActivities(true) makes startActivity throw when no activity resolves an intent; only
    // the web address has a resolver, so the market start fails and the tile must fall back to the
    // web link.
    shadowOf(more.getApplication()).checkActivities(true);
    assertEquals(web.getDataString(), tap(5).getDataString());
  }
}

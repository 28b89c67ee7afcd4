/*
 * Walks the app from its launcher entry to the home screen under Robolectric. It asks the package
 * manager for the single launcher activity of this package, builds it, advances simulated time
 * until Start becomes enabled, clicks Start and builds HomeActivity from the intent that the click
 * recorded. A second test removes the active network and expects Start to be enabled as soon as
 * the splash screen is set up. The helper show prints every visible text and renders the window to
 * a PNG, which depends on the native graphics mode set on the class so that drawing produces real
 * pixels.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app from its launcher activity (README's start command), shows its screen, presses Start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
  @Test
  public void launcherShowsSplashAndStartOpensHome() throws Exception {
    // Limiting the query to the app's own package keeps other launcher entries out, so the size
    // check below only passes if the manifest declares exactly one launcher activity.
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
    assertEquals(1, found.size());
    // The class is loaded from the resolved manifest name, so the test follows whichever activity
    // the manifest marks as launcher instead of naming one.
    Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
    View start = splash.findViewById(R.id.btn_start);
    assertFalse(start.isEnabled());
    // Robolectric's main looper is paused, so delayed work runs only when idled; eight simulated
    // seconds must cover whatever delay enables Start.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
    show(splash, "target/splash.png");
    assertTrue(start.isEnabled());
    start.performClick();
    // The shadow records started activities instead of launching them; a click that started
    // nothing would leave null here and fail on getComponent.
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    // Building HomeActivity with the captured intent hands it the same extras the splash screen
    // put there.
    Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    show(home, "target/home.png");
    assertTrue(((TextView) home.findViewById(R.id.txt_mic)).isShown());
  }

  @Test
  public void offlineSplashEnablesStartAtOnce() {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes the device look offline before the splash activity is created.
    shadowOf(cm).setActiveNetworkInfo(null);
    Activity splash = Robolectric.buildActivity(com.cytatec.voicetyping.dictationapp.voicerecognition.activities.SplashActivity.class).setup().get();
    assertTrue(splash.findViewById(R.id.btn_start).isEnabled());
  }

  static void show(Activity a, String png) throws Exception {
    View root = a.getWindow().getDecorView();
    System.out.println("== " + a.getClass().getSimpleName() + " shows:");
    printTexts(root);
    // createBitmap rejects a zero width or height, so this only works because setup has already
    // laid out the decor view.
    Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(b));
    // The relative path resolves against the working directory, and its parent folder is created
    // on first use.
    new java.io.File(png).getParentFile().mkdirs();
    // PNG is lossless, so the quality value 100 has no effect on the output.
    try (FileOutputStream o = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    System.out.println("== saved " + png);
  }

  /**
   * Walks the tree depth first and returns at the first hidden view, so an entire hidden subtree
   * is skipped; empty texts are not printed.
   */
  static void printTexts(View v) {
    if (!v.isShown()) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
  }
}

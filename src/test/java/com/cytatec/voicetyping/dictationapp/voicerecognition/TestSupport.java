/*
 * Helpers shared by the Robolectric tests: a JUnit rule that points the app at a local translate
 * server, a loop that waits for background results, and a bitmap of printed words for text
 * recognition.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import translateserver.TranslateServer;

/** Shared test helpers: the local translate server as a rule, waiting on background work, a printed text image. */
public final class TestSupport {
  private TestSupport() {}

  /** Starts the local translate server and points the app's one translate setting at it. */
  public static class LocalTranslate extends ExternalResource {
    private TranslateServer server;

    @Override protected void before() throws Throwable {
      server = TranslateServer.start();
      // The property is set only after the server is up, so the app never reads a base URL with
      // nothing listening.
      System.setProperty("translate.base", server.baseUrl());
    }

    @Override protected void after() {
      // Clears the property before stopping, so a later test cannot reach a stopped server through
      // it.
      System.clearProperty("translate.base");
      server.stop();
    }
  }

  /** Runs the main looper until the condition holds (background threads post their results there). */
  public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
    // For example seconds = 5 gives a deadline 5000 ms from now; the long literal keeps large
    // values from overflowing int.
    long end = System.currentTimeMillis() + seconds * 1000L;
    while (true) {
      // Idling first runs results that background threads posted, and the condition is checked
      // once more after the deadline before failing.
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + seconds + " s");
      // Sleeps 50 ms between polls so background threads can progress.
      Thread.sleep(50);
    }
  }

  /** A white image with the given words printed in black, as a camera or a photo would show them. */
  public static Bitmap printed(String text) {
    Bitmap b = Bitmap.createBitmap(900, 220, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    c.drawColor(Color.WHITE);
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setColor(Color.BLACK);
    p.setTextSize(72);
    // Baseline y 140 with size 72 keeps the glyphs inside the 220-pixel height. An empty string
    // leaves a plain white image, which the blank-image test relies on.
    c.drawText(text, 40, 140, p);
    return b;
  }
}

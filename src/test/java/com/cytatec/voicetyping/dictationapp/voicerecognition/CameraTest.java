/*
 * Exercises the camera flow under Robolectric with native graphics: live recognition from a fed
 * test frame, still capture into the crop screen, importing a gallery image, cropping and rotating
 * it, and recognising and translating the cropped file. open builds the camera screen, switches
 * tabs and fires the preview surface callbacks by hand; gallery puts a PNG behind a content Uri;
 * crop starts the crop screen on a Uri. The test frame is static on CameraSource, so it is cleared
 * after every test. Asynchronous results are awaited with waitFor rather than asserted at once.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition;

import static com.cytatec.voicetyping.dictationapp.voicerecognition.TestSupport.printed;
import static com.cytatec.voicetyping.dictationapp.voicerecognition.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.CameraActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.CropImageActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.TranslatorActivity;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager;
import com.google.android.gms.vision.CameraSource;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
  @Rule public TestSupport.LocalTranslate translate = new TestSupport.LocalTranslate();
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Without clearing the static frame, one test's printed text would still feed the next test's
   * camera.
   */
  @After public void noFrame() { CameraSource.setTestFrame(null); }

  /** Opens the camera screen on a tab and creates its preview surface, as the device would. */
  private CameraActivity open(int tab, int waitId) throws Exception {
    CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
    // The Live tab loads first, from a worker thread; a tap before it has shown would race it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    // btn_translate exists only once the Live tab has shown, so its presence marks that tab as
    // ready.
    waitFor(() -> a.findViewById(R.id.btn_translate) != null, 5);
    // Tab 0 means stay on Live; any other value is a tab view to click, and waitId is a view only
    // that tab holds, e.g. img_capture for frame_camera.
    if (tab != 0) {
      a.findViewById(tab).performClick();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      waitFor(() -> a.findViewById(waitId) != null, 5);
    }
    SurfaceView sv = a.findViewById(R.id.surfaceView);
    SurfaceHolder holder = shadowOf(sv).getFakeSurfaceHolder();
    // The fake holder does not create a surface itself, so each registered callback is told the
    // surface exists, which starts the preview and its frames.
    for (SurfaceHolder.Callback c : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
    return a;
  }

  /** A picture in the gallery, as the content Uri a picker returns. */
  private Uri gallery(Bitmap b) {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // Encodes the bitmap losslessly as PNG and registers the bytes with the shadow content
    // resolver, so opening the Uri yields that image as a picker's result would.
    b.compress(Bitmap.CompressFormat.PNG, 100, png);
    Uri uri = Uri.parse("content://media/external/images/media/7");
    shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
    return uri;
  }

  private CropImageActivity crop(Uri uri) {
    return Robolectric.buildActivity(CropImageActivity.class, new Intent(app, CropImageActivity.class).putExtra(Constants.Path, uri)).setup().get();
  }

  /**
   * The detected text gains a trailing newline, Hello world becoming Hello world\n, and the
   * translate button must pass that exact text on as EXTRA_TEXT.
   */
  @Test
  public void liveShowsRecognisedTextAndTranslateOpensTranslator() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    CameraSource.setTestFrame(printed("Hello world"));
    CameraActivity a = open(0, R.id.btn_translate);
    TextView text = a.findViewById(R.id.txt_detected_text);
    waitFor(() -> text.getText().toString().equals("Hello world\n"), 30);
    a.findViewById(R.id.btn_translate).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(TranslatorActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("Hello world\n", next.getCharSequenceExtra(Constants.EXTRA_TEXT).toString());
  }

  @Test
  public void captureWritesPictureAndOpensCrop() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    CameraSource.setTestFrame(printed("Hello world"));
    CameraActivity a = open(R.id.frame_camera, R.id.img_capture);
    a.findViewById(R.id.img_capture).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(CropImageActivity.class.getName(), next.getComponent().getClassName());
    File picture = new File(((Uri) next.getParcelableExtra(Constants.Path)).getPath());
    assertTrue(picture.length() > 0);
    Thread.sleep(5); // a second shot in the same second is a new file
    a.findViewById(R.id.img_capture).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Uri second = shadowOf(a).getNextStartedActivity().getParcelableExtra(Constants.Path);
    assertNotEquals(picture.getPath(), second.getPath());
  }

  /**
   * Without the permission granted up front, the camera tab asks for it; answering the request
   * with granted must start the preview so capture reaches the crop screen.
   */
  @Test
  public void cameraTabPreviewStartsOnceCameraIsAllowed() throws Exception {
    CameraSource.setTestFrame(printed("Hello world"));
    CameraActivity a = open(R.id.frame_camera, R.id.img_capture);
    // The request code is read back so the answer matches whatever code the screen used.
    int code = shadowOf(a).getLastRequestedPermission().requestCode;
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    a.onRequestPermissionsResult(code, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
    a.findViewById(R.id.img_capture).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(CropImageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void importedImageIsCroppedRecognisedAndTranslated() throws Exception {
    // Setting es-ES as the target before the camera opens makes the translator output Spanish,
    // Hello world becoming Hola Mundo.
    SharedPrefManager.setTranslatioToTextLan(app, Constants.readyCountryNameFlagForSpinnerData(app).stream()
        .filter(l -> l.getLangaugeCode().equals("es-ES")).findFirst().get());
    CameraActivity camera = open(0, R.id.btn_translate);
    camera.findViewById(R.id.frame_import).performClick();
    Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    Uri image = gallery(printed("Hello world"));
    shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
    // Answering GET_CONTENT with the gallery Uri must forward that same Uri to the crop screen
    // unchanged.
    Intent toCrop = shadowOf(camera).getNextStartedActivity();
    assertEquals(image, toCrop.getParcelableExtra(Constants.Path));

    CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
    CropImageView view = crop.findViewById(R.id.cropImageView);
    // The crop view loads its image asynchronously; a non-null cropped image shows it has one
    // before crop is pressed.
    waitFor(() -> view.getCroppedImage() != null, 5);
    crop.findViewById(R.id.btn_crop).performClick();
    waitFor(crop::isFinishing, 10);
    Intent toTranslator = shadowOf(crop).getNextStartedActivity();
    // Cropping writes temp.png into the app's files directory and hands its file Uri to the
    // translator.
    assertEquals(Uri.fromFile(new File(crop.getFilesDir(), "temp.png")), toTranslator.getParcelableExtra(Constants.Path));

    TranslatorActivity tr = Robolectric.buildActivity(TranslatorActivity.class, toTranslator).setup().get();
    TextView result = tr.findViewById(R.id.txt_stt);
    // Recognition and translation both run asynchronously, so the wait is long; the edit field
    // then holds the recognised text without the trailing newline the live tab shows.
    waitFor(() -> result.getText().length() > 0, 60);
    assertEquals("Hello world", ((TextView) tr.findViewById(R.id.edt_stt)).getText().toString());
    assertEquals("Hola Mundo", result.getText().toString());
  }

  @Test
  public void cropRotatesLeftAndRight() throws Exception {
    Bitmap b = printed("Hi");
    // Marks the top-left pixel so its position after each turn shows how the image moved.
    b.setPixel(0, 0, 0xFFFF0000);
    CropImageActivity crop = crop(gallery(b));
    CropImageView view = crop.findViewById(R.id.cropImageView);
    waitFor(() -> view.getCroppedImage() != null, 5);
    crop.findViewById(R.id.btn_rotate_left).performClick();
    Bitmap left = view.getCroppedImage();
    // After rotate left the width equals the original height, and the mark must sit at the
    // top-right corner (width - 1, 0).
    assertEquals(b.getHeight(), left.getWidth());
    assertEquals(0xFFFF0000, left.getPixel(left.getWidth() - 1, 0));
    crop.findViewById(R.id.btn_right).performClick();
    crop.findViewById(R.id.btn_right).performClick();
    // Two right turns make a half turn, carrying the mark from top-right to bottom-left (0, height
    // - 1).
    Bitmap right = view.getCroppedImage();
    assertEquals(0xFFFF0000, right.getPixel(0, right.getHeight() - 1));
  }

  @Test
  public void failuresLeaveScreensUsable() throws Exception {
    // Crop before any image is shown: the spinner goes away and the screen takes touches again.
    CropImageActivity crop = crop(Uri.parse("content://media/external/images/media/0"));
    crop.findViewById(R.id.btn_crop).performClick();
    View spinner = crop.findViewById(R.id.pb_loading);
    waitFor(() -> spinner.getVisibility() == View.GONE, 5);
    // FLAG_NOT_TOUCHABLE must be cleared, which a masked flags value of 0 shows.
    assertEquals(0, crop.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    // A failed crop must not go on to the translator.
    assertNull(shadowOf(crop).getNextStartedActivity());

    // Camera permission refused: the live tab asks, then says it is required.
    CameraActivity camera = open(0, R.id.btn_translate);
    // This run never granted the camera permission, so the Live tab has requested it; that
    // request's own code is reused for the denial.
    int code = shadowOf(camera).getLastRequestedPermission().requestCode;
    camera.onRequestPermissionsResult(code, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.camera_permission_required), ShadowToast.getTextOfLatestToast());

    // Import cancelled: nothing opens.
    camera.findViewById(R.id.frame_import).performClick();
    Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
    // Clears the queue so the picker intent itself is not mistaken for something the cancelled
    // result started.
    shadowOf(camera).clearNextStartedActivities();
    // A cancelled pick comes back with no data intent.
    shadowOf(camera).receiveResult(pick, Activity.RESULT_CANCELED, null);
    assertNull(shadowOf(camera).getNextStartedActivity());
  }
}

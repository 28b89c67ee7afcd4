/*
 * Robolectric tests for the gallery screens, with MediaStore's images replaced by FakeMedia so the
 * app's own queries run on real SQL. picture writes an actual PNG plus a matching row, so a shown
 * picture can be told apart by its bitmap width. The tests cover the folder list and counts,
 * opening a folder and then its newest picture, and going back. They also cover a row without
 * folder columns, the same flow inside ImportFragment, and storage permission refused and then
 * granted with no pictures.
 */
package com.bravevan.appsol.techonologies.speaktotext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevan.appsol.techonologies.speaktotext.fragments.ImportFragment;
import com.bravevan.appsol.techonologies.speaktotext.gallery.GalleryActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The image gallery: MediaStore folders, a folder's pictures, one picture. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private FakeMedia media;

  /** MediaStore's images table as a real SQLite table, so the app's own selections run on it. */
  public static class FakeMedia extends ContentProvider {
    /**
     * create(null) opens an in-memory database, so each provider instance starts empty.
     */
    final SQLiteDatabase db = SQLiteDatabase.create(null);
    @Override public boolean onCreate() {
      // The columns have no declared types, so SQLite stores whatever is inserted, including null
      // folder columns.
      db.execSQL("create table images(_id integer primary key, _data, _display_name, bucket_display_name, bucket_id, date_added)");
      return true;
    }
    /**
     * The Uri is ignored and no grouping is applied; projection, selection, arguments and sort
     * order go straight to SQLite.
     */
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return db.query("images", p, s, a, null, null, o); }
    /**
     * Every insert goes to the one images table whatever the Uri, and the Uri passed in is
     * returned unchanged.
     */
    @Override public Uri insert(Uri u, ContentValues v) { db.insert("images", null, v); return u; }
    @Override public String getType(Uri u) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  @Before public void setUp() {
    // Registered under the media authority, so Media.EXTERNAL_CONTENT_URI resolves to this
    // provider.
    media = Robolectric.setupContentProvider(FakeMedia.class, "media");
  }

  /** Saves a w x 10 picture in folder/name and lists it in the media store. */
  private String picture(String folder, String name, int w, long added) throws Exception {
    File f = new File(app.getFilesDir(), "DCIM/" + folder + "/" + name);
    f.getParentFile().mkdirs();
    // The image is written with the JVM's ImageIO because the test runs on the host. The height is
    // always 10 and only the width varies.
    ImageIO.write(new BufferedImage(w, 10, BufferedImage.TYPE_INT_RGB), "png", f);
    ContentValues v = new ContentValues();
    v.put(Media.DATA, f.getPath()); v.put(Media.DISPLAY_NAME, name); v.put(Media.BUCKET_DISPLAY_NAME, folder);
    // The folder name's hashCode serves as the bucket id, so pictures in one folder share a
    // bucket.
    v.put(Media.BUCKET_ID, folder.hashCode()); v.put(Media.DATE_ADDED, added);
    app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, v);
    return f.getPath();
  }

  private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  private static RecyclerView grid(Activity a) { return a.findViewById(R.id.folderRecycler); }

  /** Taps the first folder, then its newest picture; returns the picture's width as shown. */
  private static int openFirstPicture(Activity a) {
    grid(a).getChildAt(0).performClick();
    idle();
    // Inside the Camera folder the grid shows its two pictures.
    assertEquals(2, grid(a).getChildCount());
    grid(a).getChildAt(0).performClick();
    idle();
    // The picture appears as the first child of the fragment container, an ImageView holding a
    // BitmapDrawable.
    View shown = ((ViewGroup) a.findViewById(R.id.fragment)).getChildAt(0);
    return ((BitmapDrawable) ((ImageView) shown).getDrawable()).getBitmap().getWidth();
  }

  @Test public void galleryActivityOpensFolderAndPicture() throws Exception {
    // Three pictures in two folders; b.png has the latest date_added.
    picture("Camera", "a.png", 40, 1); picture("Camera", "b.png", 60, 2); picture("Screenshots", "c.png", 30, 3);
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    Activity a = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    idle();
    // Two folders: Camera comes first and shows its count as (2).
    assertEquals(2, grid(a).getChildCount());
    assertEquals("Camera", ((TextView) grid(a).getChildAt(0).findViewById(R.id.folderName)).getText().toString());
    assertEquals("(2)", ((TextView) grid(a).getChildAt(0).findViewById(R.id.folderSize)).getText().toString());
    // Width 60 shows that b.png, the newest picture, opened from the first grid cell.
    assertEquals(60, openFirstPicture(a));
    // Back from the picture returns to the two-folder grid.
    a.onBackPressed();
    idle();
    assertEquals(2, grid(a).getChildCount());
  }

  @Test public void galleryListsFoldersAfterAPictureWithoutBucket() throws Exception {
    ContentValues v = new ContentValues();
    // No bucket columns are set for this row, so its folder name and id are null.
    v.put(Media.DATA, app.getFilesDir() + "/root.png"); v.put(Media.DISPLAY_NAME, "root.png");
    app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, v);
    picture("Camera", "a.png", 40, 1);
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    Activity a = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    idle();
    // The listing still shows just the Camera folder despite the bucketless row.
    assertEquals(1, grid(a).getChildCount());
  }

  @Test public void importFragmentOpensPicture() throws Exception {
    picture("Camera", "a.png", 40, 1); picture("Camera", "b.png", 60, 2);
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    ImportFragment f = new ImportFragment();
    Bundle args = new Bundle();
    // PATH points ImportFragment at the DCIM folder the pictures were written under.
    args.putString("PATH", app.getFilesDir() + "/DCIM/");
    f.setArguments(args);
    ((AppCompatActivity) host).getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commit();
    idle();
    assertEquals(60, openFirstPicture(host));
  }

  @Test public void galleryAsksForStorageAndShowsEmpty() {
    Activity a = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    idle();
    ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
    assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
    // With the permission refused, the gallery sets no adapter and keeps the empty message hidden.
    a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    assertEquals(View.GONE, a.findViewById(R.id.empty).getVisibility());
    assertNull(grid(a).getAdapter());
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    Activity again = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    idle();
    // With permission granted but no pictures, the empty message is shown.
    assertEquals(View.VISIBLE, again.findViewById(R.id.empty).getVisibility());
  }
}

/*
 * Hosts the gallery screens in one container and moves between three levels: the folder list, one
 * folder's pictures, and a single picture browser. The callback registered with the application on
 * create turns folder and picture clicks into fragment swaps. Each swap goes through
 * changeFragment, which posts the transaction to run later and then records its tag. onBackPressed
 * reads that tag to step one level up, rebuilding the folder view from the last folder path and
 * name saved on a folder click; from the folder list it leaves the screen.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.gallery.fragments.GalleryFragment;
import com.bravevan.appsol.techonologies.speaktotext.gallery.fragments.SubGalleryFragment;
import com.bravevan.appsol.techonologies.speaktotext.gallery.fragments.pictureBrowserFragment;

public class GalleryActivity extends AppCompatActivity {
    /**
     * Tag of the last fragment actually committed. It stays empty until the first posted
     * transaction runs, and while it is empty a back press matches no case and does nothing.
     */
    private String CurrentTag = "";
    /**
     * Read only by changeFragment; when it is non-null, it replaces the arguments of
     * picture-browser and camera fragments with a PATH bundle.
     */
    private String folderPath = null;
    /**
     * Kept from the last folder click so a back press from the picture browser can rebuild that
     * folder's view.
     */
    private String lastPictureFolderPath;
    private String lastFolderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        MyApplication myApplication = ((MyApplication) getApplicationContext());
        myApplication.setSubGallery(new com.bravevan.appsol.techonologies.speaktotext.Interfaces.SubGallery() {
            @Override
            public void onGalleryClick(String path, String name) {
                lastPictureFolderPath = path;
                lastFolderName = name;
                Bundle bundle = new Bundle();
                bundle.putString("folderPath", lastPictureFolderPath);
                bundle.putString("folderName", lastFolderName);
                SubGalleryFragment fragment = new SubGalleryFragment();
                fragment.setArguments(bundle);
                changeFragment(fragment, "SubGallery");
            }

            @Override
            public void onSubGalleryClick(ImageView img, String transitionName, pictureBrowserFragment fragment) {
                // The image view and transition name are not used; the given fragment is shown as
                // is.
                changeFragment(fragment, "SubGalleryItem");
            }

        });
        changeFragment(new GalleryFragment(), "Gallery");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the toolbar's up arrow included, acts as back and is reported as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * The transaction is posted to a Handler on the calling thread's looper instead of running at
     * once, so the swap and the CurrentTag update happen after the current message finishes.
     * commitAllowingStateLoss keeps the commit from throwing if the activity state was already
     * saved.
     */
    private void changeFragment(final Fragment fragment, final String CURRENT_TAG) {
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.fragment, fragment, CURRENT_TAG);
                if (CURRENT_TAG.equalsIgnoreCase("SubGalleryItem") || CURRENT_TAG.equalsIgnoreCase("Camera")) {
                    if (folderPath != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PATH", folderPath);
                        // This replaces any bundle the caller had set on the fragment.
                        fragment.setArguments(bundle);
                    }
                }
                fragmentTransaction.commitAllowingStateLoss();
                CurrentTag = CURRENT_TAG;

            }
        };
        Handler mHandler = new Handler();
        mHandler.post(pendingRunnable);
    }


    @Override
    public void onBackPressed() {
        // Each level steps up one: picture browser to its folder, folder to the folder list, and
        // the folder list or camera finish through the default back handling.
        switch (CurrentTag) {
            case "SubGallery":
                changeFragment(new GalleryFragment(), "Gallery");
                break;
            case "SubGalleryItem":
                Bundle bundle = new Bundle();
                bundle.putString("folderPath", lastPictureFolderPath);
                bundle.putString("folderName", lastFolderName);
                SubGalleryFragment subGalleryFragment = new SubGalleryFragment();
                subGalleryFragment.setArguments(bundle);
                changeFragment(subGalleryFragment, "SubGallery");
                break;
            case "Gallery":
                super.onBackPressed();
                break;
            case "Camera":
                super.onBackPressed();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Drops the callback set in onCreate, so the application no longer holds this screen.
        ((MyApplication) getApplicationContext()).setSubGallery(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}

/*
 * Callbacks for a folder click, given the folder path and name, and for a picture click, given the
 * browser fragment to show.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery;

import android.widget.ImageView;

import com.bravevan.appsol.techonologies.speaktotext.gallery.fragments.pictureBrowserFragment;

public interface SubGallery {
    void onGalleryClick(String itemId, String name);

    void onSubGalleryClick(ImageView img, String transitionName, pictureBrowserFragment fragment);
}

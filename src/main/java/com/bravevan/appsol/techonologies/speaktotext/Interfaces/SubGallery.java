/*
 * Declares the two gallery click callbacks that MyApplication relays: one opens a gallery by path
 * and name, and the other handles a media item tapped inside a picture browser.
 */
package com.bravevan.appsol.techonologies.speaktotext.Interfaces;

import android.widget.ImageView;

import com.bravevan.appsol.techonologies.speaktotext.gallery.fragments.pictureBrowserFragment;

public interface SubGallery {
    void onGalleryClick(String gallryPath,String gallryName);
    void onSubGalleryClick(ImageView  imageView, String mediaPath, pictureBrowserFragment  pictureBrowserFragmentx);
}

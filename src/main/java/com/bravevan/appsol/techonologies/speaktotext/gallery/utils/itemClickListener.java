/*
 * Callbacks for gallery taps, either on a single picture or on a folder tile.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery.utils;

import java.util.ArrayList;

public interface itemClickListener {
    void onPicClicked(PicHolder holder, int position, ArrayList<pictureFacer> pics);

    void onPicClicked(String pictureFolderPath, String folderName);
}

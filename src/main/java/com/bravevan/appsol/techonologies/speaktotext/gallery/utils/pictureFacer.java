/*
 * Immutable wrapper around one picture's file path, as read from MediaStore's DATA column.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery.utils;

/**
 * One picture of a folder, by its file path.
 */
public class pictureFacer {
    private final String picturePath;

    public pictureFacer(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getPicturePath() {
        return picturePath;
    }
}

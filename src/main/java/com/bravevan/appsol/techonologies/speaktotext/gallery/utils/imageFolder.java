/*
 * Mutable holder filled while pictures are grouped into folders; the picture count only grows, by
 * one per addpics call.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery.utils;

/**
 * One MediaStore image folder: its path, name, picture count and the picture shown on its tile.
 */
public class imageFolder {
    private String path;
    private String FolderName;
    /**
     * Starts at 0 and has no setter, so it equals the number of addpics calls.
     */
    private int numberOfPics = 0;
    /**
     * File path that pictureFolderAdapter decodes for the folder's tile.
     */
    private String firstPic;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolderName() {
        return FolderName;
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public int getNumberOfPics() {
        return numberOfPics;
    }

    public void addpics() {
        this.numberOfPics++;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }
}

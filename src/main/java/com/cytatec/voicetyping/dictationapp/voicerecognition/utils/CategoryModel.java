/*
 * Mutable holder for a category, made of an integer id, a title and an image string, all set by
 * the constructor and replaceable through setters.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils;

public class CategoryModel {
    private int cat_id;
    private String cat_title;
    private String cat_image;

    /**
     * Values are stored as given, and null strings are accepted and returned unchanged by the
     * getters.
     */
    public CategoryModel(int cat_id, String cat_title, String cat_image) {
        this.cat_id = cat_id;
        this.cat_title = cat_title;
        this.cat_image = cat_image;
    }

    public int getCat_id() {
        return cat_id;
    }

    public String getCat_title() {
        return cat_title;
    }


    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }

    public String getCat_image() {
        return cat_image;
    }

    public void setCat_image(String cat_image) {
        this.cat_image = cat_image;
    }
}

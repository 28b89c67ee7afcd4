/*
 * Record of one saved favorite: an id, title, date and detail text, plus a language name, flag and
 * code for each side of the pairing. Values enter only through the ten-argument constructor and
 * are read through getters, and the class has no setters. An instance is therefore fixed once it
 * is built.
 */
package com.bravevan.appsol.techonologies.speaktotext.model;

public class FavoriteModel {
    private int fav_id;
    private String fav_title;
    private String fav_date;
    private String fav_detail;
    private String fav_from_lang;
    private String fav_from_flag;
    private String fav_from_code;
    private String fav_to_lang;
    private String fav_to_flag;
    private String fav_to_code;

    /**
     * Order matters: the from-side lang, flag and code come before the to-side triple, and all of
     * them are Strings, so swapped arguments still compile.
     */
    public FavoriteModel(int fav_id, String fav_title, String fav_date, String fav_detail, String fav_from_lang, String fav_from_flag, String fav_from_code, String fav_to_lang, String fav_to_flag, String fav_to_code) {
        this.fav_id = fav_id;
        this.fav_title = fav_title;
        this.fav_date = fav_date;
        this.fav_detail = fav_detail;
        this.fav_from_lang = fav_from_lang;
        this.fav_from_flag = fav_from_flag;
        this.fav_from_code = fav_from_code;
        this.fav_to_lang = fav_to_lang;
        this.fav_to_flag = fav_to_flag;
        this.fav_to_code = fav_to_code;
    }

    /**
     * Leaves fav_id at 0 and every string null, and with no setters such an instance stays empty.
     */
    public FavoriteModel() {
    }

    public int getFav_id() {
        return fav_id;
    }

    public String getFav_date() {
        return fav_date;
    }

    public String getFav_detail() {
        return fav_detail;
    }

    public String getFav_title() {
        return fav_title;
    }

    public String getFav_from_code() {
        return fav_from_code;
    }

    public String getFav_from_flag() {
        return fav_from_flag;
    }

    public String getFav_from_lang() {
        return fav_from_lang;
    }

    public String getFav_to_code() {
        return fav_to_code;
    }

    public String getFav_to_flag() {
        return fav_to_flag;
    }

    public String getFav_to_lang() {
        return fav_to_lang;
    }
}

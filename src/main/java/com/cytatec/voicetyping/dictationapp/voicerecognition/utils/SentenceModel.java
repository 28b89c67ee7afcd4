/*
 * Holds one sentence entry: its text, a second text set later through its setter, a category id,
 * and the isExpanded and isPbShow flags, which both start false.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils;

public class SentenceModel {
    private int sen_id;
    private String sen_title,other_sen_title;
    private int cat_id;
    private boolean isExpanded;

    /**
     * sen_id is not assigned here and has no setter, so getSen_id returns 0. other_sen_title stays
     * null until setOther_sen_title is called.
     */
    public SentenceModel(String sen_title,int cat_id) {
        this.sen_title = sen_title;
        this.cat_id = cat_id;
        isExpanded = false;
    }

    public int getSen_id() {
        return sen_id;
    }

    public String getSen_title() {
        return sen_title;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setSen_title(String sen_title) {
        this.sen_title = sen_title;
    }
    public boolean isExpanded() {
        return isExpanded;
    }

    public String getOther_sen_title() {
        return other_sen_title;
    }

    public void setOther_sen_title(String other_sen_title) {
        this.other_sen_title = other_sen_title;
    }

    public boolean isPbShow() {
        return isPbShow;
    }

    public void setPbShow(boolean pbShow) {
        isPbShow = pbShow;
    }

    /**
     * Declared after its accessors; as a boolean field it starts false.
     */
    private  boolean  isPbShow;
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}

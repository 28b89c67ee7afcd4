/*
 * Serializable holder for one language's English and native names, image reference, language code,
 * BCP-47 tag and download flags. The download flags start false, and only the five-argument
 * constructor can set hasDownloaded, which it does for English.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.models;

import java.io.Serializable;

public class LangauagesModel implements Serializable {
    String languageNativeName;
    String image;
    String languageName;
    String langaugeCode;
    String bcp47;
    boolean isDownloading;
    boolean hasDownloaded;

    /**
     * Leaves every field null and both flags false.
     */
    public LangauagesModel(){

    }

    /**
     * Sets only the display fields, so the code and bcp47 stay null and the download flags stay
     * false.
     */
    public LangauagesModel(String image, String languageName, String languageNativeName){
        this.image = image;
        this.languageName = languageName;
        this.languageNativeName = languageNativeName;
    }

    public String getLanguageNativeName() {
        return languageNativeName;
    }

    public String getImage() {
        return image;
    }

    public String getLangaugeCode() {
        return langaugeCode;
    }

    /**
     * bcp47 must be non-null here, because equalsIgnoreCase is called on it.
     */
    public LangauagesModel(String image, String languageName, String languageNativeName, String langaugeCode,String bcp47) {
        this.image = image;
        this.languageName = languageName;
        this.languageNativeName = languageNativeName;
        this.langaugeCode = langaugeCode;
        this.bcp47 = bcp47;
        this.isDownloading = false;
        this.hasDownloaded = false;

        // English counts as already available, so "en" or "EN" gives hasDownloaded true. No setter
        // exists, so this is the only place the flag becomes true.
        if(this.bcp47.equalsIgnoreCase("en")){
            hasDownloaded = true;
        }
    }

    public String getBcp47(){
        return this.bcp47;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLanguageName() {
        return languageName;
    }
    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public boolean hasDownloaded() {
        return hasDownloaded;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setIsDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }
}

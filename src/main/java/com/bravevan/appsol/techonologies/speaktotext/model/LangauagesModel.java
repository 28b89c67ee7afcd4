/*
 * Value object for one language entry, holding an image reference, a display name, a native name
 * and a code. Implementing Serializable lets instances be passed whole in Intent extras or
 * Bundles.
 */
package com.bravevan.appsol.techonologies.speaktotext.model;

import java.io.Serializable;

public class LangauagesModel implements Serializable {
    String image;
    String languageName;
    String languageNativeName;
    String langaugeCode;


    public LangauagesModel() {
    }

    /**
     * This form leaves langaugeCode null, so getLangaugeCode returns null for entries built this
     * way.
     */
    public LangauagesModel(String image, String languageName, String languageNativeName) {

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

    public LangauagesModel(String image, String languageName, String languageNativeName, String langaugeCode) {
        this.image = image;
        this.languageName = languageName;
        this.languageNativeName = languageNativeName;
        this.langaugeCode = langaugeCode;
    }

    /**
     * Only image and languageName have setters, so the native name and code cannot change after
     * construction.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }
}

/*
 * Mutable holder for one translation pair: a flag, text and language code for the source and for
 * the target, plus a private same flag. The string fields are public and also have getters and
 * setters, so either access path reads and changes the same state.
 */
package com.bravevan.appsol.techonologies.speaktotext.model;

public class Translation {
    public String translatedFromFlag;
    public String translatedToFlag;
    public String translatedFromText;
    public String translatedToText;
    public String translatedFromCode;
    public String translatedToCode;
    /**
     * The only private field, reached through isSame and setSame, and it stays false unless set.
     */
    private boolean same;

    /**
     * The order is from-flag, to-flag, from-text, to-text, from-code, to-code, then same, and
     * because the six strings share one type a swap still compiles.
     */
    public Translation(String translatedFromFlag, String translatedToFlag, String translatedFromText, String translatedToText, String translatedFromCode, String translatedToCode,boolean same) {
        this.translatedFromFlag = translatedFromFlag;
        this.translatedToFlag = translatedToFlag;
        this.translatedFromText = translatedFromText;
        this.translatedToText = translatedToText;
        this.translatedFromCode = translatedFromCode;
        this.translatedToCode = translatedToCode;
        this.same=same;
    }

    /**
     * Leaves every string null and same false, so toString prints null for each value until the
     * setters run.
     */
    public Translation() {
    }

    public String getTranslatedFromFlag() {
        return translatedFromFlag;
    }

    public void setTranslatedFromFlag(String translatedFromFlag) {
        this.translatedFromFlag = translatedFromFlag;
    }

    public String getTranslatedToFlag() {
        return translatedToFlag;
    }

    public void setTranslatedToFlag(String translatedToFlag) {
        this.translatedToFlag = translatedToFlag;
    }

    public String getTranslatedFromText() {
        return translatedFromText;
    }

    public void setTranslatedFromText(String translatedFromText) {
        this.translatedFromText = translatedFromText;
    }

    public String getTranslatedToText() {
        return translatedToText;
    }

    public void setTranslatedToText(String translatedToText) {
        this.translatedToText = translatedToText;
    }

    public String getTranslatedFromCode() {
        return translatedFromCode;
    }

    public void setTranslatedFromCode(String translatedFromCode) {
        this.translatedFromCode = translatedFromCode;
    }

    public String getTranslatedToCode() {
        return translatedToCode;
    }

    public void setTranslatedToCode(String translatedToCode) {
        this.translatedToCode = translatedToCode;
    }

    /**
     * Quotes the text and code values but not the two flags, and leaves out same. For example, a
     * from-code of en prints as translatedFromCode='en', while a flag prints bare as
     * translatedFromFlag=value.
     */
    @Override
    public String toString() {
        return "Translation{" +
                "translatedFromFlag=" + translatedFromFlag +
                ", translatedToFlag=" + translatedToFlag +
                ", translatedFromText='" + translatedFromText + '\'' +
                ", translatedToText='" + translatedToText + '\'' +
                ", translatedFromCode='" + translatedFromCode + '\'' +
                ", translatedToCode='" + translatedToCode + '\'' +
                '}';
    }

    public boolean isSame() {
        return same;
    }

    public void setSame(boolean same) {
        this.same = same;
    }
}

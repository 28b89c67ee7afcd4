/*
 * Plain holder for one language: name, nativeName, code and bcp47, read as public fields, with a
 * getter only for code.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.models;

/**
 * One entry of raw/languages.json, filled by Gson.
 */
public class Languages {
    public String name;
    public String nativeName;
    public String code;
    public String bcp47;

    public String getCode() {
        return code;
    }
}

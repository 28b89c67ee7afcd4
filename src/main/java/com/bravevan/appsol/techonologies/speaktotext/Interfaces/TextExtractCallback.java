/*
 * Callback that receives the list of strings produced by a text extraction.
 */
package com.bravevan.appsol.techonologies.speaktotext.Interfaces;

import java.util.List;

public interface TextExtractCallback {
    public void onGetExtractText(List<String> texts);
}

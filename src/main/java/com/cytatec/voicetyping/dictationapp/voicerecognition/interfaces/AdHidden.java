/*
 * Callback pair reporting that an ad has been shown or hidden.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.interfaces;

public interface AdHidden {
    void onAdShown();
    void onAdHidden();
}

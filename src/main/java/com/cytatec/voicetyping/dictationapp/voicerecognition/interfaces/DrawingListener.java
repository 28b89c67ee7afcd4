/*
 * Callback pair reporting that drawing has begun and has finished.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.interfaces;

public interface DrawingListener {
        void onDrawing();
        void onDrawn();
}

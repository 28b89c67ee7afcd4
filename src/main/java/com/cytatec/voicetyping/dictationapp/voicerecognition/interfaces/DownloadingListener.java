/*
 * Callbacks for a download at a list position starting and completing.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.interfaces;

public interface DownloadingListener {
    public void onDownloadStarted(int position);

    public void onDownloaded(int position);
}

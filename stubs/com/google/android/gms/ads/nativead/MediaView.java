// Stand-in for Google Mobile Ads SDK (play-services-ads): view that shows a native ad's media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}

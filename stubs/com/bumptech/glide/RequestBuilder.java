// Stand-in for Glide (com.github.bumptech.glide): loads a drawable resource into an ImageView, synchronously (first frame only, no GIF playback).
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class RequestBuilder {
    private final Context context;
    private final Integer resourceId;

    RequestBuilder(Context context, Integer resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public void into(ImageView view) {
        view.setImageDrawable(context.getDrawable(resourceId));
    }
}

/*
 * Holds one gallery item's view for a RecyclerView adapter and looks up its R.id.image ImageView
 * once, so binding code can set the picture directly without searching the view again.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery.utils;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevan.appsol.techonologies.speaktotext.R;

public class PicHolder extends RecyclerView.ViewHolder {
     public ImageView picture;

     PicHolder(View itemView) {
        super(itemView);
        picture = itemView.findViewById(R.id.image);
    }
}

/*
 * Spaces grid cells evenly by adding a fixed pixel offset around each item.
 */
package com.bravevan.appsol.techonologies.speaktotext.gallery.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same margin (4 dp) on every side of each grid item.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginDecoration(Context context) {
        // Converts dp to px: 4 × density, rounded; at density 2.75 this gives 11 px.
        margin = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add their own margin, so the gap between two cells is 2 ×
        // margin, while the outer edge gets 1 ×.
        outRect.set(margin, margin, margin, margin);
    }
}

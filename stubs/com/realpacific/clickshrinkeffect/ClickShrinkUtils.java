// Stand-in for ClickShrinkEffect (com.realpacific): shrinks a view a little while it is pressed; never consumes touches or clicks.
package com.realpacific.clickshrinkeffect;

import android.view.MotionEvent;
import android.view.View;

public final class ClickShrinkUtils {
    private ClickShrinkUtils() {
    }

    public static void applyClickShrink(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            }
            return false;
        });
    }
}

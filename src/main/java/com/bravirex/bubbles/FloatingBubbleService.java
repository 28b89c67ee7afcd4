/*
 * Abstract started service that puts two overlay windows on screen: an expandable panel, hidden at
 * first, and a bubble that toggles it. A subclass only supplies getConfig. onStartCommand reads it
 * once, while bubbleView is still null, and builds both windows, adding the panel first. Taps flip
 * the expanded flag through setState, and onDestroy removes whichever windows exist. Both windows
 * need the overlay permission handled by FloatingBubblePermissions.
 */
package com.bravirex.bubbles;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows a bubble over other apps; a tap on it opens or closes the expandable view from getConfig().
 */
public abstract class FloatingBubbleService extends Service {
    private WindowManager windowManager;
    private LayoutInflater inflater;
    private View bubbleView;
    private View expandableView;
    /**
     * Tracks the panel's visibility; setState changes both together.
     */
    private boolean expanded = false;

    protected abstract FloatingBubbleConfig getConfig();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands to the same instance find bubbleView set and add no second pair of
        // windows.
        if (bubbleView == null) {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            FloatingBubbleConfig config = getConfig();

            // Inflated with no parent because the window manager becomes its parent; its layout
            // params come from layoutParams instead.
            expandableView = getInflater().inflate(R.layout.floating_expandable_view, null);
            ViewGroup container = expandableView.findViewById(R.id.expandableViewContainer);
            container.setBackgroundColor(config.getExpandableColor());
            // addView throws if the config's view already has a parent, so one view instance can
            // be placed only once.
            container.addView(config.getExpandableView());
            ((ImageView) expandableView.findViewById(R.id.expandableViewTriangle))
                    .setColorFilter(config.getTriangleColor(), PorterDuff.Mode.SRC_IN);
            expandableView.setVisibility(View.GONE);
            // The panel is added before the bubble, so the bubble's window lies above it where
            // they overlap.
            windowManager.addView(expandableView, layoutParams(WindowManager.LayoutParams.MATCH_PARENT, config.getGravity()));

            bubbleView = getInflater().inflate(R.layout.floating_bubble_view, null);
            ((ImageView) bubbleView.findViewById(R.id.bubble_image)).setImageDrawable(config.getBubbleIcon());
            // Toggles from the stored flag, so two taps return to the starting state.
            bubbleView.setOnClickListener(v -> setState(!expanded));
            windowManager.addView(bubbleView, layoutParams(WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private WindowManager.LayoutParams layoutParams(int width, int gravity) {
        // TYPE_APPLICATION_OVERLAY needs API 26 and the overlay permission; FLAG_NOT_FOCUSABLE
        // leaves key input to the app underneath, and TRANSLUCENT allows alpha. Height is always
        // wrap-content; only width varies.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    /** Opens (true) or closes (false) the expandable view. */
    public void setState(boolean expanded) {
        this.expanded = expanded;
        // GONE rather than INVISIBLE, so the closed panel takes no space in its window.
        expandableView.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public Context getContext() {
        return this;
    }

    /**
     * Looked up on first use and cached.
     */
    public LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    @Override
    public void onDestroy() {
        // The null checks cover a service destroyed before onStartCommand built the windows; then
        // windowManager, also unset, is never touched.
        if (bubbleView != null) windowManager.removeView(bubbleView);
        if (expandableView != null) windowManager.removeView(expandableView);
        bubbleView = null;
        expandableView = null;
        super.onDestroy();
    }
}

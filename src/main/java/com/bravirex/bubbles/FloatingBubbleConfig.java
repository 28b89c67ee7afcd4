/*
 * Immutable settings for FloatingBubbleService, built with a fluent Builder. Each builder setter
 * stores its value and returns the same builder for chaining. build copies the five stored values
 * into final fields. Values never set keep Java defaults: null for the icon and view, 0 for the
 * colors and the gravity.
 */
package com.bravirex.bubbles;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Bubble settings. This plain bubble is not dragged, so the remove-target and physics settings are accepted and not used. */
public class FloatingBubbleConfig {
    private final Drawable bubbleIcon;
    private final View expandableView;
    /**
     * Background of the expandable container as a packed ARGB int; the default 0 is fully
     * transparent.
     */
    private final int expandableColor;
    /**
     * Tint for the arrow image, applied with SRC_IN, so the image keeps only its shape and takes
     * this color.
     */
    private final int triangleColor;
    /**
     * Window gravity of the expandable view only; the bubble window always sits at top-start.
     */
    private final int gravity;

    /**
     * Private, so build() is the only way to get an instance; builder changes made after build do
     * not reach a config already built.
     */
    private FloatingBubbleConfig(Builder builder) {
        bubbleIcon = builder.bubbleIcon;
        expandableView = builder.expandableView;
        expandableColor = builder.expandableColor;
        triangleColor = builder.triangleColor;
        gravity = builder.gravity;
    }

    public Drawable getBubbleIcon() {
        return bubbleIcon;
    }

    public View getExpandableView() {
        return expandableView;
    }

    public int getExpandableColor() {
        return expandableColor;
    }

    public int getTriangleColor() {
        return triangleColor;
    }

    public int getGravity() {
        return gravity;
    }

    public static class Builder {
        private Drawable bubbleIcon;
        private View expandableView;
        private int expandableColor;
        private int triangleColor;
        private int gravity;

        public Builder bubbleIcon(Drawable bubbleIcon) {
            this.bubbleIcon = bubbleIcon;
            return this;
        }

        public Builder removeBubbleIcon(Drawable removeBubbleIcon) {
            return this;
        }

        public Builder expandableView(View expandableView) {
            this.expandableView = expandableView;
            return this;
        }

        public Builder expandableColor(int expandableColor) {
            this.expandableColor = expandableColor;
            return this;
        }

        public Builder triangleColor(int triangleColor) {
            this.triangleColor = triangleColor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder physicsEnabled(boolean physicsEnabled) {
            return this;
        }

        public Builder removeBubbleAlpha(float removeBubbleAlpha) {
            return this;
        }

        public FloatingBubbleConfig build() {
            return new FloatingBubbleConfig(this);
        }
    }
}

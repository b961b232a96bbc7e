// Stand-in for the tooltips library (com.tomergoldst.tooltips.ToolTip): a tooltip's settings.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** What to show, where, and how; built by {@link Builder} and shown by {@link ToolTipsManager}. */
public class ToolTip {
    /**
     * Only the above and below positions exist in this stub; the real library can also place a
     * tooltip to the left or right of its anchor.
     */
    public static final int POSITION_ABOVE = 0;
    public static final int POSITION_BELOW = 1;

    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_RIGHT = 2;

    final Context context;
    final View anchorView;
    final ViewGroup rootView;
    final String message;
    final int position;
    final int align;
    final int gravity;
    final int offsetX;
    final int offsetY;
    final boolean arrow;
    final int backgroundColor;
    final int textAppearance;
    final float elevation;

    private ToolTip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        rootView = builder.rootView;
        message = builder.message;
        position = builder.position;
        align = builder.align;
        gravity = builder.gravity;
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
        arrow = builder.arrow;
        backgroundColor = builder.backgroundColor;
        textAppearance = builder.textAppearance;
        elevation = builder.elevation;
    }

    public static class Builder {
        private final Context context;
        private final View anchorView;
        private final ViewGroup rootView;
        private final String message;
        private final int position;
        private int align = ALIGN_CENTER;
        private int gravity = GRAVITY_CENTER;
        private int offsetX;
        private int offsetY;
        private boolean arrow = true;
        private int backgroundColor = 0xFF333333;
        private int textAppearance;
        private float elevation;

        /** The tooltip is added to rootView, on the given side (a POSITION_ constant) of anchorView. */
        public Builder(Context context, View anchorView, ViewGroup rootView, String message, int position) {
            this.context = context;
            this.anchorView = anchorView;
            this.rootView = rootView;
            this.message = message;
            this.position = position;
        }

        public Builder setAlign(int align) {
            this.align = align;
            return this;
        }

        /** Text gravity inside the tooltip: a GRAVITY_ constant. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setTextAppearance(int textAppearance) {
            this.textAppearance = textAppearance;
            return this;
        }

        public Builder setElevation(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}

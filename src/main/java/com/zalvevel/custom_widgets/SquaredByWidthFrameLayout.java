/*
 * Makes a FrameLayout whose height follows its width.
 */
package com.zalvevel.custom_widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout as tall as it is wide, e.g. a grid cell.
 */
public class SquaredByWidthFrameLayout extends FrameLayout {

    public SquaredByWidthFrameLayout(Context context) {
        super(context);
    }

    public SquaredByWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredByWidthFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec, so both are measured against the same
        // constraint. For example, an exact width of 300 px gives a height of 300 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

package com.zalvevel.custom_widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A CardView as tall as it is wide, e.g. a tile of a two-column menu.
 */
public class SquaredByWidthCardView extends CardView {

    public SquaredByWidthCardView(Context context) {
        super(context);
    }

    public SquaredByWidthCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredByWidthCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

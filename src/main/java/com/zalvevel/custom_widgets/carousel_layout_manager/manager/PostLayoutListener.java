package com.zalvevel.custom_widgets.carousel_layout_manager.manager;

import android.view.View;

import com.zalvevel.custom_widgets.carousel_layout_manager.ItemTransformation;

/**
 * Transforms each child after CarouselLayoutManager has placed it, e.g. to zoom the centre item.
 */
public interface PostLayoutListener {

    /**
     * itemPositionToCenterDiff is 0 for the centred item, 1 for the next one, -0.5 half-way to the
     * previous one, and so on.
     */
    ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
}

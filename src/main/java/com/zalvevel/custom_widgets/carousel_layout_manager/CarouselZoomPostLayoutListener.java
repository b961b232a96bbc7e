/*
 * Shrinks each carousel item by its distance from the center and shifts it along the scroll axis
 * by part of the lost size.
 */
package com.zalvevel.custom_widgets.carousel_layout_manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.custom_widgets.carousel_layout_manager.manager.PostLayoutListener;

/**
 * Default post layout listener to achieve zoom effect of current item.
 */
public class CarouselZoomPostLayoutListener implements PostLayoutListener {

    @Override
    public ItemTransformation transformChild(final View child, final float itemPositionToCenterDiff, final int orientation) {
        // scale = 2·(1 − 2/π·atan(|d|+1)): d=0 gives atan(1)=π/4, so 2·(1−0.5)=1; d=1 gives about
        // 0.59; it keeps falling toward 0 as |d| grows and is the same for d and −d.
        final float scale = (float) ((-StrictMath.atan(Math.abs(itemPositionToCenterDiff) + 1.0) * 2.0 / Math.PI + 1.0) * 2.0);
        float translationY;
        float translationX;
        if(orientation == RecyclerView.VERTICAL) {
            translationX = 0;
            final float childHeight = child.getMeasuredHeight();
            final float deltaTranslation = childHeight * (1 - scale) / 2.0f;
            // Shift is half the length lost, signed like the diff; height 100 at d=1 gives about
            // 20.5, and at d=0 signum is 0 so nothing moves.
            translationY = Math.signum(itemPositionToCenterDiff) * deltaTranslation;
        } else {
            translationY = 0;
            final float childWidth = child.getMeasuredWidth();
            final float deltaTranslation = childWidth * (1 - scale) / 2.0f;
            translationX = Math.signum(itemPositionToCenterDiff) * deltaTranslation;
        }
        return new ItemTransformation(scale, scale, translationX, translationY);
    }

}

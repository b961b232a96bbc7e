/*
 * Immutable scale and translation for one item, built by a post layout listener; Lombok's @Data
 * adds getters, equals, hashCode and toString.
 */
package com.zalvevel.custom_widgets.carousel_layout_manager;

import lombok.Data;

/**
 * Item transformation description.
 * Default transformation implementation
 *      {@link com.zalvevel.custom_widgets.carousel_layout_manager.CarouselZoomPostLayoutListener}
 */
@Data
public class ItemTransformation {
    final float mScaleX;
    final float mScaleY;
    final float mTranslationX;
    final float mTranslationY;

    /**
     * Package-private, so only this package creates instances.
     */
    ItemTransformation(final float scaleX, final float scaleY, final float translationX, final float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}

/*
 * Snaps a carousel so its center item is centered once a drag or fling ends, using a flag that
 * records whether the latest motion has already been snapped.
 */
package com.zalvevel.custom_widgets.carousel_layout_manager;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.custom_widgets.carousel_layout_manager.manager.CarouselLayoutManager;

/**
 * This helper class is to scroll to center element when scrolling stops.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrolledToCenter = true;

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            // Other layout managers get no snapping; resetting the flag keeps no pending snap from
            // carrying over.
            scrolledToCenter = true;
            return;
        }

        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) layoutManager;
        if (!scrolledToCenter && RecyclerView.SCROLL_STATE_IDLE == newState) {
            // The offset is applied along the carousel's own axis only, with 0 on the other.
            int offsetToCenter = carouselLayoutManager.getCenterViewOffset();
            if(carouselLayoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                recyclerView.smoothScrollBy(offsetToCenter, 0);
            } else {
                recyclerView.smoothScrollBy(0, offsetToCenter);
            }
            scrolledToCenter = true;
        }
        // Checked after the snap: a snap's own smooth scroll reports settling, which clears the
        // flag again, so the next idle state reads the offset once more.
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {
            scrolledToCenter = false;
        }
    }
}

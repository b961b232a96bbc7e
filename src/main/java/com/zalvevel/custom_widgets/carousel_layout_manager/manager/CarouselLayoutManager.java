/*
 * Positions every child from one scroll offset. Item i is centred when the offset equals i times
 * the item size, and the size is measured once from item 0. onLayoutChildren and scrollBy clamp
 * the offset and call fill. fill rebuilds the visible children around the fractional centre
 * position, applies the PostLayoutListener and notifies selection listeners when the rounded
 * centre changes. scrollToPosition and restored state go through pendingScrollPosition, which is
 * applied on the next layout.
 */
package com.zalvevel.custom_widgets.carousel_layout_manager.manager;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.custom_widgets.carousel_layout_manager.ItemTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items of equal size in one row (or column) with the current item in the centre. Items may
 * scroll between positions; CenterScrollListener snaps to the nearest one. A PostLayoutListener
 * can scale and move each child by its distance from the centre.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private static final String KEY_CENTER_POSITION = "centerPosition";
    private static final int DEFAULT_MAX_VISIBLE_ITEMS = 2;

    private final int orientation;
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = DEFAULT_MAX_VISIBLE_ITEMS;

    /** Scroll distance in px; item i is centred at i * itemSize. */
    private int scrollOffset;
    /**
     * Both sizes are zero until the first layout measures item 0, and onAdapterChanged resets
     * them.
     */
    private int itemWidth;
    private int itemHeight;
    private int pendingScrollPosition = RecyclerView.NO_POSITION;
    /**
     * Starts at NO_POSITION so the first fill always notifies the listeners.
     */
    private int centerItemPosition = RecyclerView.NO_POSITION;

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    public CarouselLayoutManager(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    /**
     * How many items are laid out on each side of the centre one.
     */
    public void setMaxVisibleItems(int maxVisibleItems) {
        // Values below 1 become 1, so at least one neighbour is laid out on each side.
        this.maxVisibleItems = Math.max(1, maxVisibleItems);
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void removeOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.remove(listener);
    }

    public int getCenterItemPosition() {
        int size = itemSize();
        if (getItemCount() == 0 || size == 0) {
            // Before items are measured, a pending target or 0 is reported so a saved position is
            // not lost.
            return pendingScrollPosition != RecyclerView.NO_POSITION ? pendingScrollPosition : 0;
        }
        // For example, with a size of 200 and an offset of 350, 1.75 rounds to position 2.
        return clampPosition(Math.round(scrollOffset / (float) size));
    }

    /**
     * The scroll distance that centres the nearest item; positive scrolls forward.
     */
    public int getCenterViewOffset() {
        // With the numbers above, 2 * 200 - 350 = 50, so scrolling forward by 50 centres item 2.
        return getCenterItemPosition() * itemSize() - scrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Scrolling is refused until children exist, because the offset cannot be mapped without a
        // measured size.
        return orientation == HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL && getChildCount() > 0;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter may have items of another size, so the size is cleared and measured again.
        removeAllViews();
        itemWidth = 0;
        itemHeight = 0;
        scrollOffset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            return;
        }
        if (itemWidth == 0 || itemHeight == 0) {
            // Only item 0 is measured, and its size is used for every item.
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            itemHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            // A pending position is clamped to the item range. For example, with 5 items and a
            // size of 200, position 9 becomes 4, giving an offset of 800.
            scrollOffset = clampPosition(pendingScrollPosition) * itemSize();
            pendingScrollPosition = RecyclerView.NO_POSITION;
        }
        // This re-clamps an offset that is now too large, for example after items were removed.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The distance is computed here and handed to smoothScrollBy, which drives scrollBy frame
        // by frame.
        int delta = clampPosition(position) * itemSize() - scrollOffset;
        if (orientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putInt(KEY_CENTER_POSITION, getCenterItemPosition());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            // The saved centre becomes a pending position because sizes are not known yet at
            // restore time.
            pendingScrollPosition = ((Bundle) state).getInt(KEY_CENTER_POSITION, RecyclerView.NO_POSITION);
            requestLayout();
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        // The returned consumed amount is smaller than delta at either end, which lets
        // RecyclerView stop a fling or show an edge effect.
        int newOffset = Math.max(0, Math.min(scrollOffset + delta, maxScrollOffset()));
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        fill(recycler);
        return consumed;
    }

    /**
     * Lays out the items around the centre, farthest first so the centre one is drawn on top.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // All children go to scrap and are reattached below. Views not reused are recycled at the
        // end.
        detachAndScrapAttachedViews(recycler);
        int size = itemSize();
        float centerPosition = size == 0 ? 0 : scrollOffset / (float) size;
        // The range covers maxVisibleItems beyond the floor and ceiling of the centre. For
        // example, a centre of 1.75 with 2 visible items gives positions 0 to 4 when there are
        // enough items.
        int first = Math.max(0, (int) Math.floor(centerPosition) - maxVisibleItems);
        int last = Math.min(getItemCount() - 1, (int) Math.ceil(centerPosition) + maxVisibleItems);

        List<Integer> positions = new ArrayList<>();
        for (int p = first; p <= last; p++) {
            positions.add(p);
        }
        // Farthest items are added first, so later children draw over them and the centre item is
        // on top.
        positions.sort((a, b) -> Float.compare(Math.abs(b - centerPosition), Math.abs(a - centerPosition)));

        int parentCenterX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int parentCenterY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int position : positions) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            float diff = position - centerPosition;
            int left = parentCenterX - itemWidth / 2;
            int top = parentCenterY - itemHeight / 2;
            if (orientation == HORIZONTAL) {
                // For example, with an item width of 200, position 2 at centre 1.75 has a diff of
                // 0.25 and moves 50 px right of centre.
                left += Math.round(diff * itemWidth);
            } else {
                top += Math.round(diff * itemHeight);
            }
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
            transform(child, diff);
        }
        // The scrap list is copied because recycleView removes entries from it during the loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        notifyCenterItem();
    }

    private void transform(View child, float diff) {
        ItemTransformation t = postLayoutListener == null ? null
                : postLayoutListener.transformChild(child, diff, orientation);
        // A null transformation resets scale and translation, so a recycled view does not keep an
        // earlier transform.
        child.setScaleX(t == null ? 1f : t.getMScaleX());
        child.setScaleY(t == null ? 1f : t.getMScaleY());
        child.setTranslationX(t == null ? 0f : t.getMTranslationX());
        child.setTranslationY(t == null ? 0f : t.getMTranslationY());
    }

    private void notifyCenterItem() {
        int center = getCenterItemPosition();
        if (center != centerItemPosition) {
            centerItemPosition = center;
            for (OnCenterItemSelectionListener listener : selectionListeners) {
                listener.onCenterItemChanged(center);
            }
        }
    }

    private int itemSize() {
        return orientation == HORIZONTAL ? itemWidth : itemHeight;
    }

    private int maxScrollOffset() {
        // For example, 5 items of 200 px give a maximum offset of 800, and an empty adapter gives
        // 0.
        return Math.max(0, getItemCount() - 1) * itemSize();
    }

    private int clampPosition(int position) {
        // With no items the result is 0 and not -1, because the max is applied last.
        return Math.max(0, Math.min(position, getItemCount() - 1));
    }
}

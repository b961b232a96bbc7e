/*
 * Keeps an empty view and an optional visibility view in step with the adapter's item count.
 * setAdapter moves a data observer from the old adapter to the new one. Every count change, and
 * every setter, runs updateViews, so the views can be set before or after the adapter.
 */
package com.zalvevel.custom_widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

/**
 * A list that shows its empty view while its adapter has no items. An optional visibility view (a
 * header, or the list itself) is shown only while there are items.
 */
public class EmptyRecyclerView extends IndexFastScrollRecyclerView {
    @Nullable
    private View emptyView;
    @Nullable
    private View visibilityView;

    /**
     * Only whole-list changes and range inserts and removals are observed, since these are the
     * cases handled that change the item count.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateViews();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateViews();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateViews();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // The observer is taken off the old adapter so that adapter's later changes no longer
        // drive the views.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateViews();
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateViews();
    }

    public void setVisibilityView(@Nullable View visibilityView) {
        this.visibilityView = visibilityView;
        updateViews();
    }

    private void updateViews() {
        // Without an adapter nothing has loaded yet, so neither view shows.
        Adapter adapter = getAdapter();
        boolean hasItems = adapter != null && adapter.getItemCount() > 0;
        if (emptyView != null) {
            // For example, an adapter with 0 items shows the empty view and hides the visibility
            // view. With 3 items it is the other way round.
            emptyView.setVisibility(adapter != null && !hasItems ? VISIBLE : GONE);
        }
        if (visibilityView != null) {
            visibilityView.setVisibility(hasItems ? VISIBLE : GONE);
        }
    }
}

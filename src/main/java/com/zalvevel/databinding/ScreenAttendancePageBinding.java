/*
 * Binds the screen_attendance_page layout: a FrameLayout root containing a content FrameLayout, a
 * ProgressBar, a SwipeRefreshLayout, an EmptyRecyclerView and its EmptyView. Both inflate
 * overloads end in bind, which resolves the five children in order and constructs the binding only
 * if all of them are present. Otherwise it throws with the resource name of the first one missing.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

// @formatter:off
public final class ScreenAttendancePageBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EmptyRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Called only by bind, after each view has been found non-null.
     */
    private ScreenAttendancePageBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull EmptyView emptyView,
            @NonNull ProgressBar progressBar, @NonNull EmptyRecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenAttendancePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenAttendancePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that the inflated layout, not the parent, is returned and bound; it
        // is added to parent by hand only on request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.screen_attendance_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenAttendancePageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is written before each lookup, so a break leaves it on the missing view. For example,
        // if recycler_view and swipe_refresh_layout are both absent, recycler_view is checked
        // first and is the one reported.
        missingId: {
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only after all five lookups pass; the cast requires the layout root to be a
            // FrameLayout.
            return new ScreenAttendancePageBinding((FrameLayout) rootView, contentLayout, emptyView,
                    progressBar, recyclerView, swipeRefreshLayout);
        }
        // Builds the message from the full resource name of the id that failed, not from its raw
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
// @formatter:on

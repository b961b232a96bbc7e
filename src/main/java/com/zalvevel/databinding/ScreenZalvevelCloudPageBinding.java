/*
 * Binds the screen_zalvevel_cloud_page layout, giving typed access to a content container, an
 * EmptyView, a ProgressBar and an EmptyRecyclerView under a FrameLayout root. Either inflate
 * overload inflates the layout and passes the root to bind. bind's lookups run content_layout,
 * empty_view, progress_bar, recycler_view and stop at the first missing ID, throwing with that
 * ID's resource name.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

/**
 * Binding for R.layout.screen_zalvevel_cloud_page. contentLayout is a child carrying the
 * content_layout ID, separate from the FrameLayout root. All four children are required.
 */
public final class ScreenZalvevelCloudPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found with findChildViewById, which skips the root, so this field can never refer to the root
   * even if the root also carried the content_layout ID.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  private ScreenZalvevelCloudPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull EmptyView emptyView,
      @NonNull ProgressBar progressBar, @NonNull EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenZalvevelCloudPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenZalvevelCloudPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, not parent; parent
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.screen_zalvevel_cloud_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenZalvevelCloudPageBinding bind(@NonNull View rootView) {
    int id;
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

      // The root cast happens last, after all four children are found, so a missing child is
      // reported before a wrong root class would be.
      return new ScreenZalvevelCloudPageBinding((FrameLayout) rootView, contentLayout, emptyView,
          progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the screen_drop_off_notes_page layout and returns one object with typed references to
 * its views, wrapping the progress child in a nested binding. Both inflate overloads end in bind,
 * which resolves every required child by id before calling the private constructor, so an instance
 * exists only once all lookups succeed. A missing child aborts with a NullPointerException naming
 * its id, and getRoot hands the root FrameLayout to the caller.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenDropOffNotesPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ViewPageProgressBinding progress;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  private ScreenDropOffNotesPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull EmptyView emptyView,
      @NonNull ViewPageProgressBinding progress, @NonNull EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDropOffNotesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDropOffNotesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching
    // happens in the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.screen_drop_off_notes_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDropOffNotesPageBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    // Ids are tried in the order content_layout, empty_view, progress, recycler_view. If
    // empty_view and recycler_view are both absent, id still holds empty_view at the break, so
    // only that one is named.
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

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ViewPageProgressBinding binding_progress = ViewPageProgressBinding.bind(progress);

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a FrameLayout ends in ClassCastException
      // instead of the missing-view message.
      return new ScreenDropOffNotesPageBinding((FrameLayout) rootView, contentLayout, emptyView,
          binding_progress, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_da_dashboard layout. `inflate` creates the tree
 * and always ends in `bind`, which finds six required children under the root and passes them to
 * the private constructor. The bound views are a recycler view with its empty view, an included
 * progress layout, a swipe-refresh container, a TextView and a FrameLayout. A missing child stops
 * `bind` with an exception that names the first ID not found.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class FragmentDaDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ViewPageProgressBinding progress;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final TextView remindersBadgeTv;

  /**
   * A FrameLayout rather than a button widget, so any click handling is set on this container.
   */
  @NonNull
  public final FrameLayout remindersBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only `bind` calls this constructor, after every view has been found.
   */
  private FragmentDaDashboardBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
      @NonNull ViewPageProgressBinding progress, @NonNull EmptyRecyclerView recyclerView,
      @NonNull TextView remindersBadgeTv, @NonNull FrameLayout remindersBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.remindersBadgeTv = remindersBadgeTv;
    this.remindersBtn = remindersBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller places `getRoot` itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that `bind` always receives the layout's own root, not the
    // parent. A true `attachToParent` requires a non-null `parent`; otherwise `addView` throws.
    View root = inflater.inflate(R.layout.fragment_da_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which ID is reported when several are missing,
    // because `id` is overwritten just before each search and left as is on break.
    missingId: {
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
      // Binds the included progress layout right after it is found, so a problem inside the
      // include surfaces before the remaining lookups run.
      ViewPageProgressBinding binding_progress = ViewPageProgressBinding.bind(progress);

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reminders_badge_tv;
      TextView remindersBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (remindersBadgeTv == null) {
        break missingId;
      }

      id = R.id.reminders_btn;
      FrameLayout remindersBtn = ViewBindings.findChildViewById(rootView, id);
      if (remindersBtn == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All six lookups passed. The root must be a FrameLayout for this cast to succeed.
      return new FragmentDaDashboardBinding((FrameLayout) rootView, emptyView, binding_progress,
          recyclerView, remindersBadgeTv, remindersBtn, swipeRefreshLayout);
    }
    // Reached only through a break, with `id` still holding the missing view's ID; the name is
    // resolved for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

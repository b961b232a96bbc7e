/*
 * Binds the views of the fragment_all_room_status_dashboard layout to typed final fields so
 * callers never search for them by ID. `inflate` builds the view tree from that layout and passes
 * its root to `bind`. `bind` looks up seven required children by ID, checking them one at a time
 * in a fixed order, and hands them to the private constructor. The fields are an EditText, an
 * ImageView and a LinearLayout, a SwipeRefreshLayout, an EmptyRecyclerView with an EmptyView, and
 * an included progress layout. If any required child is absent, `bind` throws rather than
 * returning a partly filled binding.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class FragmentAllRoomStatusDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clearSearchBtn;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ViewPageProgressBinding progress;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so the only way to get an instance is through `bind`, which has already checked that
   * each argument exists.
   */
  private FragmentAllRoomStatusDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clearSearchBtn, @NonNull EmptyView emptyView,
      @NonNull ViewPageProgressBinding progress, @NonNull EmptyRecyclerView recyclerView,
      @NonNull EditText searchEt, @NonNull LinearLayout searchLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.clearSearchBtn = clearSearchBtn;
    this.emptyView = emptyView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.searchLayout = searchLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the FrameLayout at the top of the inflated tree, the one view to add to a parent or
   * return to the system.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllRoomStatusDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllRoomStatusDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so `parent` only supplies layout params; attaching is
    // done by `addView` below. When `attachToParent` is true, `parent` must be non-null, or
    // `addView` throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_room_status_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllRoomStatusDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in `id` before searching, so after a break `id` names the first
    // missing view in check order. For example, if both empty_view and recycler_view are absent,
    // the error names empty_view.
    missingId: {
      id = R.id.clear_search_btn;
      ImageView clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      // The include is found as a plain View first, then wrapped by ViewPageProgressBinding.bind
      // to give typed access to its children.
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

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast needs the root to be a FrameLayout;
      // any other root type throws a ClassCastException here.
      return new FragmentAllRoomStatusDashboardBinding((FrameLayout) rootView, clearSearchBtn,
          emptyView, binding_progress, recyclerView, searchEt, searchLayout, swipeRefreshLayout);
    }
    // getResourceName turns the numeric ID into its full resource name, making the thrown message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the views of the fragment_daily_activities layout onto typed fields. Callers use either
 * `inflate`, which builds the tree, or `bind` directly on an existing root. Both end in the same
 * chain of six required lookups, one of which is an include turned into a
 * LayoutFilterActivitiesPanelBinding. The root is a FrameLayout. A required view that cannot be
 * found makes `bind` throw with that view's resource name, so a layout edit that drops or renames
 * an ID fails on first use of the binding.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class FragmentDailyActivitiesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyRecyclerView activitiesRecyclerView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Nested binding for the included filter panel; its children are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final LayoutFilterActivitiesPanelBinding filterActivitiesPanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A LinearLayout holding other views, bound like any other required child.
   */
  @NonNull
  public final LinearLayout viewsContainer;

  /**
   * Private; construction goes through `bind` so that no field is ever left null.
   */
  private FragmentDailyActivitiesBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyRecyclerView activitiesRecyclerView, @NonNull EmptyView emptyView,
      @NonNull LayoutFilterActivitiesPanelBinding filterActivitiesPanel,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout viewsContainer) {
    this.rootView = rootView;
    this.activitiesRecyclerView = activitiesRecyclerView;
    this.emptyView = emptyView;
    this.filterActivitiesPanel = filterActivitiesPanel;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewsContainer = viewsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only on request. `parent` may be null only when
    // `attachToParent` is false, since `addView` is called on it otherwise.
    View root = inflater.inflate(R.layout.fragment_daily_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit. Every failed lookup breaks out to the throw below, with
    // `id` already set to the ID being searched.
    missingId: {
      id = R.id.activities_recycler_view;
      EmptyRecyclerView activitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_activities_panel;
      View filterActivitiesPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterActivitiesPanel == null) {
        break missingId;
      }
      // The include's view is handed to its own binding class. The result is kept as a local for
      // the constructor instead of the raw View.
      LayoutFilterActivitiesPanelBinding binding_filterActivitiesPanel = LayoutFilterActivitiesPanelBinding.bind(filterActivitiesPanel);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.views_container;
      LinearLayout viewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root must be a FrameLayout for the
      // cast.
      return new FragmentDailyActivitiesBinding((FrameLayout) rootView, activitiesRecyclerView,
          emptyView, binding_filterActivitiesPanel, progressBar, swipeRefreshLayout,
          viewsContainer);
    }
    // Builds the error from the resource name of the last assigned `id`, which is the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the screen_milestones layout, exposing eight required views under a root FrameLayout: a
 * labeled category spinner, a search field, expand and collapse labels, a selected-count label, a
 * submit control, and a recycler list with its empty placeholder. Inflation follows the same path
 * as the other screen bindings: the inflate overloads build the tree and call bind, which resolves
 * each id in turn before constructing the holder. No state is kept besides the final view
 * references, so each inflated tree needs its own binding.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenMilestonesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * LabeledSpinner is a project widget. Its lookup casts on assignment, so a different class under
   * category_ls throws ClassCastException.
   */
  @NonNull
  public final LabeledSpinner categoryLs;

  @NonNull
  public final TextView collapseTv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView expandTv;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView selectedCountTv;

  /**
   * Typed as TextView, so the layout may use any TextView subclass here, Button included.
   */
  @NonNull
  public final TextView submitBtn;

  private ScreenMilestonesBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledSpinner categoryLs, @NonNull TextView collapseTv,
      @NonNull EmptyView emptyView, @NonNull TextView expandTv,
      @NonNull EmptyRecyclerView recyclerView, @NonNull EditText searchEt,
      @NonNull TextView selectedCountTv, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.categoryLs = categoryLs;
    this.collapseTv = collapseTv;
    this.emptyView = emptyView;
    this.expandTv = expandTv;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.selectedCountTv = selectedCountTv;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMilestonesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as the parent, so the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMilestonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding to it happens next and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_milestones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMilestonesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning id before every lookup keeps it in step with the view being searched, which the
      // message after the block relies on.
      id = R.id.category_ls;
      LabeledSpinner categoryLs = ViewBindings.findChildViewById(rootView, id);
      if (categoryLs == null) {
        break missingId;
      }

      id = R.id.collapse_tv;
      TextView collapseTv = ViewBindings.findChildViewById(rootView, id);
      if (collapseTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.expand_tv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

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

      id = R.id.selected_count_tv;
      TextView selectedCountTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups return views. The rootView cast then requires the root
      // itself to be a FrameLayout.
      return new ScreenMilestonesBinding((FrameLayout) rootView, categoryLs, collapseTv, emptyView,
          expandTv, recyclerView, searchEt, selectedCountTv, submitBtn);
    }
    // Only reached through a break. The message names one view, such as
    // com.zalvevel:id/submit_btn when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

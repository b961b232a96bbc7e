/*
 * Binds the screen_add_progress layout, exposing eight required child views as final fields: an
 * EmptyView, an EmptyRecyclerView, a ScrollView and several text views. inflate builds the tree
 * from the layout and hands its root to bind, and bind can also be called directly on an existing
 * tree. bind checks each id in a fixed order and returns a binding only when every one is found,
 * so all public fields are non-null for the binding's whole life.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenAddProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addProgressBtn;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView measureDescriptionTv;

  @NonNull
  public final TextView measureNoteTv;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView standardNameTv;

  @NonNull
  public final TextView standardShortNameTv;

  private ScreenAddProgressBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addProgressBtn, @NonNull EmptyView emptyView,
      @NonNull TextView measureDescriptionTv, @NonNull TextView measureNoteTv,
      @NonNull EmptyRecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull TextView standardNameTv, @NonNull TextView standardShortNameTv) {
    this.rootView = rootView;
    this.addProgressBtn = addProgressBtn;
    this.emptyView = emptyView;
    this.measureDescriptionTv = measureDescriptionTv;
    this.measureNoteTv = measureNoteTv;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.standardNameTv = standardNameTv;
    this.standardShortNameTv = standardShortNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root has no layout parameters from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ScreenAddProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAddProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens below and
    // only on request.
    View root = inflater.inflate(R.layout.screen_add_progress, parent, false);
    if (attachToParent) {
      // Calls addView directly on parent, so attachToParent true with a null parent fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAddProgressBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups follow this order: add_progress_btn, empty_view, measure_description_tv,
    // measure_note_tv, recycler_view, scroll_view, standard_name_tv, standard_short_name_tv; a
    // break on any of them skips the rest.
    missingId: {
      id = R.id.add_progress_btn;
      TextView addProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addProgressBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.measure_description_tv;
      TextView measureDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (measureDescriptionTv == null) {
        break missingId;
      }

      id = R.id.measure_note_tv;
      TextView measureNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (measureNoteTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.standard_name_tv;
      TextView standardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (standardNameTv == null) {
        break missingId;
      }

      id = R.id.standard_short_name_tv;
      TextView standardShortNameTv = ViewBindings.findChildViewById(rootView, id);
      if (standardShortNameTv == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned a view; the cast of the root to FrameLayout
      // is the last check.
      return new ScreenAddProgressBinding((FrameLayout) rootView, addProgressBtn, emptyView,
          measureDescriptionTv, measureNoteTv, recyclerView, scrollView, standardNameTv,
          standardShortNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named: if both measure_note_tv and scroll_view are absent, the
    // break at measure_note_tv means the message mentions only that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

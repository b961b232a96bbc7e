/*
 * Binds the screen_select_staff layout, exposing five required child views as final fields under a
 * FrameLayout root. The inflate overloads build the tree and pass it to bind. bind is the only
 * caller of the private constructor and throws on the first missing view.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenSelectStaffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnsLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final TextView selectAllBtn;

  /**
   * Private; reachable only through bind, after all five children have been found.
   */
  private ScreenSelectStaffBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnsLayout,
      @NonNull EmptyView emptyView, @NonNull TextView nextBtn,
      @NonNull EmptyRecyclerView recyclerView, @NonNull TextView selectAllBtn) {
    this.rootView = rootView;
    this.btnsLayout = btnsLayout;
    this.emptyView = emptyView;
    this.nextBtn = nextBtn;
    this.recyclerView = recyclerView;
    this.selectAllBtn = selectAllBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSelectStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSelectStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params but is never passed the attach flag; addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_select_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSelectStaffBinding bind(@NonNull View rootView) {
    // Each step stores the id before searching, so a break leaves id naming the failed view for
    // the message at the end.
    int id;
    missingId: {
      id = R.id.btns_layout;
      FrameLayout btnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnsLayout == null) {
        break missingId;
      }

      // Order matters for errors: if both empty_view and next_btn are absent, only empty_view is
      // reported because the block exits at the first null.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all_btn;
      TextView selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new ScreenSelectStaffBinding((FrameLayout) rootView, btnsLayout, emptyView, nextBtn,
          recyclerView, selectAllBtn);
    }
    // Builds a NullPointerException message from the resource name of the missing id rather than
    // its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

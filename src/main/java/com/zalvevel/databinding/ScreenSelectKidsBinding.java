/*
 * Binds the view tree of the screen_select_kids layout and exposes nine required child views as
 * typed final fields, so callers don't have to repeat lookups. Both inflate overloads build the
 * tree and then pass it to bind, which is the only route to the private constructor. bind checks
 * each child in a fixed order and either returns a filled binding or throws with the name of the
 * first id it could not find. getRoot returns the top-level FrameLayout, which a caller can
 * install as screen content.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenSelectKidsBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the view it receives to FrameLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnsLayout;

  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout infoLayoutView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final TextView selectAllBtn;

  @NonNull
  public final TextView selectNappingBtn;

  @NonNull
  public final TextView selectSignedInBtn;

  /**
   * Private, so every instance has passed bind's null checks; each argument goes unchanged into
   * its matching field.
   */
  private ScreenSelectKidsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnsLayout,
      @NonNull FrameLayout closeBtn, @NonNull EmptyView emptyView,
      @NonNull LinearLayout infoLayoutView, @NonNull TextView nextBtn,
      @NonNull EmptyRecyclerView recyclerView, @NonNull TextView selectAllBtn,
      @NonNull TextView selectNappingBtn, @NonNull TextView selectSignedInBtn) {
    this.rootView = rootView;
    this.btnsLayout = btnsLayout;
    this.closeBtn = closeBtn;
    this.emptyView = emptyView;
    this.infoLayoutView = infoLayoutView;
    this.nextBtn = nextBtn;
    this.recyclerView = recyclerView;
    this.selectAllBtn = selectAllBtn;
    this.selectNappingBtn = selectNappingBtn;
    this.selectSignedInBtn = selectSignedInBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSelectKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSelectKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent still supplies layout
    // params; the view is then added by hand. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.screen_select_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSelectKidsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id that failed; the
    // labeled block sends every failed check to the single throw below.
    int id;
    missingId: {
      id = R.id.btns_layout;
      // findChildViewById searches below rootView and returns null when nothing matches; a match
      // of the wrong class fails with ClassCastException at this assignment.
      FrameLayout btnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnsLayout == null) {
        break missingId;
      }

      // Checking stops at the first gap: if btns_layout is found but close_btn is not, id equals
      // R.id.close_btn at the break and the later seven views are never searched.
      id = R.id.close_btn;
      FrameLayout closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.info_layout_view;
      LinearLayout infoLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutView == null) {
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

      id = R.id.select_napping_btn;
      TextView selectNappingBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectNappingBtn == null) {
        break missingId;
      }

      id = R.id.select_signed_in_btn;
      TextView selectSignedInBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectSignedInBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ScreenSelectKidsBinding((FrameLayout) rootView, btnsLayout, closeBtn, emptyView,
          infoLayoutView, nextBtn, recyclerView, selectAllBtn, selectNappingBtn, selectSignedInBtn);
    }
    // Turns the numeric id into its full resource name, such as one ending in id/close_btn, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

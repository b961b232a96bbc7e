/*
 * Binds the screen_kiosk_pickup_list layout: a title text, an EmptyRecyclerView and its EmptyView
 * under a FrameLayout root. inflate builds the tree and passes its root to bind. bind finds the
 * three views by id in the order empty_view, pickup_list_tv, recycler_view and throws a
 * NullPointerException naming the first one missing. Filling the list is left to the caller.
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

public final class ScreenKioskPickupListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView pickupListTv;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  private ScreenKioskPickupListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull TextView pickupListTv,
      @NonNull EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.pickupListTv = pickupListTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenKioskPickupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back free and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenKioskPickupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does so only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.screen_kiosk_pickup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenKioskPickupListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, if pickup_list_tv is absent, the block is left with id equal to
    // R.id.pickup_list_tv and recycler_view is not searched.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.pickup_list_tv;
      TextView pickupListTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupListTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ScreenKioskPickupListBinding((FrameLayout) rootView, emptyView, pickupListTv,
          recyclerView);
    }
    // The resource name of the missing id, rather than its number, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

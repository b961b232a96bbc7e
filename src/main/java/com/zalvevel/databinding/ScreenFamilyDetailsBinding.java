/*
 * Inflates the screen_family_details layout and returns typed references to its two text buttons,
 * two RecyclerView lists and toolbar under a FrameLayout root. Both inflate overloads go through
 * bind, which resolves each child by id and builds an instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first id not found. getRoot returns the
 * root for the caller to attach.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenFamilyDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addCarerBtn;

  @NonNull
  public final TextView addParentBtn;

  @NonNull
  public final RecyclerView parentsList;

  @NonNull
  public final RecyclerView pickUpList;

  @NonNull
  public final Toolbar toolbar;

  private ScreenFamilyDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addCarerBtn, @NonNull TextView addParentBtn,
      @NonNull RecyclerView parentsList, @NonNull RecyclerView pickUpList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addCarerBtn = addCarerBtn;
    this.addParentBtn = addParentBtn;
    this.parentsList = parentsList;
    this.pickUpList = pickUpList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent only shapes layout params, and the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_family_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenFamilyDetailsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    // Ids are tried alphabetically from add_carer_btn to toolbar, with id updated before each
    // lookup. If parents_list and toolbar are both absent, parents_list is reported.
    missingId: {
      id = R.id.add_carer_btn;
      TextView addCarerBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCarerBtn == null) {
        break missingId;
      }

      id = R.id.add_parent_btn;
      TextView addParentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addParentBtn == null) {
        break missingId;
      }

      id = R.id.parents_list;
      RecyclerView parentsList = ViewBindings.findChildViewById(rootView, id);
      if (parentsList == null) {
        break missingId;
      }

      id = R.id.pick_up_list;
      RecyclerView pickUpList = ViewBindings.findChildViewById(rootView, id);
      if (pickUpList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the AndroidX appcompat class, so a layout using the platform
      // android.widget.Toolbar would fail this generic assignment with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The unchecked root cast means a root that is not a FrameLayout throws ClassCastException
      // rather than the missing-view error.
      return new ScreenFamilyDetailsBinding((FrameLayout) rootView, addCarerBtn, addParentBtn,
          parentsList, pickUpList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a carer row: an avatar ImageView and four TextViews (email, mobile, name,
 * pin) under a LinearLayout root. Either inflate method creates the layout and passes it to bind;
 * bind can also take a row inflated elsewhere. Every child must be present, or no binding is made.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemFamilyDetailsCarerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pin;

  /**
   * Refers to the same object as root; bind hands the one cast rootView to both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemFamilyDetailsCarerBinding(@NonNull LinearLayout root, @NonNull ImageView avatar,
      @NonNull TextView email, @NonNull TextView mobile, @NonNull TextView name,
      @NonNull TextView pin, @NonNull LinearLayout rootView) {
    this.root = root;
    this.avatar = avatar;
    this.email = email;
    this.mobile = mobile;
    this.name = name;
    this.pin = pin;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemFamilyDetailsCarerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFamilyDetailsCarerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that inflation can build layout params. Attaching happens
    // separately through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_family_details_carer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFamilyDetailsCarerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, email, mobile, name, pin. The first null breaks out with id
    // still set to that view's id, so later views are not searched and the exception names only
    // that one.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound layout is not a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;
      return new ListItemFamilyDetailsCarerBinding((LinearLayout) rootView, avatar, email, mobile,
          name, pin, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds list_item_carousel_kid, a FrameLayout row, to typed fields for its avatar image and
 * sign-in indicator image. inflate creates the row and passes it to bind. bind finds both images
 * by ID in order and either returns the holder or throws, naming the first image it could not
 * find.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemCarouselKidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final ImageView signInIndicatorImg;

  private ListItemCarouselKidBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImg,
      @NonNull ImageView signInIndicatorImg) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.signInIndicatorImg = signInIndicatorImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCarouselKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCarouselKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as a source of layout params; the row is added afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_carousel_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCarouselKidBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Order matters only for the error: if both images are missing, the message names avatar_img
    // because it is checked first.
    missingId: {
      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.sign_in_indicator_img;
      ImageView signInIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (signInIndicatorImg == null) {
        break missingId;
      }

      // This cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new ListItemCarouselKidBinding((FrameLayout) rootView, avatarImg, signInIndicatorImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the FrameLayout root and two ImageViews of the list_item_kid_image layout.
 * Both inflate overloads end in bind, which looks up each image by ID and throws with the resource
 * name of the first one it cannot find.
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

public final class ListItemKidImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView allergyImg;

  @NonNull
  public final ImageView avatarImg;

  private ListItemKidImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView allergyImg,
      @NonNull ImageView avatarImg) {
    this.rootView = rootView;
    this.allergyImg = allergyImg;
    this.avatarImg = avatarImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemKidImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemKidImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the inflated FrameLayout rather than parent. addView then
    // attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_kid_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKidImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id set to that view. allergy_img is tried before
    // avatar_img, so it is the one named if both are absent.
    missingId: {
      id = R.id.allergy_img;
      ImageView allergyImg = ViewBindings.findChildViewById(rootView, id);
      if (allergyImg == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      return new ListItemKidImageBinding((FrameLayout) rootView, allergyImg, avatarImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

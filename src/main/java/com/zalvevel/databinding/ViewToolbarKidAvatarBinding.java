/*
 * Binds the view_toolbar_kid_avatar layout, a FrameLayout root holding one avatar ImageView.
 * inflate creates the root, attaches it to parent only on request, and passes it to bind. bind
 * finds the avatar by ID and throws with its resource name if it is absent.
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

/**
 * A view binding for the {@code view_toolbar_kid_avatar} layout resource.
 */
public final class ViewToolbarKidAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toolbarAvatarImg;

  private ViewToolbarKidAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView toolbarAvatarImg) {
    this.rootView = rootView;
    this.toolbarAvatarImg = toolbarAvatarImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarKidAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarKidAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_kid_avatar, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarKidAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so when the exception is thrown it always names
      // toolbar_avatar_img.
      id = R.id.toolbar_avatar_img;
      ImageView toolbarAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatarImg == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing avatar is reported before a
      // non-FrameLayout root raises ClassCastException.
      return new ViewToolbarKidAvatarBinding((FrameLayout) rootView, toolbarAvatarImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

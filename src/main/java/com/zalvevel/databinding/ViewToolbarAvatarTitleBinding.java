/*
 * Binds the view_toolbar_avatar_title layout, a LinearLayout root holding an avatar ImageView and
 * a title TextView. inflate produces the root and optionally attaches it, then bind looks up both
 * children by ID. If either is absent, bind throws with its resource name rather than return a
 * partial binding.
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

/**
 * A view binding for the {@code view_toolbar_avatar_title} layout resource.
 */
public final class ViewToolbarAvatarTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarAvatarImg;

  @NonNull
  public final TextView toolbarTitleTv;

  private ViewToolbarAvatarTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView toolbarAvatarImg, @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.toolbarAvatarImg = toolbarAvatarImg;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarAvatarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarAvatarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_avatar_title, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarAvatarTitleBinding bind(@NonNull View rootView) {
    int id;
    // The avatar is checked before the title; id keeps the last ID tried, so the error names the
    // first one missing.
    missingId: {
      id = R.id.toolbar_avatar_img;
      ImageView toolbarAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatarImg == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A missing child is therefore reported
      // before a wrong root type would raise ClassCastException.
      return new ViewToolbarAvatarTitleBinding((LinearLayout) rootView, toolbarAvatarImg,
          toolbarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

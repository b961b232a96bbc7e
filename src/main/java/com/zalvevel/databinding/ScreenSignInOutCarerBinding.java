/*
 * Binds the screen_sign_in_out_carer layout, holding a RecyclerView and two TextViews under a
 * FrameLayout root. The inflate overloads build the tree and pass it to bind, which returns a
 * binding or throws with the name of the first missing child.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenSignInOutCarerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView kidsRv;

  @NonNull
  public final TextView sisoBtn;

  @NonNull
  public final TextView welcomeTv;

  /**
   * Private; only bind calls it, after all three views are found.
   */
  private ScreenSignInOutCarerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView kidsRv,
      @NonNull TextView sisoBtn, @NonNull TextView welcomeTv) {
    this.rootView = rootView;
    this.kidsRv = kidsRv;
    this.sisoBtn = sisoBtn;
    this.welcomeTv = welcomeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSignInOutCarerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSignInOutCarerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_sign_in_out_carer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSignInOutCarerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break the throw can name the view that was
    // missing.
    missingId: {
      id = R.id.kids_rv;
      // A standard RecyclerView is expected; a view with this id of another class throws
      // ClassCastException here.
      RecyclerView kidsRv = ViewBindings.findChildViewById(rootView, id);
      if (kidsRv == null) {
        break missingId;
      }

      id = R.id.siso_btn;
      TextView sisoBtn = ViewBindings.findChildViewById(rootView, id);
      if (sisoBtn == null) {
        break missingId;
      }

      id = R.id.welcome_tv;
      TextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top view has to be one.
      return new ScreenSignInOutCarerBinding((FrameLayout) rootView, kidsRv, sisoBtn, welcomeTv);
    }
    // The message uses the id's resource name, such as one ending in id/welcome_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

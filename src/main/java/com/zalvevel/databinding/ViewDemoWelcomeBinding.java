/*
 * Wraps the view_demo_welcome layout: a ConstraintLayout root with three ImageViews, a
 * LinearLayout, four TextViews and an inner ConstraintLayout. The inflate overloads end in bind,
 * which resolves each child by ID in a fixed order and throws naming the first one missing. The
 * root object is exposed twice, privately as rootView_ for getRoot and publicly as the rootView
 * field, and both hold the same instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewDemoWelcomeBinding implements ViewBinding {
  /**
   * The trailing underscore frees the plain name for the public rootView field below; bind passes
   * the same object to both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView bottomTitleTv;

  @NonNull
  public final ImageView kidAvatar1;

  @NonNull
  public final ImageView kidAvatar2;

  @NonNull
  public final ImageView kidAvatar3;

  @NonNull
  public final LinearLayout kidsLayout;

  @NonNull
  public final TextView okBtn;

  /**
   * Not found by ID: bind fills it with the root view itself, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout welcomeContainer;

  private ViewDemoWelcomeBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView bottomTitleTv, @NonNull ImageView kidAvatar1, @NonNull ImageView kidAvatar2,
      @NonNull ImageView kidAvatar3, @NonNull LinearLayout kidsLayout, @NonNull TextView okBtn,
      @NonNull ConstraintLayout rootView, @NonNull TextView subTitleTv, @NonNull TextView titleTv,
      @NonNull ConstraintLayout welcomeContainer) {
    this.rootView_ = rootView_;
    this.bottomTitleTv = bottomTitleTv;
    this.kidAvatar1 = kidAvatar1;
    this.kidAvatar2 = kidAvatar2;
    this.kidAvatar3 = kidAvatar3;
    this.kidsLayout = kidsLayout;
    this.okBtn = okBtn;
    this.rootView = rootView;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.welcomeContainer = welcomeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewDemoWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same inflate-then-bind path as the other overload; attachToParent true dereferences parent, so
   * it must not be null in that case.
   */
  @NonNull
  public static ViewDemoWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_demo_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDemoWelcomeBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the missing view. Lookups stop
    // at the first null, so the views after it are never searched.
    int id;
    missingId: {
      id = R.id.bottom_title_tv;
      TextView bottomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleTv == null) {
        break missingId;
      }

      id = R.id.kid_avatar_1;
      ImageView kidAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (kidAvatar1 == null) {
        break missingId;
      }

      id = R.id.kid_avatar_2;
      ImageView kidAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (kidAvatar2 == null) {
        break missingId;
      }

      id = R.id.kid_avatar_3;
      ImageView kidAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (kidAvatar3 == null) {
        break missingId;
      }

      id = R.id.kids_layout;
      LinearLayout kidsLayout = ViewBindings.findChildViewById(rootView, id);
      if (kidsLayout == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The root is cast partway through the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here, before sub_title_tv, title_tv and welcome_container are
      // searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.welcome_container;
      ConstraintLayout welcomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContainer == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it and root are the same object, so
      // rootView_ and the public rootView field end up equal.
      return new ViewDemoWelcomeBinding((ConstraintLayout) rootView, bottomTitleTv, kidAvatar1,
          kidAvatar2, kidAvatar3, kidsLayout, okBtn, root, subTitleTv, titleTv, welcomeContainer);
    }
    // Only reached after a break, with id set to the ID that failed; getResourceName gives its
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

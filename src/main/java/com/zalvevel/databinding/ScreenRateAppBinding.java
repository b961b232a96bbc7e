/*
 * Wraps R.layout.screen_rate_app, whose FrameLayout root holds TextViews and LinearLayout
 * containers that callers use through typed final fields. inflate creates the tree detached,
 * optionally adds it to a parent, then calls bind. bind resolves twelve child IDs in a fixed order
 * and throws on the first one missing, so a returned instance never holds a null view. Thirteen
 * public fields are filled: the twelve child views plus rootContainer, which is the root view
 * itself rather than a looked-up child. So rootContainer and getRoot() return the same object.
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

public final class ScreenRateAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout loveItBtn;

  @NonNull
  public final TextView negativeRateBtn;

  @NonNull
  public final LinearLayout negativeRateContainer;

  @NonNull
  public final TextView notNowBtn;

  @NonNull
  public final LinearLayout notSoMuchBtn;

  @NonNull
  public final TextView positiveRateBtn;

  @NonNull
  public final LinearLayout positiveRateContainer;

  @NonNull
  public final LinearLayout ratingContainer;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ScreenRateAppBinding(@NonNull FrameLayout rootView, @NonNull TextView closeBtn,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout loveItBtn,
      @NonNull TextView negativeRateBtn, @NonNull LinearLayout negativeRateContainer,
      @NonNull TextView notNowBtn, @NonNull LinearLayout notSoMuchBtn,
      @NonNull TextView positiveRateBtn, @NonNull LinearLayout positiveRateContainer,
      @NonNull LinearLayout ratingContainer, @NonNull FrameLayout rootContainer,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentContainer = contentContainer;
    this.loveItBtn = loveItBtn;
    this.negativeRateBtn = negativeRateBtn;
    this.negativeRateContainer = negativeRateContainer;
    this.notNowBtn = notNowBtn;
    this.notSoMuchBtn = notSoMuchBtn;
    this.positiveRateBtn = positiveRateBtn;
    this.positiveRateContainer = positiveRateContainer;
    this.ratingContainer = ratingContainer;
    this.rootContainer = rootContainer;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent layout params and stays
    // detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the layout root, not the parent; attaching, if asked,
    // happens on the next line and needs parent to be non-null.
    View root = inflater.inflate(R.layout.screen_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenRateAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves id pointing at the missing view.
      // For example, if close_btn is present but content_container is not, the throw names
      // content_container.
      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.love_it_btn;
      LinearLayout loveItBtn = ViewBindings.findChildViewById(rootView, id);
      if (loveItBtn == null) {
        break missingId;
      }

      id = R.id.negative_rate_btn;
      TextView negativeRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeRateBtn == null) {
        break missingId;
      }

      id = R.id.negative_rate_container;
      LinearLayout negativeRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (negativeRateContainer == null) {
        break missingId;
      }

      id = R.id.not_now_btn;
      TextView notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.not_so_much_btn;
      LinearLayout notSoMuchBtn = ViewBindings.findChildViewById(rootView, id);
      if (notSoMuchBtn == null) {
        break missingId;
      }

      id = R.id.positive_rate_btn;
      TextView positiveRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveRateBtn == null) {
        break missingId;
      }

      id = R.id.positive_rate_container;
      LinearLayout positiveRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (positiveRateContainer == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      // The root is taken by cast rather than by ID, because ViewBindings.findChildViewById
      // searches below the given view and would not match the root itself. A root that is not a
      // FrameLayout throws ClassCastException here, before the remaining lookups run.
      FrameLayout rootContainer = (FrameLayout) rootView;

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

      // Casts the root again for the private rootView field, so the rootView and rootContainer
      // arguments are the same view.
      return new ScreenRateAppBinding((FrameLayout) rootView, closeBtn, contentContainer, loveItBtn,
          negativeRateBtn, negativeRateContainer, notNowBtn, notSoMuchBtn, positiveRateBtn,
          positiveRateContainer, ratingContainer, rootContainer, subTitleTv, titleTv);
    }
    // Converts the integer ID that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_essentials_feature layout: a FrameLayout root with eight numbered advantage
 * TextViews, a close ImageView and an explanation TextView. inflate builds the tree and bind
 * resolves all ten children by ID, throwing on the first one absent, so a constructed binding has
 * every field set. The advantage views are separate fields rather than a list, so code that walks
 * them must name each one.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class DialogEssentialsFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView advantage1Tv;

  @NonNull
  public final TextView advantage2Tv;

  @NonNull
  public final TextView advantage3Tv;

  @NonNull
  public final TextView advantage4Tv;

  @NonNull
  public final TextView advantage5Tv;

  @NonNull
  public final TextView advantage6Tv;

  @NonNull
  public final TextView advantage7Tv;

  @NonNull
  public final TextView advantage8Tv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView explanationTv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private DialogEssentialsFeatureBinding(@NonNull FrameLayout rootView,
      @NonNull TextView advantage1Tv, @NonNull TextView advantage2Tv,
      @NonNull TextView advantage3Tv, @NonNull TextView advantage4Tv,
      @NonNull TextView advantage5Tv, @NonNull TextView advantage6Tv,
      @NonNull TextView advantage7Tv, @NonNull TextView advantage8Tv, @NonNull ImageView closeBtn,
      @NonNull TextView explanationTv) {
    this.rootView = rootView;
    this.advantage1Tv = advantage1Tv;
    this.advantage2Tv = advantage2Tv;
    this.advantage3Tv = advantage3Tv;
    this.advantage4Tv = advantage4Tv;
    this.advantage5Tv = advantage5Tv;
    this.advantage6Tv = advantage6Tv;
    this.advantage7Tv = advantage7Tv;
    this.advantage8Tv = advantage8Tv;
    this.closeBtn = closeBtn;
    this.explanationTv = explanationTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEssentialsFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEssentialsFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies only layout parameters here. Attaching happens separately, so it can
    // be skipped when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_essentials_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere from dialog_essentials_feature and does no inflation itself.
   */
  @NonNull
  public static DialogEssentialsFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run from advantage1 through advantage8, then close_btn, then explanation_tv. id
    // is reassigned before each search, so the break leaves it on the first ID not found.
    missingId: {
      id = R.id.advantage1_tv;
      TextView advantage1Tv = ViewBindings.findChildViewById(rootView, id);
      if (advantage1Tv == null) {
        break missingId;
      }

      id = R.id.advantage2_tv;
      TextView advantage2Tv = ViewBindings.findChildViewById(rootView, id);
      if (advantage2Tv == null) {
        break missingId;
      }

      id = R.id.advantage3_tv;
      TextView advantage3Tv = ViewBindings.findChildViewById(rootView, id);
      if (advantage3Tv == null) {
        break missingId;
      }

      id = R.id.advantage4_tv;
      TextView advantage4Tv = ViewBindings.findChildViewById(rootView, id);
      if (advantage4Tv == null) {
        break missingId;
      }

      id = R.id.advantage5_tv;
      TextView advantage5Tv = ViewBindings.findChildViewById(rootView, id);
      if (advantage5Tv == null) {
        break missingId;
      }

      id = R.id.advantage6_tv;
      TextView advantage6Tv = ViewBindings.findChildViewById(rootView, id);
      if (advantage6Tv == null) {
        break missingId;
      }

      id = R.id.advantage7_tv;
      TextView advantage7Tv = ViewBindings.findChildViewById(rootView, id);
      if (advantage7Tv == null) {
        break missingId;
      }

      id = R.id.advantage8_tv;
      TextView advantage8Tv = ViewBindings.findChildViewById(rootView, id);
      if (advantage8Tv == null) {
        break missingId;
      }

      // close_btn is looked up as an ImageView, while the other nine children are TextViews.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.explanation_tv;
      TextView explanationTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding fits only a layout with a FrameLayout
      // root; any other root type throws ClassCastException.
      return new DialogEssentialsFeatureBinding((FrameLayout) rootView, advantage1Tv, advantage2Tv,
          advantage3Tv, advantage4Tv, advantage5Tv, advantage6Tv, advantage7Tv, advantage8Tv,
          closeBtn, explanationTv);
    }
    // Example: if advantage1 through advantage4 are found but advantage5_tv is absent, id equals
    // R.id.advantage5_tv here and the message names it. The later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

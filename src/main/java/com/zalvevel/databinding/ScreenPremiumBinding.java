/*
 * Binds the screen_premium layout: a FrameLayout root and ten TextView children, eight numbered
 * advantage views, an explanation view and an upgrade view. Both inflate methods end in bind, and
 * bind can also take a root from elsewhere. bind resolves the ten IDs one after another and
 * constructs the binding only after all are found, so every field is non-null. The first ID that
 * cannot be found stops the search and is reported in a NullPointerException.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenPremiumBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts its rootView argument to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The eight advantage fields map one to one onto the IDs advantage1_tv to advantage8_tv. The
   * digit in each field name matches the digit in its ID.
   */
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

  /**
   * Bound to ID explanation_tv.
   */
  @NonNull
  public final TextView explanationTv;

  /**
   * Declared as TextView, so the element with ID upgrade_now_btn must be a TextView or a subclass
   * of it, not just any clickable view.
   */
  @NonNull
  public final TextView upgradeNowBtn;

  /**
   * Private, with eleven parameters in the same order bind looks the views up, root first.
   */
  private ScreenPremiumBinding(@NonNull FrameLayout rootView, @NonNull TextView advantage1Tv,
      @NonNull TextView advantage2Tv, @NonNull TextView advantage3Tv,
      @NonNull TextView advantage4Tv, @NonNull TextView advantage5Tv,
      @NonNull TextView advantage6Tv, @NonNull TextView advantage7Tv,
      @NonNull TextView advantage8Tv, @NonNull TextView explanationTv,
      @NonNull TextView upgradeNowBtn) {
    this.rootView = rootView;
    this.advantage1Tv = advantage1Tv;
    this.advantage2Tv = advantage2Tv;
    this.advantage3Tv = advantage3Tv;
    this.advantage4Tv = advantage4Tv;
    this.advantage5Tv = advantage5Tv;
    this.advantage6Tv = advantage6Tv;
    this.advantage7Tv = advantage7Tv;
    this.advantage8Tv = advantage8Tv;
    this.explanationTv = explanationTv;
    this.upgradeNowBtn = upgradeNowBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, so the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. The returned View is then the layout root, which
    // bind must receive, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.screen_premium, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are resolved in order advantage1_tv to advantage8_tv, then explanation_tv and
    // upgrade_now_btn. Example: if advantage3_tv is missing, the first two are found, the third
    // returns null and the block is left, and advantage4_tv onward are never searched.
    missingId: {
      // id is written before every search, so after a break it still holds the ID that failed.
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

      id = R.id.explanation_tv;
      TextView explanationTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationTv == null) {
        break missingId;
      }

      id = R.id.upgrade_now_btn;
      TextView upgradeNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNowBtn == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new ScreenPremiumBinding((FrameLayout) rootView, advantage1Tv, advantage2Tv,
          advantage3Tv, advantage4Tv, advantage5Tv, advantage6Tv, advantage7Tv, advantage8Tv,
          explanationTv, upgradeNowBtn);
    }
    // Converts the failing ID to its resource name, for example <package>:id/advantage3_tv, which
    // the thrown message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

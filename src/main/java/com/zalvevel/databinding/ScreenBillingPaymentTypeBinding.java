/*
 * Gives typed access to the views of the payment-type layout. inflate turns the layout resource
 * into views and passes the root to bind. bind looks up each of seven required children by id and,
 * only when every one is present, calls the private constructor. Every field is final and points
 * into the tree that getRoot returns, so instances come only from inflate or bind. A missing id
 * ends the lookup and throws with that id's resource name.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenBillingPaymentTypeBinding implements ViewBinding {
  /**
   * Private root view, returned by getRoot; bind casts the root to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkCheckImg;

  @NonNull
  public final ImageView checkIconImg;

  @NonNull
  public final LinearLayout checkPanel;

  @NonNull
  public final ImageView creditCardCheckImg;

  @NonNull
  public final ImageView creditCardIconImg;

  @NonNull
  public final LinearLayout creditCardPanel;

  @NonNull
  public final TextView nextBtn;

  /**
   * Private, so bind is the only caller and passes only views it has already found.
   */
  private ScreenBillingPaymentTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkCheckImg, @NonNull ImageView checkIconImg,
      @NonNull LinearLayout checkPanel, @NonNull ImageView creditCardCheckImg,
      @NonNull ImageView creditCardIconImg, @NonNull LinearLayout creditCardPanel,
      @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.checkCheckImg = checkCheckImg;
    this.checkIconImg = checkIconImg;
    this.checkPanel = checkPanel;
    this.creditCardCheckImg = creditCardCheckImg;
    this.creditCardIconImg = creditCardIconImg;
    this.creditCardPanel = creditCardPanel;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBillingPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching; the caller adds getRoot
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBillingPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind; parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.screen_billing_payment_type, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBillingPaymentTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow alphabetical id order; if check_panel and next_btn are both missing, id holds
    // check_panel when the block is left.
    missingId: {
      id = R.id.check_check_img;
      ImageView checkCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (checkCheckImg == null) {
        break missingId;
      }

      id = R.id.check_icon_img;
      ImageView checkIconImg = ViewBindings.findChildViewById(rootView, id);
      if (checkIconImg == null) {
        break missingId;
      }

      id = R.id.check_panel;
      LinearLayout checkPanel = ViewBindings.findChildViewById(rootView, id);
      if (checkPanel == null) {
        break missingId;
      }

      id = R.id.credit_card_check_img;
      ImageView creditCardCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCheckImg == null) {
        break missingId;
      }

      id = R.id.credit_card_icon_img;
      ImageView creditCardIconImg = ViewBindings.findChildViewById(rootView, id);
      if (creditCardIconImg == null) {
        break missingId;
      }

      id = R.id.credit_card_panel;
      LinearLayout creditCardPanel = ViewBindings.findChildViewById(rootView, id);
      if (creditCardPanel == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Reached only after seven successful lookups; a non-FrameLayout root makes the cast throw
      // ClassCastException.
      return new ScreenBillingPaymentTypeBinding((FrameLayout) rootView, checkCheckImg,
          checkIconImg, checkPanel, creditCardCheckImg, creditCardIconImg, creditCardPanel,
          nextBtn);
    }
    // The numeric id is converted to its package:type/entry name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

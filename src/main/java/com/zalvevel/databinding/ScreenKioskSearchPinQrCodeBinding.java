/*
 * Gives typed access to the views of the screen_kiosk_search_pin_qr_code layout, whose root is a
 * FrameLayout. Both inflate overloads create that hierarchy and pass its root to bind. bind looks
 * up fifteen child views by ID in a fixed order. It builds the binding only when every one is
 * found, and otherwise throws with the name of the first ID that is absent. Callers place getRoot
 * in the UI and use the public fields to reach each view.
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
import com.zalvevel.custom_widgets.KioskPinIndicatorView;

/**
 * Only bind can create an instance, and it does so after every lookup has returned a view, so each
 * public field is non-null.
 */
public final class ScreenKioskSearchPinQrCodeBinding implements ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomHint;

  @NonNull
  public final ImageView clearBtn;

  /**
   * digit0 through digit9 are ten separate fields, each with its own ID lookup in bind, so a
   * layout that lacks any one of them fails the whole bind.
   */
  @NonNull
  public final TextView digit0;

  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final TextView digit3;

  @NonNull
  public final TextView digit4;

  @NonNull
  public final TextView digit5;

  @NonNull
  public final TextView digit6;

  @NonNull
  public final TextView digit7;

  @NonNull
  public final TextView digit8;

  @NonNull
  public final TextView digit9;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final KioskPinIndicatorView pinIndicator;

  @NonNull
  public final ImageView qrCodeImg;

  private ScreenKioskSearchPinQrCodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bottomHint, @NonNull ImageView clearBtn, @NonNull TextView digit0,
      @NonNull TextView digit1, @NonNull TextView digit2, @NonNull TextView digit3,
      @NonNull TextView digit4, @NonNull TextView digit5, @NonNull TextView digit6,
      @NonNull TextView digit7, @NonNull TextView digit8, @NonNull TextView digit9,
      @NonNull ImageView nextBtn, @NonNull KioskPinIndicatorView pinIndicator,
      @NonNull ImageView qrCodeImg) {
    this.rootView = rootView;
    this.bottomHint = bottomHint;
    this.clearBtn = clearBtn;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
    this.nextBtn = nextBtn;
    this.pinIndicator = pinIndicator;
    this.qrCodeImg = qrCodeImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a container
   * and the caller must add getRoot somewhere itself.
   */
  @NonNull
  public static ScreenKioskSearchPinQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenKioskSearchPinQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the inflated root that bind needs. Passing parent still lets the root's
    // layout attributes become LayoutParams.
    View root = inflater.inflate(R.layout.screen_kiosk_search_pin_qr_code, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenKioskSearchPinQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id holding
    // exactly the ID that was not found.
    missingId: {
      id = R.id.bottom_hint;
      TextView bottomHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomHint == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.digit0;
      TextView digit0 = ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit1;
      TextView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      TextView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      TextView digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      TextView digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit5;
      TextView digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit6;
      TextView digit6 = ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.digit7;
      TextView digit7 = ViewBindings.findChildViewById(rootView, id);
      if (digit7 == null) {
        break missingId;
      }

      id = R.id.digit8;
      TextView digit8 = ViewBindings.findChildViewById(rootView, id);
      if (digit8 == null) {
        break missingId;
      }

      id = R.id.digit9;
      TextView digit9 = ViewBindings.findChildViewById(rootView, id);
      if (digit9 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pin_indicator;
      KioskPinIndicatorView pinIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicator == null) {
        break missingId;
      }

      id = R.id.qr_code_img;
      ImageView qrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImg == null) {
        break missingId;
      }

      return new ScreenKioskSearchPinQrCodeBinding((FrameLayout) rootView, bottomHint, clearBtn,
          digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, nextBtn,
          pinIndicator, qrCodeImg);
    }
    // Example: if clear_btn is absent, the lookup stops right after bottom_hint succeeds and id is
    // R.id.clear_btn. The message then ends with its full resource name, of the form
    // package:id/clear_btn, and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

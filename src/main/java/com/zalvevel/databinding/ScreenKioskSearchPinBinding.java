/*
 * Binds the screen_kiosk_search_pin layout: a FrameLayout root holding a PIN indicator, ten digit
 * keys, clear and next buttons and a bottom hint text. Either inflate overload inflates the layout
 * and passes the root to bind. bind looks up the fourteen required views in a fixed order and
 * throws an exception naming the first missing id. Unlike the confirm-by-PIN binding, the digit
 * keys here use the ids digit0 through digit9, and the field names carry no Btn suffix.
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

public final class ScreenKioskSearchPinBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to FrameLayout in bind and returned as is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomHint;

  @NonNull
  public final ImageView clearBtn;

  /**
   * The fields digit0 through digit9 are plain TextViews matched to the ids digit0 to digit9;
   * turning key presses into digits happens outside this class.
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

  /**
   * App widget typed field; a view of another class under pin_indicator makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final KioskPinIndicatorView pinIndicator;

  private ScreenKioskSearchPinBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bottomHint, @NonNull ImageView clearBtn, @NonNull TextView digit0,
      @NonNull TextView digit1, @NonNull TextView digit2, @NonNull TextView digit3,
      @NonNull TextView digit4, @NonNull TextView digit5, @NonNull TextView digit6,
      @NonNull TextView digit7, @NonNull TextView digit8, @NonNull TextView digit9,
      @NonNull ImageView nextBtn, @NonNull KioskPinIndicatorView pinIndicator) {
    // Only keeps references; the views remain owned by their hierarchy.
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenKioskSearchPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenKioskSearchPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; addView below attaches only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_kiosk_search_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share the same checks in bind.
    return bind(root);
  }

  @NonNull
  public static ScreenKioskSearchPinBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in this order and stop at the first absent view; for example, if digit4 is
    // missing, id holds R.id.digit4 when the block is left, and digit5 onward, next_btn and
    // pin_indicator are never searched.
    missingId: {
      id = R.id.bottom_hint;
      // A null here means no view with this id exists under rootView, which sends control out of
      // the block.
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

      // Reached only when all fourteen views were found; the root must be a FrameLayout or this
      // cast throws ClassCastException.
      return new ScreenKioskSearchPinBinding((FrameLayout) rootView, bottomHint, clearBtn, digit0,
          digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, nextBtn,
          pinIndicator);
    }
    // getResourceName gives a package:type/entry string, so a missing pin_indicator produces a
    // message ending in id/pin_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps a null out of every @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

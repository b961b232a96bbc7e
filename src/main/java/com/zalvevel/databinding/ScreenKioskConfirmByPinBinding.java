/*
 * Ties the views of the screen_kiosk_confirm_by_pin layout to typed fields, so callers reach the
 * avatar, the name, the PIN indicator, the ten digit keys and the clear and next buttons without
 * looking them up by hand. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds every required child by id and then calls the private constructor, and calling
 * bind on a tree that is already inflated takes the same path. The object keeps only references
 * into that tree, so it is useful only as long as that tree is.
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
import com.zalvevel.custom_widgets.KioskPinIndicatorView;

/**
 * The constructor is private, so instances come only from inflate or bind, and by then every field
 * holds a view that was found.
 */
public final class ScreenKioskConfirmByPinBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which bind casts to LinearLayout; getRoot returns it without any
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final ImageView clearBtn;

  /**
   * The ten digit fields map one to one onto the ids digit0_btn through digit9_btn; no click
   * handling is attached here.
   */
  @NonNull
  public final TextView digit0Btn;

  @NonNull
  public final TextView digit1Btn;

  @NonNull
  public final TextView digit2Btn;

  @NonNull
  public final TextView digit3Btn;

  @NonNull
  public final TextView digit4Btn;

  @NonNull
  public final TextView digit5Btn;

  @NonNull
  public final TextView digit6Btn;

  @NonNull
  public final TextView digit7Btn;

  @NonNull
  public final TextView digit8Btn;

  @NonNull
  public final TextView digit9Btn;

  /**
   * Typed as the app's own widget, so a view of another class under indicator_view makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final KioskPinIndicatorView indicatorView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView nextBtn;

  private ScreenKioskConfirmByPinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImg, @NonNull ImageView clearBtn, @NonNull TextView digit0Btn,
      @NonNull TextView digit1Btn, @NonNull TextView digit2Btn, @NonNull TextView digit3Btn,
      @NonNull TextView digit4Btn, @NonNull TextView digit5Btn, @NonNull TextView digit6Btn,
      @NonNull TextView digit7Btn, @NonNull TextView digit8Btn, @NonNull TextView digit9Btn,
      @NonNull KioskPinIndicatorView indicatorView, @NonNull TextView nameTv,
      @NonNull ImageView nextBtn) {
    // Only stores references; the views themselves stay in the view hierarchy that produced them.
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.clearBtn = clearBtn;
    this.digit0Btn = digit0Btn;
    this.digit1Btn = digit1Btn;
    this.digit2Btn = digit2Btn;
    this.digit3Btn = digit3Btn;
    this.digit4Btn = digit4Btn;
    this.digit5Btn = digit5Btn;
    this.digit6Btn = digit6Btn;
    this.digit7Btn = digit7Btn;
    this.digit8Btn = digit8Btn;
    this.digit9Btn = digit9Btn;
    this.indicatorView = indicatorView;
    this.nameTv = nameTv;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenKioskConfirmByPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenKioskConfirmByPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be resolved, and attachToRoot is always false, so
    // addView below does the attaching; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.screen_kiosk_confirm_by_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in the same id checks.
    return bind(root);
  }

  @NonNull
  public static ScreenKioskConfirmByPinBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in this fixed order and stop at the first absent view; for example, if
    // avatar_img is found but clear_btn is not, id still holds R.id.clear_btn when the block is
    // left and no digit key is searched.
    missingId: {
      id = R.id.avatar_img;
      // A null result here means no view with this id was found under rootView, and control leaves
      // the block.
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.digit0_btn;
      TextView digit0Btn = ViewBindings.findChildViewById(rootView, id);
      if (digit0Btn == null) {
        break missingId;
      }

      id = R.id.digit1_btn;
      TextView digit1Btn = ViewBindings.findChildViewById(rootView, id);
      if (digit1Btn == null) {
        break missingId;
      }

      id = R.id.digit2_btn;
      TextView digit2Btn = ViewBindings.findChildViewById(rootView, id);
      if (digit2Btn == null) {
        break missingId;
      }

      id = R.id.digit3_btn;
      TextView digit3Btn = ViewBindings.findChildViewById(rootView, id);
      if (digit3Btn == null) {
        break missingId;
      }

      id = R.id.digit4_btn;
      TextView digit4Btn = ViewBindings.findChildViewById(rootView, id);
      if (digit4Btn == null) {
        break missingId;
      }

      id = R.id.digit5_btn;
      TextView digit5Btn = ViewBindings.findChildViewById(rootView, id);
      if (digit5Btn == null) {
        break missingId;
      }

      id = R.id.digit6_btn;
      TextView digit6Btn = ViewBindings.findChildViewById(rootView, id);
      if (digit6Btn == null) {
        break missingId;
      }

      id = R.id.digit7_btn;
      TextView digit7Btn = ViewBindings.findChildViewById(rootView, id);
      if (digit7Btn == null) {
        break missingId;
      }

      id = R.id.digit8_btn;
      TextView digit8Btn = ViewBindings.findChildViewById(rootView, id);
      if (digit8Btn == null) {
        break missingId;
      }

      id = R.id.digit9_btn;
      TextView digit9Btn = ViewBindings.findChildViewById(rootView, id);
      if (digit9Btn == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      KioskPinIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast needs the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ScreenKioskConfirmByPinBinding((LinearLayout) rootView, avatarImg, clearBtn,
          digit0Btn, digit1Btn, digit2Btn, digit3Btn, digit4Btn, digit5Btn, digit6Btn, digit7Btn,
          digit8Btn, digit9Btn, indicatorView, nameTv, nextBtn);
    }
    // getResourceName turns the int id into a package:type/entry string, so a missing clear_btn
    // yields a message ending in id/clear_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a null out of any @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the screen_settings layout, holding eleven required children under a FrameLayout root:
 * three AppCompatCheckBox controls, each with a label TextView and a description TextView, plus
 * two LinearLayouts. The inflate overloads create the tree and hand it to bind. bind searches for
 * the children in declaration order, returns a binding only when every one is present, and
 * otherwise throws with the first missing id's name. The fields are final and set once in the
 * private constructor, so a binding keeps pointing at the tree it was built from.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; comes from casting bind's argument, so the layout's top view has to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox isSignatureCheck;

  @NonNull
  public final TextView isSignatureDescription;

  @NonNull
  public final TextView isSignatureLabel;

  @NonNull
  public final AppCompatCheckBox passwordProtectKioskCheck;

  @NonNull
  public final TextView passwordProtectKioskDescription;

  @NonNull
  public final TextView passwordProtectKioskLabel;

  @NonNull
  public final AppCompatCheckBox qrScanCheck;

  @NonNull
  public final TextView qrScanDescription;

  @NonNull
  public final TextView qrScanLabel;

  @NonNull
  public final LinearLayout sisoOptions;

  @NonNull
  public final LinearLayout viewsLayout;

  /**
   * Private; the only caller is bind, so no instance exists with a null field.
   */
  private ScreenSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox isSignatureCheck, @NonNull TextView isSignatureDescription,
      @NonNull TextView isSignatureLabel, @NonNull AppCompatCheckBox passwordProtectKioskCheck,
      @NonNull TextView passwordProtectKioskDescription, @NonNull TextView passwordProtectKioskLabel,
      @NonNull AppCompatCheckBox qrScanCheck, @NonNull TextView qrScanDescription,
      @NonNull TextView qrScanLabel, @NonNull LinearLayout sisoOptions,
      @NonNull LinearLayout viewsLayout) {
    this.rootView = rootView;
    this.isSignatureCheck = isSignatureCheck;
    this.isSignatureDescription = isSignatureDescription;
    this.isSignatureLabel = isSignatureLabel;
    this.passwordProtectKioskCheck = passwordProtectKioskCheck;
    this.passwordProtectKioskDescription = passwordProtectKioskDescription;
    this.passwordProtectKioskLabel = passwordProtectKioskLabel;
    this.qrScanCheck = qrScanCheck;
    this.qrScanDescription = qrScanDescription;
    this.qrScanLabel = qrScanLabel;
    this.sisoOptions = sisoOptions;
    this.viewsLayout = viewsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the resulting root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the lines below so that inflate always returns the inflated root
    // rather than the parent. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.screen_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSettingsBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so when a break leaves the labeled block it names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.is_signature_check;
      // Returns null when no descendant has this id; a descendant of another class throws
      // ClassCastException on assignment.
      AppCompatCheckBox isSignatureCheck = ViewBindings.findChildViewById(rootView, id);
      if (isSignatureCheck == null) {
        break missingId;
      }

      id = R.id.is_signature_description;
      TextView isSignatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (isSignatureDescription == null) {
        break missingId;
      }

      id = R.id.is_signature_label;
      TextView isSignatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (isSignatureLabel == null) {
        break missingId;
      }

      // Because checks stop at the first null, a layout missing both is_signature_label and
      // qr_scan_check reports only is_signature_label.
      id = R.id.password_protect_kiosk_check;
      AppCompatCheckBox passwordProtectKioskCheck = ViewBindings.findChildViewById(rootView, id);
      if (passwordProtectKioskCheck == null) {
        break missingId;
      }

      id = R.id.password_protect_kiosk_description;
      TextView passwordProtectKioskDescription = ViewBindings.findChildViewById(rootView, id);
      if (passwordProtectKioskDescription == null) {
        break missingId;
      }

      id = R.id.password_protect_kiosk_label;
      TextView passwordProtectKioskLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordProtectKioskLabel == null) {
        break missingId;
      }

      id = R.id.qr_scan_check;
      AppCompatCheckBox qrScanCheck = ViewBindings.findChildViewById(rootView, id);
      if (qrScanCheck == null) {
        break missingId;
      }

      id = R.id.qr_scan_description;
      TextView qrScanDescription = ViewBindings.findChildViewById(rootView, id);
      if (qrScanDescription == null) {
        break missingId;
      }

      id = R.id.qr_scan_label;
      TextView qrScanLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrScanLabel == null) {
        break missingId;
      }

      id = R.id.siso_options;
      LinearLayout sisoOptions = ViewBindings.findChildViewById(rootView, id);
      if (sisoOptions == null) {
        break missingId;
      }

      // The last of the eleven checks; passing it means every field can be filled.
      id = R.id.views_layout;
      LinearLayout viewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewsLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, so label and description TextViews
      // of the same type must not be swapped.
      return new ScreenSettingsBinding((FrameLayout) rootView, isSignatureCheck,
          isSignatureDescription, isSignatureLabel, passwordProtectKioskCheck,
          passwordProtectKioskDescription, passwordProtectKioskLabel, qrScanCheck,
          qrScanDescription, qrScanLabel, sisoOptions, viewsLayout);
    }
    // getResourceName gives the full name, such as one ending in id/views_layout, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

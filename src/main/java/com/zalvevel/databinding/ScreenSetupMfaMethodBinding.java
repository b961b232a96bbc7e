/*
 * Binds the screen_setup_mfa_method layout, holding twelve required children under a FrameLayout
 * root: eleven TextViews, one of them verifyBtn, plus a LabeledEditText. The two inflate overloads
 * build the tree and pass it to bind. bind searches for each child in a fixed order, fills the
 * binding only when all are found, and otherwise throws with the first missing id. Because the
 * fields are final and public, callers read the views directly but cannot replace them.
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
import com.zalvevel.custom_widgets.labeled.LabeledEditText;

public final class ScreenSetupMfaMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appOtpTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final LabeledEditText identifierLet;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView promiseTv;

  @NonNull
  public final TextView step1DescTv;

  @NonNull
  public final TextView step1Tv;

  @NonNull
  public final TextView step2DescTv;

  @NonNull
  public final TextView step2Tv;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final TextView timeBasedCodeTipTv;

  @NonNull
  public final TextView verifyBtn;

  /**
   * Private; bind is its only caller, so every field it receives has already been checked for
   * null.
   */
  private ScreenSetupMfaMethodBinding(@NonNull FrameLayout rootView, @NonNull TextView appOtpTv,
      @NonNull TextView descriptionTv, @NonNull LabeledEditText identifierLet,
      @NonNull TextView labelTv, @NonNull TextView promiseTv, @NonNull TextView step1DescTv,
      @NonNull TextView step1Tv, @NonNull TextView step2DescTv, @NonNull TextView step2Tv,
      @NonNull TextView stepTv, @NonNull TextView timeBasedCodeTipTv, @NonNull TextView verifyBtn) {
    this.rootView = rootView;
    this.appOtpTv = appOtpTv;
    this.descriptionTv = descriptionTv;
    this.identifierLet = identifierLet;
    this.labelTv = labelTv;
    this.promiseTv = promiseTv;
    this.step1DescTv = step1DescTv;
    this.step1Tv = step1Tv;
    this.step2DescTv = step2DescTv;
    this.step2Tv = step2Tv;
    this.stepTv = stepTv;
    this.timeBasedCodeTipTv = timeBasedCodeTipTv;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSetupMfaMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSetupMfaMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_setup_mfa_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSetupMfaMethodBinding bind(@NonNull View rootView) {
    // Before each search, id is set to the view about to be looked up, so any break leaves it
    // naming the missing view.
    int id;
    missingId: {
      id = R.id.app_otp_tv;
      TextView appOtpTv = ViewBindings.findChildViewById(rootView, id);
      if (appOtpTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.identifier_let;
      // LabeledEditText is a custom class; a view with this id of any other class fails with
      // ClassCastException on this assignment.
      LabeledEditText identifierLet = ViewBindings.findChildViewById(rootView, id);
      if (identifierLet == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.promise_tv;
      TextView promiseTv = ViewBindings.findChildViewById(rootView, id);
      if (promiseTv == null) {
        break missingId;
      }

      // Lookup order is alphabetical by id, not by screen position, so step1_desc_tv is checked
      // before step1_tv; with both missing, only step1_desc_tv is reported.
      id = R.id.step1_desc_tv;
      TextView step1DescTv = ViewBindings.findChildViewById(rootView, id);
      if (step1DescTv == null) {
        break missingId;
      }

      id = R.id.step1_tv;
      TextView step1Tv = ViewBindings.findChildViewById(rootView, id);
      if (step1Tv == null) {
        break missingId;
      }

      id = R.id.step2_desc_tv;
      TextView step2DescTv = ViewBindings.findChildViewById(rootView, id);
      if (step2DescTv == null) {
        break missingId;
      }

      id = R.id.step2_tv;
      TextView step2Tv = ViewBindings.findChildViewById(rootView, id);
      if (step2Tv == null) {
        break missingId;
      }

      // step_tv is searched separately from step1_tv and step2_tv; each of the three must exist in
      // the layout.
      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      id = R.id.time_based_code_tip_tv;
      TextView timeBasedCodeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (timeBasedCodeTipTv == null) {
        break missingId;
      }

      // The last of the twelve checks; after it, construction cannot see a null.
      id = R.id.verify_btn;
      TextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a FrameLayout; the TextView
      // arguments must keep the constructor's order because they share a type.
      return new ScreenSetupMfaMethodBinding((FrameLayout) rootView, appOtpTv, descriptionTv,
          identifierLet, labelTv, promiseTv, step1DescTv, step1Tv, step2DescTv, step2Tv, stepTv,
          timeBasedCodeTipTv, verifyBtn);
    }
    // Uses the resource name instead of the integer id so the exception points to the view in the
    // layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the screen_new_school_second_step layout: a FrameLayout
 * root and fourteen required children, including three EditText/TextInputLayout pairs and a group
 * of type-selector views. Callers either go through an inflate overload, which always ends in
 * bind, or pass an already inflated root straight to bind. bind resolves every child by ID in a
 * fixed order and builds an instance only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first ID that could not be found. Once built, an instance only
 * hands out its final fields, so callers reach each view without any further lookup.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvevel.R;

public final class ScreenNewSchoolSecondStepBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and reachable only through getRoot, which is what
   * the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText enrollmentEt;

  @NonNull
  public final TextInputLayout enrollmentTil;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextInputLayout phoneTil;

  @NonNull
  public final EditText schoolNameEt;

  @NonNull
  public final TextInputLayout schoolNameTil;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView termsTv;

  @NonNull
  public final RelativeLayout typeContainer;

  @NonNull
  public final TextInputLayout typeTextContainer;

  @NonNull
  public final LinearLayout typeTextLayout;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final View typeUnderline;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself only copies references and performs no checks.
   */
  private ScreenNewSchoolSecondStepBinding(@NonNull FrameLayout rootView,
      @NonNull EditText enrollmentEt, @NonNull TextInputLayout enrollmentTil,
      @NonNull TextView loginBtn, @NonNull EditText phoneEt, @NonNull TextInputLayout phoneTil,
      @NonNull EditText schoolNameEt, @NonNull TextInputLayout schoolNameTil,
      @NonNull TextView submitBtn, @NonNull TextView termsTv, @NonNull RelativeLayout typeContainer,
      @NonNull TextInputLayout typeTextContainer, @NonNull LinearLayout typeTextLayout,
      @NonNull TextView typeTv, @NonNull View typeUnderline) {
    this.rootView = rootView;
    this.enrollmentEt = enrollmentEt;
    this.enrollmentTil = enrollmentTil;
    this.loginBtn = loginBtn;
    this.phoneEt = phoneEt;
    this.phoneTil = phoneTil;
    this.schoolNameEt = schoolNameEt;
    this.schoolNameTil = schoolNameTil;
    this.submitBtn = submitBtn;
    this.termsTv = termsTv;
    this.typeContainer = typeContainer;
    this.typeTextContainer = typeTextContainer;
    this.typeTextLayout = typeTextLayout;
    this.typeTv = typeTv;
    this.typeUnderline = typeUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching; with a null parent the inflater has no
   * container to take layout parameters from, so the root's own layout params are not generated.
   */
  @NonNull
  public static ScreenNewSchoolSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so the parent only supplies layout
   * parameters. The root is then added by hand when attachToParent is set, and that step
   * dereferences parent, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ScreenNewSchoolSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_new_school_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means inflated and pre-inflated roots pass the same lookups and the
    // same missing-view failure.
    return bind(root);
  }

  /**
   * Each lookup runs inside the labeled block, and the first one that returns null breaks out with
   * id still holding that view's ID. Example: a layout lacking phone_til passes four lookups
   * (enrollment_et, enrollment_til, login_btn, phone_et), fails on the fifth, and the remaining
   * nine are never searched.
   */
  @NonNull
  public static ScreenNewSchoolSecondStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enrollment_et;
      EditText enrollmentEt = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentEt == null) {
        break missingId;
      }

      id = R.id.enrollment_til;
      TextInputLayout enrollmentTil = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentTil == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_til;
      TextInputLayout phoneTil = ViewBindings.findChildViewById(rootView, id);
      if (phoneTil == null) {
        break missingId;
      }

      id = R.id.school_name_et;
      EditText schoolNameEt = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameEt == null) {
        break missingId;
      }

      id = R.id.school_name_til;
      TextInputLayout schoolNameTil = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTil == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.terms_tv;
      TextView termsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsTv == null) {
        break missingId;
      }

      id = R.id.type_container;
      RelativeLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.type_text_container;
      TextInputLayout typeTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeTextContainer == null) {
        break missingId;
      }

      id = R.id.type_text_layout;
      LinearLayout typeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTextLayout == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.type_underline;
      View typeUnderline = ViewBindings.findChildViewById(rootView, id);
      if (typeUnderline == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a type check, so a root of another class fails
      // here with ClassCastException even when every child was found.
      return new ScreenNewSchoolSecondStepBinding((FrameLayout) rootView, enrollmentEt,
          enrollmentTil, loginBtn, phoneEt, phoneTil, schoolNameEt, schoolNameTil, submitBtn,
          termsTv, typeContainer, typeTextContainer, typeTextLayout, typeTv, typeUnderline);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

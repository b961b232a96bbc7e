/*
 * Binds every required view of the screen_activity_incident layout to a final, typed field so
 * callers reach widgets directly. The inflate overloads produce the tree and pass its root to
 * bind, which looks up each child by id in order and builds the binding through the private
 * constructor only when all of them are present. Staff presence is bound directly as a
 * LabeledSpinner with id staff_present_ls, so bind makes no nested binding call. A missing child
 * makes bind throw a NullPointerException naming its resource id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

/**
 * Once constructed, every field is non-null, because bind calls the constructor only after each
 * lookup has found its view; getRoot returns the FrameLayout given to bind.
 */
public final class ScreenActivityIncidentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledTextWithImageView additionalNote;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledEditText firstAidAdministeredLet;

  @NonNull
  public final LabeledEditText natureOfInjuryLet;

  @NonNull
  public final AppCompatCheckBox parentAreNotifiedCheck;

  @NonNull
  public final TextView screenActivitySaveBtn;

  @NonNull
  public final AppCompatCheckBox screenActivityStaffOnlyCheck;

  @NonNull
  public final TextView screenActivityStaffOnlyTv;

  @NonNull
  public final ScrollView scrollView;

  /**
   * signatureBtn and its text signatureBtnTv are found by separate ids, signature_btn and
   * signature_btn_tv, and each one is required.
   */
  @NonNull
  public final FrameLayout signatureBtn;

  @NonNull
  public final TextView signatureBtnTv;

  /**
   * Bound straight to the LabeledSpinner found at staff_present_ls; no nested binding is built for
   * it.
   */
  @NonNull
  public final LabeledSpinner staffPresentLs;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  /**
   * Private, so bind is the only source of instances; after the root, parameters match bind's
   * alphabetical lookup order.
   */
  private ScreenActivityIncidentBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledTextWithImageView additionalNote, @NonNull LabeledTextView dateLtv,
      @NonNull LabeledEditText firstAidAdministeredLet,
      @NonNull LabeledEditText natureOfInjuryLet,
      @NonNull AppCompatCheckBox parentAreNotifiedCheck,
      @NonNull TextView screenActivitySaveBtn,
      @NonNull AppCompatCheckBox screenActivityStaffOnlyCheck,
      @NonNull TextView screenActivityStaffOnlyTv, @NonNull ScrollView scrollView,
      @NonNull FrameLayout signatureBtn, @NonNull TextView signatureBtnTv,
      @NonNull LabeledSpinner staffPresentLs,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout, @NonNull LabeledTimeTextView timeLtv) {
    this.rootView = rootView;
    this.additionalNote = additionalNote;
    this.dateLtv = dateLtv;
    this.firstAidAdministeredLet = firstAidAdministeredLet;
    this.natureOfInjuryLet = natureOfInjuryLet;
    this.parentAreNotifiedCheck = parentAreNotifiedCheck;
    this.screenActivitySaveBtn = screenActivitySaveBtn;
    this.screenActivityStaffOnlyCheck = screenActivityStaffOnlyCheck;
    this.screenActivityStaffOnlyTv = screenActivityStaffOnlyTv;
    this.scrollView = scrollView;
    this.signatureBtn = signatureBtn;
    this.signatureBtnTv = signatureBtnTv;
    this.staffPresentLs = staffPresentLs;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent without attaching, so the root carries no container layout params until
   * the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ScreenActivityIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here since LayoutInflater would return the parent instead of this
    // layout's root when attaching, and bind needs the root.
    View root = inflater.inflate(R.layout.screen_activity_incident, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly; the root is
    // attached before bind, so it remains attached if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow alphabetical field order, so if signature_btn and signature_btn_tv are both
   * absent, the message names signature_btn.
   */
  @NonNull
  public static ScreenActivityIncidentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The block ends either with the return after all fourteen lookups or with a break from the
    // first failed one, which falls through to the throw with id unchanged.
    missingId: {
      id = R.id.additional_note;
      LabeledTextWithImageView additionalNote = ViewBindings.findChildViewById(rootView, id);
      if (additionalNote == null) {
        break missingId;
      }

      id = R.id.date_ltv;
      LabeledTextView dateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dateLtv == null) {
        break missingId;
      }

      id = R.id.first_aid_administered_let;
      LabeledEditText firstAidAdministeredLet = ViewBindings.findChildViewById(rootView, id);
      if (firstAidAdministeredLet == null) {
        break missingId;
      }

      id = R.id.nature_of_injury_let;
      LabeledEditText natureOfInjuryLet = ViewBindings.findChildViewById(rootView, id);
      if (natureOfInjuryLet == null) {
        break missingId;
      }

      id = R.id.parent_are_notified_check;
      AppCompatCheckBox parentAreNotifiedCheck = ViewBindings.findChildViewById(rootView, id);
      if (parentAreNotifiedCheck == null) {
        break missingId;
      }

      id = R.id.screen_activity_save_btn;
      TextView screenActivitySaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenActivitySaveBtn == null) {
        break missingId;
      }

      id = R.id.screen_activity_staff_only_check;
      AppCompatCheckBox screenActivityStaffOnlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityStaffOnlyCheck == null) {
        break missingId;
      }

      id = R.id.screen_activity_staff_only_tv;
      TextView screenActivityStaffOnlyTv = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityStaffOnlyTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signature_btn;
      FrameLayout signatureBtn = ViewBindings.findChildViewById(rootView, id);
      if (signatureBtn == null) {
        break missingId;
      }

      id = R.id.signature_btn_tv;
      TextView signatureBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (signatureBtnTv == null) {
        break missingId;
      }

      // A plain findChildViewById here, with no nested bind, so a missing staff_present_ls is
      // reported by this class like any other view.
      id = R.id.staff_present_ls;
      LabeledSpinner staffPresentLs = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentLs == null) {
        break missingId;
      }

      id = R.id.student_images_layout;
      ScrollableStudentImagesLayout studentImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentImagesLayout == null) {
        break missingId;
      }

      id = R.id.time_ltv;
      LabeledTimeTextView timeLtv = ViewBindings.findChildViewById(rootView, id);
      if (timeLtv == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds; a root of any other type
      // throws ClassCastException here, not the missing-view exception.
      return new ScreenActivityIncidentBinding((FrameLayout) rootView, additionalNote, dateLtv,
          firstAidAdministeredLet, natureOfInjuryLet, parentAreNotifiedCheck, screenActivitySaveBtn,
          screenActivityStaffOnlyCheck, screenActivityStaffOnlyTv, scrollView, signatureBtn,
          signatureBtnTv, staffPresentLs, studentImagesLayout, timeLtv);
    }
    // For example, a missing signature_btn_tv gives "Missing required view with ID:
    // com.zalvevel:id/signature_btn_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

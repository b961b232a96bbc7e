/*
 * Wraps R.layout.screen_school_profile: a FrameLayout root with a ScrollView and form fields built
 * from the custom LabeledEditText and LabeledSpinner widgets. inflate produces the tree detached,
 * attaches it only on request, and hands it to bind. bind resolves ten IDs in alphabetical field
 * order and throws NullPointerException naming the first missing one, so every field of a returned
 * instance is non-null. The binding holds only these view references, which callers use to read
 * and fill the form.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;

public final class ScreenSchoolProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledEditText addressLet;

  @NonNull
  public final LabeledEditText cityLet;

  @NonNull
  public final LabeledSpinner countryLs;

  @NonNull
  public final LabeledEditText enrollmentLet;

  @NonNull
  public final LabeledEditText nameLet;

  @NonNull
  public final LabeledEditText phoneLet;

  /**
   * Looked up by ID like the form widgets, so it must be a descendant of the root and not the root
   * itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LabeledEditText stateLet;

  @NonNull
  public final LabeledSpinner typeLs;

  @NonNull
  public final LabeledEditText zipLet;

  /**
   * Private; bind is the only caller and supplies all eleven views after checking each one.
   */
  private ScreenSchoolProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledEditText addressLet, @NonNull LabeledEditText cityLet,
      @NonNull LabeledSpinner countryLs, @NonNull LabeledEditText enrollmentLet,
      @NonNull LabeledEditText nameLet, @NonNull LabeledEditText phoneLet,
      @NonNull ScrollView scrollView, @NonNull LabeledEditText stateLet,
      @NonNull LabeledSpinner typeLs, @NonNull LabeledEditText zipLet) {
    this.rootView = rootView;
    this.addressLet = addressLet;
    this.cityLet = cityLet;
    this.countryLs = countryLs;
    this.enrollmentLet = enrollmentLet;
    this.nameLet = nameLet;
    this.phoneLet = phoneLet;
    this.scrollView = scrollView;
    this.stateLet = stateLet;
    this.typeLs = typeLs;
    this.zipLet = zipLet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSchoolProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSchoolProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the FrameLayout root that
    // bind casts; the parent, if given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.screen_school_profile, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSchoolProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Setting id before each lookup lets the throw report exactly which view was absent. The
      // order below decides which one is named when several are missing: with both city_let and
      // zip_let absent, the message names city_let.
      id = R.id.address_let;
      LabeledEditText addressLet = ViewBindings.findChildViewById(rootView, id);
      if (addressLet == null) {
        break missingId;
      }

      id = R.id.city_let;
      LabeledEditText cityLet = ViewBindings.findChildViewById(rootView, id);
      if (cityLet == null) {
        break missingId;
      }

      id = R.id.country_ls;
      // The lookup result is assigned to LabeledSpinner, so a view of another class under this ID
      // fails with ClassCastException rather than returning null.
      LabeledSpinner countryLs = ViewBindings.findChildViewById(rootView, id);
      if (countryLs == null) {
        break missingId;
      }

      id = R.id.enrollment_let;
      LabeledEditText enrollmentLet = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentLet == null) {
        break missingId;
      }

      id = R.id.name_let;
      LabeledEditText nameLet = ViewBindings.findChildViewById(rootView, id);
      if (nameLet == null) {
        break missingId;
      }

      id = R.id.phone_let;
      LabeledEditText phoneLet = ViewBindings.findChildViewById(rootView, id);
      if (phoneLet == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state_let;
      LabeledEditText stateLet = ViewBindings.findChildViewById(rootView, id);
      if (stateLet == null) {
        break missingId;
      }

      id = R.id.type_ls;
      LabeledSpinner typeLs = ViewBindings.findChildViewById(rootView, id);
      if (typeLs == null) {
        break missingId;
      }

      id = R.id.zip_let;
      LabeledEditText zipLet = ViewBindings.findChildViewById(rootView, id);
      if (zipLet == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ScreenSchoolProfileBinding((FrameLayout) rootView, addressLet, cityLet, countryLs,
          enrollmentLet, nameLet, phoneLet, scrollView, stateLet, typeLs, zipLet);
    }
    // getResourceName turns the failing integer ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the screen_device_settings layout. It exposes four AppCompatCheckBox views, a LinearLayout
 * and a separator View named for the allergy-icon option, and a views_layout LinearLayout. The
 * inflate overloads pass the new root to bind, which requires all seven children and throws naming
 * the first missing one. The binding only holds references; reading or changing a check box's
 * state is left to the caller.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenDeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox saveMediaToGalleryCheck;

  @NonNull
  public final AppCompatCheckBox showAllergyIconCheck;

  /**
   * Held apart from showAllergyIconCheck, so a caller can act on this container and the separator
   * below as a whole rather than on the check box alone.
   */
  @NonNull
  public final LinearLayout showAllergyIconContainer;

  @NonNull
  public final View showAllergyIconSeparator;

  @NonNull
  public final AppCompatCheckBox showAttendanceStatusCheck;

  @NonNull
  public final AppCompatCheckBox showKidFullNameCheck;

  @NonNull
  public final LinearLayout viewsLayout;

  /**
   * Receives views that bind has already checked for null. Four parameters share the
   * AppCompatCheckBox type, so the argument order in bind must match this one; a swap would still
   * compile but would bind the wrong boxes.
   */
  private ScreenDeviceSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox saveMediaToGalleryCheck,
      @NonNull AppCompatCheckBox showAllergyIconCheck,
      @NonNull LinearLayout showAllergyIconContainer, @NonNull View showAllergyIconSeparator,
      @NonNull AppCompatCheckBox showAttendanceStatusCheck,
      @NonNull AppCompatCheckBox showKidFullNameCheck, @NonNull LinearLayout viewsLayout) {
    this.rootView = rootView;
    this.saveMediaToGalleryCheck = saveMediaToGalleryCheck;
    this.showAllergyIconCheck = showAllergyIconCheck;
    this.showAllergyIconContainer = showAllergyIconContainer;
    this.showAllergyIconSeparator = showAllergyIconSeparator;
    this.showAttendanceStatusCheck = showAttendanceStatusCheck;
    this.showKidFullNameCheck = showKidFullNameCheck;
    this.viewsLayout = viewsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.screen_device_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDeviceSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order follows the field order. id always names the search in progress, so a break
    // reports the first missing child.
    missingId: {
      id = R.id.save_media_to_gallery_check;
      AppCompatCheckBox saveMediaToGalleryCheck = ViewBindings.findChildViewById(rootView, id);
      if (saveMediaToGalleryCheck == null) {
        break missingId;
      }

      id = R.id.show_allergy_icon_check;
      AppCompatCheckBox showAllergyIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (showAllergyIconCheck == null) {
        break missingId;
      }

      id = R.id.show_allergy_icon_container;
      LinearLayout showAllergyIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (showAllergyIconContainer == null) {
        break missingId;
      }

      id = R.id.show_allergy_icon_separator;
      // Declared as a plain View, so any widget type with this ID is accepted; the typed lookups
      // above would instead throw ClassCastException on a type mismatch.
      View showAllergyIconSeparator = ViewBindings.findChildViewById(rootView, id);
      if (showAllergyIconSeparator == null) {
        break missingId;
      }

      id = R.id.show_attendance_status_check;
      AppCompatCheckBox showAttendanceStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (showAttendanceStatusCheck == null) {
        break missingId;
      }

      id = R.id.show_kid_full_name_check;
      AppCompatCheckBox showKidFullNameCheck = ViewBindings.findChildViewById(rootView, id);
      if (showKidFullNameCheck == null) {
        break missingId;
      }

      id = R.id.views_layout;
      LinearLayout viewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewsLayout == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root and throws ClassCastException otherwise.
      return new ScreenDeviceSettingsBinding((FrameLayout) rootView, saveMediaToGalleryCheck,
          showAllergyIconCheck, showAllergyIconContainer, showAllergyIconSeparator,
          showAttendanceStatusCheck, showKidFullNameCheck, viewsLayout);
    }
    // Reached only through a break; the failing ID's resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

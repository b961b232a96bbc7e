/*
 * Binds the medium kid avatar layout, whose children are inflated directly into a parent given by
 * the caller, so that parent serves as the root. inflate attaches the children and then hands
 * parent to bind. bind resolves nine ids in a set order and throws on the first one absent, so a
 * returned holder always has every field set. The allergy indicator is an ImageView here, and bind
 * expects the view under that id to be one.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class LayoutKidAvatarMediumBinding implements ViewBinding {
  /**
   * Whatever view was bound, usually the parent passed to inflate; it is not cast, so any View
   * type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView layoutKidAvatarAbsentIndicator;

  /**
   * ImageView rather than the plain View used for this id in the large avatar binding, so a layout
   * binds only if the view under this id is an ImageView.
   */
  @NonNull
  public final ImageView layoutKidAvatarAllergyIndicator;

  @NonNull
  public final ImageView layoutKidAvatarAvatarImg;

  @NonNull
  public final View layoutKidAvatarAvatarTint;

  @NonNull
  public final TextView layoutKidAvatarNameToFaceTv;

  @NonNull
  public final View layoutKidAvatarNappingIndicator;

  @NonNull
  public final View layoutKidAvatarOutroomIndicator;

  @NonNull
  public final View layoutKidAvatarSelectionView;

  @NonNull
  public final View layoutKidAvatarSignInIndicator;

  private LayoutKidAvatarMediumBinding(@NonNull View rootView,
      @NonNull ImageView layoutKidAvatarAbsentIndicator,
      @NonNull ImageView layoutKidAvatarAllergyIndicator,
      @NonNull ImageView layoutKidAvatarAvatarImg, @NonNull View layoutKidAvatarAvatarTint,
      @NonNull TextView layoutKidAvatarNameToFaceTv,
      @NonNull View layoutKidAvatarNappingIndicator,
      @NonNull View layoutKidAvatarOutroomIndicator, @NonNull View layoutKidAvatarSelectionView,
      @NonNull View layoutKidAvatarSignInIndicator) {
    this.rootView = rootView;
    this.layoutKidAvatarAbsentIndicator = layoutKidAvatarAbsentIndicator;
    this.layoutKidAvatarAllergyIndicator = layoutKidAvatarAllergyIndicator;
    this.layoutKidAvatarAvatarImg = layoutKidAvatarAvatarImg;
    this.layoutKidAvatarAvatarTint = layoutKidAvatarAvatarTint;
    this.layoutKidAvatarNameToFaceTv = layoutKidAvatarNameToFaceTv;
    this.layoutKidAvatarNappingIndicator = layoutKidAvatarNappingIndicator;
    this.layoutKidAvatarOutroomIndicator = layoutKidAvatarOutroomIndicator;
    this.layoutKidAvatarSelectionView = layoutKidAvatarSelectionView;
    this.layoutKidAvatarSignInIndicator = layoutKidAvatarSignInIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKidAvatarMediumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this explicit check throws with
    // the parameter name before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this inflate overload attaches the inflated children to parent
    // and returns parent. That is why the result is dropped and parent itself goes to bind.
    inflater.inflate(R.layout.layout_kid_avatar_medium, parent);
    // Repeated calls on the same parent each append another set of children, leaving duplicate ids
    // under one parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutKidAvatarMediumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_kid_avatar_absent_indicator;
      ImageView layoutKidAvatarAbsentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutKidAvatarAbsentIndicator == null) {
        break missingId;
      }

      id = R.id.layout_kid_avatar_allergy_indicator;
      // The view found under this id must be an ImageView; the lookup casts it to the declared
      // type.
      ImageView layoutKidAvatarAllergyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutKidAvatarAllergyIndicator == null) {
        break missingId;
      }

      id = R.id.layout_kid_avatar_avatar_img;
      ImageView layoutKidAvatarAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutKidAvatarAvatarImg == null) {
        break missingId;
      }

      id = R.id.layout_kid_avatar_avatar_tint;
      View layoutKidAvatarAvatarTint = ViewBindings.findChildViewById(rootView, id);
      if (layoutKidAvatarAvatarTint == null) {
        break missingId;
      }

      id = R.id.layout_kid_avatar_name_to_face_tv;
      TextView layoutKidAvatarNameToFaceTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutKidAvatarNameToFaceTv == null) {
        break missingId;
      }

      id = R.id.layout_kid_avatar_napping_indicator;
      View layoutKidAvatarNappingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutKidAvatarNappingIndicator == null) {
        break missingId;
      }

      id = R.id.layout_kid_avatar_outroom_indicator;
      View layoutKidAvatarOutroomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutKidAvatarOutroomIndicator == null) {
        break missingId;
      }

      id = R.id.layout_kid_avatar_selection_view;
      View layoutKidAvatarSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (layoutKidAvatarSelectionView == null) {
        break missingId;
      }

      id = R.id.layout_kid_avatar_sign_in_indicator;
      View layoutKidAvatarSignInIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutKidAvatarSignInIndicator == null) {
        break missingId;
      }

      // The root is passed on as given, with no cast, unlike the bindings that cast to a concrete
      // layout type.
      return new LayoutKidAvatarMediumBinding(rootView, layoutKidAvatarAbsentIndicator,
          layoutKidAvatarAllergyIndicator, layoutKidAvatarAvatarImg, layoutKidAvatarAvatarTint,
          layoutKidAvatarNameToFaceTv, layoutKidAvatarNappingIndicator,
          layoutKidAvatarOutroomIndicator, layoutKidAvatarSelectionView,
          layoutKidAvatarSignInIndicator);
    }
    // Reached only when a lookup returned null, with id left at that lookup. For example, if the
    // first eight lookups succeed and the sign-in indicator is absent, the message names
    // layout_kid_avatar_sign_in_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the large kid avatar layout, whose views are inflated straight into a parent supplied by
 * the caller rather than under a root of their own. inflate adds the layout's children to parent
 * and then runs bind on parent. The parent therefore becomes the holder's root, and the nine
 * avatar views are found among its children. bind checks the nine ids in a fixed order and throws
 * on the first one it does not find, so a holder never carries a missing view. Six of the fields
 * are typed only as plain View, so callers get no widget-specific methods on them without a cast.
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

public final class LayoutKidAvatarLargeBinding implements ViewBinding {
  /**
   * A plain View because it is whatever parent was passed to inflate, or whatever view was handed
   * to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView layoutKidAvatarAbsentIndicator;

  /**
   * Typed as View here, while the medium avatar binding types the same id as ImageView.
   */
  @NonNull
  public final View layoutKidAvatarAllergyIndicator;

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

  private LayoutKidAvatarLargeBinding(@NonNull View rootView,
      @NonNull ImageView layoutKidAvatarAbsentIndicator,
      @NonNull View layoutKidAvatarAllergyIndicator,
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
  public static LayoutKidAvatarLargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so null is rejected here, with the parameter name as
    // the message, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, and it returns
    // parent rather than a new root. Its return value is therefore ignored, and parent is bound
    // instead.
    inflater.inflate(R.layout.layout_kid_avatar_large, parent);
    // Each call adds a fresh set of children to parent, so calling inflate twice on one parent
    // leaves two views for each id in it.
    return bind(parent);
  }

  @NonNull
  public static LayoutKidAvatarLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_kid_avatar_absent_indicator;
      ImageView layoutKidAvatarAbsentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutKidAvatarAbsentIndicator == null) {
        break missingId;
      }

      id = R.id.layout_kid_avatar_allergy_indicator;
      View layoutKidAvatarAllergyIndicator = ViewBindings.findChildViewById(rootView, id);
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

      // No cast is needed, since the root is kept as a plain View.
      return new LayoutKidAvatarLargeBinding(rootView, layoutKidAvatarAbsentIndicator,
          layoutKidAvatarAllergyIndicator, layoutKidAvatarAvatarImg, layoutKidAvatarAvatarTint,
          layoutKidAvatarNameToFaceTv, layoutKidAvatarNappingIndicator,
          layoutKidAvatarOutroomIndicator, layoutKidAvatarSelectionView,
          layoutKidAvatarSignInIndicator);
    }
    // id names the first of the nine lookups that failed. For example, if everything up to the
    // avatar tint is found but the name text view is absent, the message carries
    // layout_kid_avatar_name_to_face_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

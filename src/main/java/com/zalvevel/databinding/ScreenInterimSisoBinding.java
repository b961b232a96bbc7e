/*
 * Holds final references to nine views in the R.layout.screen_interim_siso tree, whose root is a
 * LinearLayout rather than a FrameLayout. Both inflate overloads end in bind. bind resolves the
 * ids in declaration order and either builds the object through the private constructor or throws
 * an exception that names the first id not found. Because the root type differs, getRoot and the
 * cast in bind both use LinearLayout.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

// Java Binding
public final class ScreenInterimSisoBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, which narrows the ViewBinding return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomPinLabelTv;

  @NonNull
  public final TextView bottomPinPinTv;

  @NonNull
  public final TextView centerPinLabelTv;

  @NonNull
  public final TextView centerPinPinTv;

  @NonNull
  public final TextView geoSisoDescriptionTv;

  /**
   * Held as LinearLayout, so the element at this id must be a LinearLayout or a subclass;
   * qrSisoRoot has the same requirement.
   */
  @NonNull
  public final LinearLayout geoSisoRoot;

  @NonNull
  public final TextView qrSisoDescriptionTv;

  @NonNull
  public final LinearLayout qrSisoRoot;

  /**
   * This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar at this id would
   * not match the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance passes through bind, where all nine views have been checked for
   * presence.
   */
  private ScreenInterimSisoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomPinLabelTv, @NonNull TextView bottomPinPinTv,
      @NonNull TextView centerPinLabelTv, @NonNull TextView centerPinPinTv,
      @NonNull TextView geoSisoDescriptionTv, @NonNull LinearLayout geoSisoRoot,
      @NonNull TextView qrSisoDescriptionTv, @NonNull LinearLayout qrSisoRoot,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomPinLabelTv = bottomPinLabelTv;
    this.bottomPinPinTv = bottomPinPinTv;
    this.centerPinLabelTv = centerPinLabelTv;
    this.centerPinPinTv = centerPinPinTv;
    this.geoSisoDescriptionTv = geoSisoDescriptionTv;
    this.geoSisoRoot = geoSisoRoot;
    this.qrSisoDescriptionTv = qrSisoDescriptionTv;
    this.qrSisoRoot = qrSisoRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInterimSisoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenInterimSisoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's LinearLayout root instead of
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.screen_interim_siso, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenInterimSisoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break carries id, holding the first failed lookup, to the throw after this block.
    missingId: {
      id = R.id.bottom_pin_label_tv;
      TextView bottomPinLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomPinLabelTv == null) {
        break missingId;
      }

      id = R.id.bottom_pin_pin_tv;
      TextView bottomPinPinTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomPinPinTv == null) {
        break missingId;
      }

      id = R.id.center_pin_label_tv;
      TextView centerPinLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (centerPinLabelTv == null) {
        break missingId;
      }

      id = R.id.center_pin_pin_tv;
      TextView centerPinPinTv = ViewBindings.findChildViewById(rootView, id);
      if (centerPinPinTv == null) {
        break missingId;
      }

      id = R.id.geo_siso_description_tv;
      TextView geoSisoDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (geoSisoDescriptionTv == null) {
        break missingId;
      }

      id = R.id.geo_siso_root;
      LinearLayout geoSisoRoot = ViewBindings.findChildViewById(rootView, id);
      if (geoSisoRoot == null) {
        break missingId;
      }

      id = R.id.qr_siso_description_tv;
      TextView qrSisoDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (qrSisoDescriptionTv == null) {
        break missingId;
      }

      id = R.id.qr_siso_root;
      LinearLayout qrSisoRoot = ViewBindings.findChildViewById(rootView, id);
      if (qrSisoRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup casts its result to the appcompat Toolbar type, so a view of another class at
      // this id fails here rather than reaching the null check.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ScreenInterimSisoBinding((LinearLayout) rootView, bottomPinLabelTv,
          bottomPinPinTv, centerPinLabelTv, centerPinPinTv, geoSisoDescriptionTv, geoSisoRoot,
          qrSisoDescriptionTv, qrSisoRoot, toolbar);
    }
    // Example: if toolbar is the only absent view, the first eight lookups succeed, id ends as
    // R.id.toolbar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_kiosk_pin_indicator layout, which is inflated straight into a parent the caller
 * supplies. The only inflate method requires that parent, attaches the inflated content to it, and
 * then binds using the parent as root, so getRoot returns the caller's container. bind looks up
 * four circle views by id and throws an exception naming the first one it cannot find.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewKioskPinIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewKioskPinIndicatorCircle1;

  @NonNull
  public final View viewKioskPinIndicatorCircle2;

  @NonNull
  public final View viewKioskPinIndicatorCircle3;

  @NonNull
  public final View viewKioskPinIndicatorCircle4;

  private ViewKioskPinIndicatorBinding(@NonNull View rootView,
      @NonNull View viewKioskPinIndicatorCircle1, @NonNull View viewKioskPinIndicatorCircle2,
      @NonNull View viewKioskPinIndicatorCircle3, @NonNull View viewKioskPinIndicatorCircle4) {
    this.rootView = rootView;
    this.viewKioskPinIndicatorCircle1 = viewKioskPinIndicatorCircle1;
    this.viewKioskPinIndicatorCircle2 = viewKioskPinIndicatorCircle2;
    this.viewKioskPinIndicatorCircle3 = viewKioskPinIndicatorCircle3;
    this.viewKioskPinIndicatorCircle4 = viewKioskPinIndicatorCircle4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists. The content is attached to parent and bind then searches
   * parent, so a null parent is rejected up front with a NullPointerException naming it.
   */
  @NonNull
  public static ViewKioskPinIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is unused. With a non-null root, this inflate overload attaches the content
    // and returns the root, which is the same parent passed to bind next.
    inflater.inflate(R.layout.view_kiosk_pin_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewKioskPinIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Circles are checked from 1 to 4. If only circle3 were missing, two lookups pass and the
    // third breaks, so the message names view_kiosk_pin_indicator_circle3.
    missingId: {
      id = R.id.view_kiosk_pin_indicator_circle1;
      View viewKioskPinIndicatorCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewKioskPinIndicatorCircle1 == null) {
        break missingId;
      }

      id = R.id.view_kiosk_pin_indicator_circle2;
      View viewKioskPinIndicatorCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (viewKioskPinIndicatorCircle2 == null) {
        break missingId;
      }

      id = R.id.view_kiosk_pin_indicator_circle3;
      View viewKioskPinIndicatorCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (viewKioskPinIndicatorCircle3 == null) {
        break missingId;
      }

      id = R.id.view_kiosk_pin_indicator_circle4;
      View viewKioskPinIndicatorCircle4 = ViewBindings.findChildViewById(rootView, id);
      if (viewKioskPinIndicatorCircle4 == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view works as root as long as all four circles are
      // found under it.
      return new ViewKioskPinIndicatorBinding(rootView, viewKioskPinIndicatorCircle1,
          viewKioskPinIndicatorCircle2, viewKioskPinIndicatorCircle3, viewKioskPinIndicatorCircle4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

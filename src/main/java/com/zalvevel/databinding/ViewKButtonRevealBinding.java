/*
 * Wraps the view_k_button_reveal layout: a RelativeLayout root with two parallel groups,
 * attendance and kiosk, plus a pulsating view and a button view with its icon. Each group is made
 * of a LinearLayout, a CardView, a title TextView and an indicator View. Every inflate overload
 * ends in bind, which resolves all eleven children by ID in a fixed order. It either returns a
 * fully populated instance or throws naming the first ID that is missing. Because the fields are
 * public and final, callers use the views directly with no further lookups.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewKButtonRevealBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout viewKButtonAttendanceBtn;

  @NonNull
  public final CardView viewKButtonAttendanceIcon;

  @NonNull
  public final TextView viewKButtonAttendanceIconTitle;

  /**
   * Declared as plain View, so the lookup accepts whatever view class the layout uses for this ID;
   * callers needing a subtype's methods must cast it themselves.
   */
  @NonNull
  public final View viewKButtonAttendancePremiumIndicator;

  /**
   * Like the indicator fields, this and the button view below are typed only as View, which limits
   * callers to View methods without a cast.
   */
  @NonNull
  public final View viewKButtonCircularPulsatingView;

  @NonNull
  public final View viewKButtonKBtn;

  @NonNull
  public final ImageView viewKButtonKBtnIcon;

  @NonNull
  public final LinearLayout viewKButtonKioskBtn;

  @NonNull
  public final CardView viewKButtonKioskIcon;

  @NonNull
  public final TextView viewKButtonKioskIconTitle;

  @NonNull
  public final View viewKButtonKioskPremiumIndicator;

  /**
   * Private, so every instance comes from bind after all eleven lookups have succeeded; no
   * argument is checked here.
   */
  private ViewKButtonRevealBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout viewKButtonAttendanceBtn, @NonNull CardView viewKButtonAttendanceIcon,
      @NonNull TextView viewKButtonAttendanceIconTitle,
      @NonNull View viewKButtonAttendancePremiumIndicator,
      @NonNull View viewKButtonCircularPulsatingView, @NonNull View viewKButtonKBtn,
      @NonNull ImageView viewKButtonKBtnIcon, @NonNull LinearLayout viewKButtonKioskBtn,
      @NonNull CardView viewKButtonKioskIcon, @NonNull TextView viewKButtonKioskIconTitle,
      @NonNull View viewKButtonKioskPremiumIndicator) {
    this.rootView = rootView;
    this.viewKButtonAttendanceBtn = viewKButtonAttendanceBtn;
    this.viewKButtonAttendanceIcon = viewKButtonAttendanceIcon;
    this.viewKButtonAttendanceIconTitle = viewKButtonAttendanceIconTitle;
    this.viewKButtonAttendancePremiumIndicator = viewKButtonAttendancePremiumIndicator;
    this.viewKButtonCircularPulsatingView = viewKButtonCircularPulsatingView;
    this.viewKButtonKBtn = viewKButtonKBtn;
    this.viewKButtonKBtnIcon = viewKButtonKBtnIcon;
    this.viewKButtonKioskBtn = viewKButtonKioskBtn;
    this.viewKButtonKioskIcon = viewKButtonKioskIcon;
    this.viewKButtonKioskIconTitle = viewKButtonKioskIconTitle;
    this.viewKButtonKioskPremiumIndicator = viewKButtonKioskPremiumIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflated root gets no layout parameters
   * generated from a container.
   */
  @NonNull
  public static ViewKButtonRevealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false when inflating, and the root is added manually afterward. With
   * attachToParent true this dereferences parent, so a null parent is only allowed when
   * attachToParent is false.
   */
  @NonNull
  public static ViewKButtonRevealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_k_button_reveal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The attendance group is looked up first, then the pulsating and button views, then the kiosk
   * group. Example: if view_k_button_k_btn were absent, five lookups succeed, the sixth returns
   * null, and the exception names that ID while none of the kiosk views are searched.
   */
  @NonNull
  public static ViewKButtonRevealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_k_button_attendance_btn;
      LinearLayout viewKButtonAttendanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonAttendanceBtn == null) {
        break missingId;
      }

      id = R.id.view_k_button_attendance_icon;
      CardView viewKButtonAttendanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonAttendanceIcon == null) {
        break missingId;
      }

      id = R.id.view_k_button_attendance_icon_title;
      TextView viewKButtonAttendanceIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonAttendanceIconTitle == null) {
        break missingId;
      }

      id = R.id.view_k_button_attendance_premium_indicator;
      View viewKButtonAttendancePremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonAttendancePremiumIndicator == null) {
        break missingId;
      }

      id = R.id.view_k_button_circular_pulsating_view;
      View viewKButtonCircularPulsatingView = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonCircularPulsatingView == null) {
        break missingId;
      }

      id = R.id.view_k_button_k_btn;
      View viewKButtonKBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonKBtn == null) {
        break missingId;
      }

      id = R.id.view_k_button_k_btn_icon;
      ImageView viewKButtonKBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonKBtnIcon == null) {
        break missingId;
      }

      id = R.id.view_k_button_kiosk_btn;
      LinearLayout viewKButtonKioskBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonKioskBtn == null) {
        break missingId;
      }

      id = R.id.view_k_button_kiosk_icon;
      CardView viewKButtonKioskIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonKioskIcon == null) {
        break missingId;
      }

      id = R.id.view_k_button_kiosk_icon_title;
      TextView viewKButtonKioskIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonKioskIconTitle == null) {
        break missingId;
      }

      id = R.id.view_k_button_kiosk_premium_indicator;
      View viewKButtonKioskPremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonKioskPremiumIndicator == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a RelativeLayout throws ClassCastException
      // here, after every child lookup has already succeeded.
      return new ViewKButtonRevealBinding((RelativeLayout) rootView, viewKButtonAttendanceBtn,
          viewKButtonAttendanceIcon, viewKButtonAttendanceIconTitle,
          viewKButtonAttendancePremiumIndicator, viewKButtonCircularPulsatingView, viewKButtonKBtn,
          viewKButtonKBtnIcon, viewKButtonKioskBtn, viewKButtonKioskIcon, viewKButtonKioskIconTitle,
          viewKButtonKioskPremiumIndicator);
    }
    // id still holds the ID whose lookup broke out of the block, so the message reports that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

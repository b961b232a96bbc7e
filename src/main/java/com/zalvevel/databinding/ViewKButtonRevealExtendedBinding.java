/*
 * Binds the view_k_button_reveal_extended layout to typed fields, so callers reach its fifteen
 * child views without doing their own lookups. Callers either use an inflate overload, which
 * inflates the layout and passes the result to bind, or call bind on a tree inflated elsewhere.
 * bind looks up each child by id in a fixed order and builds the instance only when all of them
 * are found. Otherwise it throws an exception naming the first id it could not find. After
 * construction the instance never changes and only holds references into the view tree.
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

public final class ViewKButtonRevealExtendedBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. bind casts it to RelativeLayout, so the
   * layout's top element must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field's type matches the type bind assigns the generic lookup result to. If the layout
   * puts a view of another class under this id, bind fails with a ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final LinearLayout viewKButtonAttendanceBtn;

  @NonNull
  public final CardView viewKButtonAttendanceIcon;

  @NonNull
  public final TextView viewKButtonAttendanceIconTitle;

  @NonNull
  public final View viewKButtonAttendancePremiumIndicator;

  /**
   * Typed as plain View, like the three premium indicators and viewKButtonKBtn, so a view of any
   * class under these ids binds without a cast failure.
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

  @NonNull
  public final LinearLayout viewKButtonSignInKioskBtn;

  @NonNull
  public final CardView viewKButtonSignInKioskIcon;

  @NonNull
  public final TextView viewKButtonSignInKioskIconTitle;

  @NonNull
  public final View viewKButtonSignInKioskPremiumIndicator;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ViewKButtonRevealExtendedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout viewKButtonAttendanceBtn, @NonNull CardView viewKButtonAttendanceIcon,
      @NonNull TextView viewKButtonAttendanceIconTitle,
      @NonNull View viewKButtonAttendancePremiumIndicator,
      @NonNull View viewKButtonCircularPulsatingView, @NonNull View viewKButtonKBtn,
      @NonNull ImageView viewKButtonKBtnIcon, @NonNull LinearLayout viewKButtonKioskBtn,
      @NonNull CardView viewKButtonKioskIcon, @NonNull TextView viewKButtonKioskIconTitle,
      @NonNull View viewKButtonKioskPremiumIndicator, @NonNull LinearLayout viewKButtonSignInKioskBtn,
      @NonNull CardView viewKButtonSignInKioskIcon, @NonNull TextView viewKButtonSignInKioskIconTitle,
      @NonNull View viewKButtonSignInKioskPremiumIndicator) {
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
    this.viewKButtonSignInKioskBtn = viewKButtonSignInKioskBtn;
    this.viewKButtonSignInKioskIcon = viewKButtonSignInKioskIcon;
    this.viewKButtonSignInKioskIconTitle = viewKButtonSignInKioskIconTitle;
    this.viewKButtonSignInKioskPremiumIndicator = viewKButtonSignInKioskPremiumIndicator;
  }

  /**
   * Returns the view bind received, whether this class inflated it or the caller supplied it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout params are then not built for any container, and
   * the view is returned unattached.
   */
  @NonNull
  public static ViewKButtonRevealExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only to build layout params for the root, because attach is passed as
   * false. Attaching, when requested, is done with addView, so bind always gets the layout's own
   * root and not parent. If attachToParent is true and parent is null, parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ViewKButtonRevealExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_k_button_reveal_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKButtonRevealExtendedBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error message names the exact
    // lookup that failed.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the return and falls through to
    // the throw below. Lookups run in the listed order, so only the first missing id is reported.
    // For example, if only view_k_button_kiosk_icon were absent, eight lookups succeed and the
    // ninth breaks with id holding that resource id.
    missingId: {
      id = R.id.view_k_button_attendance_btn;
      // findChildViewById searches the views under rootView and returns null when no view carries
      // the id, which is what the null checks rely on.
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

      id = R.id.view_k_button_sign_in_kiosk_btn;
      LinearLayout viewKButtonSignInKioskBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonSignInKioskBtn == null) {
        break missingId;
      }

      id = R.id.view_k_button_sign_in_kiosk_icon;
      CardView viewKButtonSignInKioskIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonSignInKioskIcon == null) {
        break missingId;
      }

      id = R.id.view_k_button_sign_in_kiosk_icon_title;
      TextView viewKButtonSignInKioskIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonSignInKioskIconTitle == null) {
        break missingId;
      }

      id = R.id.view_k_button_sign_in_kiosk_premium_indicator;
      View viewKButtonSignInKioskPremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewKButtonSignInKioskPremiumIndicator == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. A tree with a different root class passes
      // every child lookup and then fails here with a ClassCastException.
      return new ViewKButtonRevealExtendedBinding((RelativeLayout) rootView,
          viewKButtonAttendanceBtn, viewKButtonAttendanceIcon, viewKButtonAttendanceIconTitle,
          viewKButtonAttendancePremiumIndicator, viewKButtonCircularPulsatingView, viewKButtonKBtn,
          viewKButtonKBtnIcon, viewKButtonKioskBtn, viewKButtonKioskIcon, viewKButtonKioskIconTitle,
          viewKButtonKioskPremiumIndicator, viewKButtonSignInKioskBtn, viewKButtonSignInKioskIcon,
          viewKButtonSignInKioskIconTitle, viewKButtonSignInKioskPremiumIndicator);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

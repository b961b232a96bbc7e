/*
 * Binds one navigation drawer item layout: inflate builds view_navigation_drawer_item, and bind
 * resolves its six child views by id, each cast to the class its field declares. The root must be
 * a LinearLayout. bind returns a complete binding or throws a NullPointerException naming the
 * first id it could not find, checked in the order alert, badge, counter, icon, name, premium
 * indicator. References are final, so one binding stays tied to one inflated item.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewNavigationDrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navigationDrawerItemAlertView;

  /**
   * Badge and premium indicator are plain View fields, so their ids may sit on any widget class;
   * the other four lookups fail with ClassCastException if the class differs.
   */
  @NonNull
  public final View navigationDrawerItemBadgeView;

  @NonNull
  public final TextView navigationDrawerItemCounterTv;

  @NonNull
  public final ImageView navigationDrawerItemIconImg;

  @NonNull
  public final TextView navigationDrawerItemNameTv;

  @NonNull
  public final View navigationDrawerItemPremiumIndicator;

  private ViewNavigationDrawerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navigationDrawerItemAlertView,
      @NonNull View navigationDrawerItemBadgeView,
      @NonNull TextView navigationDrawerItemCounterTv,
      @NonNull ImageView navigationDrawerItemIconImg, @NonNull TextView navigationDrawerItemNameTv,
      @NonNull View navigationDrawerItemPremiumIndicator) {
    this.rootView = rootView;
    this.navigationDrawerItemAlertView = navigationDrawerItemAlertView;
    this.navigationDrawerItemBadgeView = navigationDrawerItemBadgeView;
    this.navigationDrawerItemCounterTv = navigationDrawerItemCounterTv;
    this.navigationDrawerItemIconImg = navigationDrawerItemIconImg;
    this.navigationDrawerItemNameTv = navigationDrawerItemNameTv;
    this.navigationDrawerItemPremiumIndicator = navigationDrawerItemPremiumIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachment, when asked for, is the addView below, so
    // root is always the item view itself.
    View root = inflater.inflate(R.layout.view_navigation_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationDrawerItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The labelled block lets each missing lookup jump straight to the error path with id still
    // set; control can only leave it through a break, since it ends in a return.
    missingId: {
      id = R.id.navigation_drawer_item_alert_view;
      ImageView navigationDrawerItemAlertView = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerItemAlertView == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_item_badge_view;
      View navigationDrawerItemBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerItemBadgeView == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_item_counter_tv;
      TextView navigationDrawerItemCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerItemCounterTv == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_item_icon_img;
      ImageView navigationDrawerItemIconImg = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerItemIconImg == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_item_name_tv;
      TextView navigationDrawerItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerItemNameTv == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_item_premium_indicator;
      View navigationDrawerItemPremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerItemPremiumIndicator == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ViewNavigationDrawerItemBinding((LinearLayout) rootView,
          navigationDrawerItemAlertView, navigationDrawerItemBadgeView,
          navigationDrawerItemCounterTv, navigationDrawerItemIconImg, navigationDrawerItemNameTv,
          navigationDrawerItemPremiumIndicator);
    }
    // Gives a readable name, e.g. one ending in id/navigation_drawer_item_badge_view when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

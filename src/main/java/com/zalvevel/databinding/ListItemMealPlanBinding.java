/*
 * Binds a meal plan row: a LinearLayout root with two TextViews and an ImageView. inflate loads
 * the row and delegates to bind, which resolves the three children by id in order and stores them
 * in final fields. If an id is absent, bind stops at the first one with a NullPointerException
 * naming that id.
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

public final class ListItemMealPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mealNamesTv;

  @NonNull
  public final TextView mealTypeTv;

  @NonNull
  public final ImageView pickImg;

  private ListItemMealPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView mealNamesTv,
      @NonNull TextView mealTypeTv, @NonNull ImageView pickImg) {
    this.rootView = rootView;
    this.mealNamesTv = mealNamesTv;
    this.mealTypeTv = mealTypeTv;
    this.pickImg = pickImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_meal_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMealPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // If meal_names_tv and meal_type_tv exist but pick_img does not, the block exits with id equal
    // to R.id.pick_img, and the message names that id.
    missingId: {
      id = R.id.meal_names_tv;
      TextView mealNamesTv = ViewBindings.findChildViewById(rootView, id);
      if (mealNamesTv == null) {
        break missingId;
      }

      id = R.id.meal_type_tv;
      TextView mealTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (mealTypeTv == null) {
        break missingId;
      }

      id = R.id.pick_img;
      ImageView pickImg = ViewBindings.findChildViewById(rootView, id);
      if (pickImg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be the LinearLayout, or
      // ClassCastException follows.
      return new ListItemMealPlanBinding((LinearLayout) rootView, mealNamesTv, mealTypeTv, pickImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

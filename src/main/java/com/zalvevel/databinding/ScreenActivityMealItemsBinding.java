/*
 * Binds the screen_activity_meal_items layout: its FrameLayout root plus addMealItemBtn and
 * mealItemsLayout, both looked up by id in bind. The inflate overloads build the view tree and
 * pass it to bind, which either returns the filled object or throws a NullPointerException naming
 * the first id not found.
 */
package com.zalvevel.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.wefika.flowlayout.FlowLayout;

@SuppressLint("ResourceType")
public final class ScreenActivityMealItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addMealItemBtn;

  @NonNull
  public final FlowLayout mealItemsLayout;

  private ScreenActivityMealItemsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addMealItemBtn, @NonNull FlowLayout mealItemsLayout) {
    this.rootView = rootView;
    this.addMealItemBtn = addMealItemBtn;
    this.mealItemsLayout = mealItemsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenActivityMealItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityMealItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the inflated view comes back instead of
    // the parent and can be bound.
    View root = inflater.inflate(R.layout.screen_activity_meal_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenActivityMealItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and falls through to the name lookup below, with id still set to
    // the id that failed.
    missingId: {
      id = R.id.add_meal_item_btn;
      FrameLayout addMealItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMealItemBtn == null) {
        break missingId;
      }

      id = R.id.meal_items_layout;
      FlowLayout mealItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealItemsLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ScreenActivityMealItemsBinding((FrameLayout) rootView, addMealItemBtn,
          mealItemsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

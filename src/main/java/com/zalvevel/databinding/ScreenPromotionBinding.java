/*
 * Wraps the R.layout.screen_promotion view tree in typed references, so callers reach its five
 * TextViews without repeated lookups. Both inflate overloads build the tree and pass it to bind.
 * bind looks up each child by ID and throws if any is absent, so a returned object always holds
 * all five views. bind can also be called directly on a tree the caller inflated, but the root
 * must be a LinearLayout because bind casts it. All references are final and set once at
 * construction.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullPriceBtn;

  @NonNull
  public final TextView getDiscountBtn;

  @NonNull
  public final TextView monthsTv;

  @NonNull
  public final TextView percentTv;

  @NonNull
  public final TextView subTitleTv;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ScreenPromotionBinding(@NonNull LinearLayout rootView, @NonNull TextView fullPriceBtn,
      @NonNull TextView getDiscountBtn, @NonNull TextView monthsTv, @NonNull TextView percentTv,
      @NonNull TextView subTitleTv) {
    this.rootView = rootView;
    this.fullPriceBtn = fullPriceBtn;
    this.getDiscountBtn = getDiscountBtn;
    this.monthsTv = monthsTv;
    this.percentTv = percentTv;
    this.subTitleTv = subTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout params and stays detached; the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the layout's own root
    // rather than the parent, which is what bind needs; parent still supplies layout params.
    // Attaching happens on the next step instead, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.screen_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it names the first view not found; the
      // lookups run in this fixed order.
      id = R.id.full_price_btn;
      TextView fullPriceBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullPriceBtn == null) {
        break missingId;
      }

      id = R.id.get_discount_btn;
      TextView getDiscountBtn = ViewBindings.findChildViewById(rootView, id);
      if (getDiscountBtn == null) {
        break missingId;
      }

      id = R.id.months_tv;
      TextView monthsTv = ViewBindings.findChildViewById(rootView, id);
      if (monthsTv == null) {
        break missingId;
      }

      id = R.id.percent_tv;
      TextView percentTv = ViewBindings.findChildViewById(rootView, id);
      if (percentTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ScreenPromotionBinding((LinearLayout) rootView, fullPriceBtn, getDiscountBtn,
          monthsTv, percentTv, subTitleTv);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

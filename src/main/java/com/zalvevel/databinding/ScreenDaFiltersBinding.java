/*
 * Binds the screen_da_filters layout, exposing an apply TextView, a LabeledSpinner, a date-range
 * LinearLayout and a date-range TextView. Both inflate overloads end in bind, which requires all
 * four children and throws if any is absent. The class only holds references; reading the spinner
 * or the date text is left to callers.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;

public final class ScreenDaFiltersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final LabeledSpinner daTypeLs;

  @NonNull
  public final LinearLayout dateRangeBtn;

  @NonNull
  public final TextView dateRangeTv;

  private ScreenDaFiltersBinding(@NonNull FrameLayout rootView, @NonNull TextView applyBtn,
      @NonNull LabeledSpinner daTypeLs, @NonNull LinearLayout dateRangeBtn,
      @NonNull TextView dateRangeTv) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.daTypeLs = daTypeLs;
    this.dateRangeBtn = dateRangeBtn;
    this.dateRangeTv = dateRangeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDaFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDaFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, but not attached by the inflater itself; whether
    // to attach is decided by the flag below, and a null parent with the flag set throws.
    View root = inflater.inflate(R.layout.screen_da_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDaFiltersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order. The first absent ID ends the block with id still holding it, and
    // the remaining lookups are skipped; for example, a missing da_type_ls means date_range_btn is
    // never searched.
    missingId: {
      id = R.id.apply_btn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.da_type_ls;
      LabeledSpinner daTypeLs = ViewBindings.findChildViewById(rootView, id);
      if (daTypeLs == null) {
        break missingId;
      }

      id = R.id.date_range_btn;
      LinearLayout dateRangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeBtn == null) {
        break missingId;
      }

      id = R.id.date_range_tv;
      TextView dateRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ScreenDaFiltersBinding((FrameLayout) rootView, applyBtn, daTypeLs, dateRangeBtn,
          dateRangeTv);
    }
    // Only reached via a break; the failing ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

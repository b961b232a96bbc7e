/*
 * Binds list_item_daily_activity_clear_filters, a LinearLayout row holding one TextView
 * clear_filters_btn, to a holder. inflate creates the row and passes it to bind. bind resolves the
 * text view by ID and returns the holder, or throws naming clear_filters_btn when it is missing.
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

public final class ListItemDailyActivityClearFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView clearFiltersBtn;

  /**
   * The same LinearLayout instance as rootView_, which getRoot returns; bind fills both from one
   * root.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemDailyActivityClearFiltersBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView clearFiltersBtn, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.clearFiltersBtn = clearFiltersBtn;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemDailyActivityClearFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyActivityClearFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params; the row is added to parent below
    // only if requested.
    View root = inflater.inflate(R.layout.list_item_daily_activity_clear_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyActivityClearFiltersBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clear_filters_btn;
      TextView clearFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // before the holder is built.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ListItemDailyActivityClearFiltersBinding((LinearLayout) rootView, clearFiltersBtn,
          rootView_);
    }
    // Only reached when clear_filters_btn was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

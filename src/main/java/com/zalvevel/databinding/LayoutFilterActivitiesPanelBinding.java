/*
 * Binds the filter panel layout, a LinearLayout root holding a text view for the applied filters
 * and an image view for the filters button. Both inflate overloads end in bind. bind checks the
 * two children in order and throws if either is absent, so every returned holder has both.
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

public final class LayoutFilterActivitiesPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appliedFiltersTv;

  @NonNull
  public final ImageView filtersBtn;

  private LayoutFilterActivitiesPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appliedFiltersTv, @NonNull ImageView filtersBtn) {
    this.rootView = rootView;
    this.appliedFiltersTv = appliedFiltersTv;
    this.filtersBtn = filtersBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterActivitiesPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterActivitiesPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the panel's own root rather than parent.
    // Attaching, when asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_activities_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterActivitiesPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.applied_filters_tv;
      TextView appliedFiltersTv = ViewBindings.findChildViewById(rootView, id);
      if (appliedFiltersTv == null) {
        break missingId;
      }

      id = R.id.filters_btn;
      ImageView filtersBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      return new LayoutFilterActivitiesPanelBinding((LinearLayout) rootView, appliedFiltersTv,
          filtersBtn);
    }
    // id still holds the lookup that broke out. So if applied_filters_tv is found but filters_btn
    // is not, the message ends with the full resource name getResourceName gives for filters_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds list_item_report_activity_images, a LinearLayout root holding a FlowLayout and a time text
 * view. inflate creates the tree and routes it to bind. bind requires both children and returns a
 * binding only when each is found.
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
import com.wefika.flowlayout.FlowLayout;

public final class ListItemReportActivityImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView timeTv;

  private ListItemReportActivityImagesBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReportActivityImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReportActivityImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root instead of parent depends on attachToParent being false in this call.
    View root = inflater.inflate(R.layout.list_item_report_activity_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReportActivityImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A missing child breaks out with id equal to its ID, skipping construction.
    missingId:
    {
      id = R.id.flow_layout;
      // Assigning to FlowLayout casts the found view, so a view of another type under flow_layout
      // throws ClassCastException instead of reaching the missing-ID path.
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ListItemReportActivityImagesBinding((LinearLayout) rootView, flowLayout, timeTv);
    }
    // For example, if flow_layout is absent, id is R.id.flow_layout, time_tv is never searched,
    // and the exception carries flow_layout's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the error, label, marker and time text views of the
 * view_labeled_time_text_view layout. inflate places the layout's views into a required parent and
 * then binds that parent as root. bind looks up the four IDs in order, stops at the first one it
 * cannot find and throws with that ID's resource name. Callers therefore get either all four views
 * or an exception.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewLabeledTimeTextViewBinding implements ViewBinding {
  /**
   * For the inflate path this is the parent passed in, which now also contains the four text views
   * below.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewLabeledTimeTextViewErrorTv;

  @NonNull
  public final TextView viewLabeledTimeTextViewLabelTv;

  @NonNull
  public final TextView viewLabeledTimeTextViewMarkerTv;

  @NonNull
  public final TextView viewLabeledTimeTextViewTimeTv;

  private ViewLabeledTimeTextViewBinding(@NonNull View rootView,
      @NonNull TextView viewLabeledTimeTextViewErrorTv,
      @NonNull TextView viewLabeledTimeTextViewLabelTv,
      @NonNull TextView viewLabeledTimeTextViewMarkerTv,
      @NonNull TextView viewLabeledTimeTextViewTimeTv) {
    this.rootView = rootView;
    this.viewLabeledTimeTextViewErrorTv = viewLabeledTimeTextViewErrorTv;
    this.viewLabeledTimeTextViewLabelTv = viewLabeledTimeTextViewLabelTv;
    this.viewLabeledTimeTextViewMarkerTv = viewLabeledTimeTextViewMarkerTv;
    this.viewLabeledTimeTextViewTimeTv = viewLabeledTimeTextViewTimeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabeledTimeTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent rather than returned as a separate root, which is
    // why bind takes parent next.
    inflater.inflate(R.layout.view_labeled_time_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledTimeTextViewBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress. If error and label are found but marker is not, the
    // break leaves it at R.id.view_labeled_time_text_view_marker_tv, and the time view is never
    // looked up.
    int id;
    // Each null result breaks out of this block to the shared throw below. The constructor is only
    // reached when all four lookups succeeded.
    missingId: {
      id = R.id.view_labeled_time_text_view_error_tv;
      TextView viewLabeledTimeTextViewErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledTimeTextViewErrorTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_time_text_view_label_tv;
      TextView viewLabeledTimeTextViewLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledTimeTextViewLabelTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_time_text_view_marker_tv;
      TextView viewLabeledTimeTextViewMarkerTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledTimeTextViewMarkerTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_time_text_view_time_tv;
      TextView viewLabeledTimeTextViewTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledTimeTextViewTimeTv == null) {
        break missingId;
      }

      return new ViewLabeledTimeTextViewBinding(rootView, viewLabeledTimeTextViewErrorTv,
          viewLabeledTimeTextViewLabelTv, viewLabeledTimeTextViewMarkerTv,
          viewLabeledTimeTextViewTimeTv);
    }
    // getResourceName maps the failing integer ID to a name of the form package:id/entry so the
    // error message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the label, marker and time text views of the
 * view_labeled_nap_time_text_view layout. inflate places the layout's views into a required parent
 * and binds that parent, so the parent serves as root. bind checks label, then marker, then time,
 * and throws on the first that cannot be found. A successfully built instance holds all three
 * views.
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

public final class ViewLabeledNapTimeTextViewBinding implements ViewBinding {
  /**
   * For the inflate path this is the parent passed in, so getRoot returns a view the caller
   * already owned.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewLabeledNapTimeLabelTv;

  @NonNull
  public final TextView viewLabeledNapTimeMarkerTv;

  @NonNull
  public final TextView viewLabeledNapTimeTimeTv;

  private ViewLabeledNapTimeTextViewBinding(@NonNull View rootView,
      @NonNull TextView viewLabeledNapTimeLabelTv, @NonNull TextView viewLabeledNapTimeMarkerTv,
      @NonNull TextView viewLabeledNapTimeTimeTv) {
    this.rootView = rootView;
    this.viewLabeledNapTimeLabelTv = viewLabeledNapTimeLabelTv;
    this.viewLabeledNapTimeMarkerTv = viewLabeledNapTimeMarkerTv;
    this.viewLabeledNapTimeTimeTv = viewLabeledNapTimeTimeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabeledNapTimeTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the one path that needs a parent: without it there is nowhere to add the layout's
    // views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation attaches into parent and returns it, so bind is given parent directly.
    inflater.inflate(R.layout.view_labeled_nap_time_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledNapTimeTextViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the error after a break can name it. If label and marker are
    // found but time is not, the exception names view_labeled_nap_time_time_tv.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several views are absent: only the
      // first in this order is named.
      id = R.id.view_labeled_nap_time_label_tv;
      TextView viewLabeledNapTimeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledNapTimeLabelTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_nap_time_marker_tv;
      TextView viewLabeledNapTimeMarkerTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledNapTimeMarkerTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_nap_time_time_tv;
      TextView viewLabeledNapTimeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledNapTimeTimeTv == null) {
        break missingId;
      }

      return new ViewLabeledNapTimeTextViewBinding(rootView, viewLabeledNapTimeLabelTv,
          viewLabeledNapTimeMarkerTv, viewLabeledNapTimeTimeTv);
    }
    // getResourceName converts the failing integer ID into a name such as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Adds the view_info_message layout's views into a caller-supplied container and binds its single
 * required TextView. inflate attaches the views to the parent, then bind searches that parent, so
 * getRoot returns the container. A missing view_info_message_message_tv makes bind throw a
 * NullPointerException naming it.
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

public final class ViewInfoMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewInfoMessageMessageTv;

  private ViewInfoMessageBinding(@NonNull View rootView,
      @NonNull TextView viewInfoMessageMessageTv) {
    this.rootView = rootView;
    this.viewInfoMessageMessageTv = viewInfoMessageMessageTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the layout's views to it. The returned view is ignored.
    inflater.inflate(R.layout.view_info_message, parent);
    // Binds the container itself, which getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static ViewInfoMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_info_message_message_tv;
      TextView viewInfoMessageMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoMessageMessageTv == null) {
        break missingId;
      }

      return new ViewInfoMessageBinding(rootView, viewInfoMessageMessageTv);
    }
    // Only one lookup exists, so id here is always R.id.view_info_message_message_tv, shown by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

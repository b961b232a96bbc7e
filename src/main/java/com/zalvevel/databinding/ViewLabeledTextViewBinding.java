/*
 * Gives typed access to the error, content and label text views of the view_labeled_text_view
 * layout. inflate attaches the layout's views to a required parent and binds that parent, so the
 * parent is the root. bind looks up error, content and label in that order and throws on the first
 * that cannot be found. A successfully constructed instance always holds all three views.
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

public final class ViewLabeledTextViewBinding implements ViewBinding {
  /**
   * On the inflate path this is the caller's parent. getRoot therefore returns that parent, not a
   * view owned by this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewLabeledTextTextErrorTv;

  @NonNull
  public final TextView viewLabeledTextViewContentTv;

  @NonNull
  public final TextView viewLabeledTextViewLabelTv;

  private ViewLabeledTextViewBinding(@NonNull View rootView,
      @NonNull TextView viewLabeledTextTextErrorTv, @NonNull TextView viewLabeledTextViewContentTv,
      @NonNull TextView viewLabeledTextViewLabelTv) {
    this.rootView = rootView;
    this.viewLabeledTextTextErrorTv = viewLabeledTextTextErrorTv;
    this.viewLabeledTextViewContentTv = viewLabeledTextViewContentTv;
    this.viewLabeledTextViewLabelTv = viewLabeledTextViewLabelTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabeledTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" before inflating, since the views cannot be attached
    // without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation adds the views into parent, so bind searches parent's descendants for the three
    // IDs.
    inflater.inflate(R.layout.view_labeled_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledTextViewBinding bind(@NonNull View rootView) {
    // After a break this holds the ID that failed. If the error view is found but the content view
    // is not, the message names view_labeled_text_view_content_tv.
    int id;
    missingId: {
      // The error view is checked first, so when several views are absent it is the earliest one
      // in this order that gets reported.
      id = R.id.view_labeled_text_text_error_tv;
      TextView viewLabeledTextTextErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledTextTextErrorTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_text_view_content_tv;
      TextView viewLabeledTextViewContentTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledTextViewContentTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_text_view_label_tv;
      TextView viewLabeledTextViewLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledTextViewLabelTv == null) {
        break missingId;
      }

      return new ViewLabeledTextViewBinding(rootView, viewLabeledTextTextErrorTv,
          viewLabeledTextViewContentTv, viewLabeledTextViewLabelTv);
    }
    // Reached only when a lookup broke out of the block; the resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

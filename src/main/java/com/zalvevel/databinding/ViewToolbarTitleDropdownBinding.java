/*
 * Gives typed access to a layout whose root is a LinearLayout holding a title TextView and a
 * subtitle TextView. Both inflate overloads load the layout and pass its root to bind. bind looks
 * up each required child by id, in a fixed order, before building the instance. Callers then use
 * the public fields for the two text views and getRoot for the container.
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

public final class ViewToolbarTitleDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toolbarSubtitleTv;

  @NonNull
  public final TextView toolbarTitleTv;

  private ViewToolbarTitleDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView toolbarSubtitleTv, @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.toolbarSubtitleTv = toolbarSubtitleTv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarTitleDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarTitleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, yet the parent is still passed so it can supply layout
    // params; attaching happens by hand below, and with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.view_toolbar_title_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarTitleDropdownBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // A labelled block lets either failed lookup jump straight to the error path with id still
    // holding the view that was missing.
    missingId: {
      id = R.id.toolbar_subtitle_tv;
      TextView toolbarSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The cast is a precondition: a root view of any other type throws ClassCastException here.
      return new ViewToolbarTitleDropdownBinding((LinearLayout) rootView, toolbarSubtitleTv,
          toolbarTitleTv);
    }
    // Because the subtitle is checked first, the error names the subtitle id when both views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

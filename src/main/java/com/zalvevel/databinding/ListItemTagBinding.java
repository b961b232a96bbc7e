/*
 * Builds and wraps the list_item_tag view tree, a LinearLayout root containing a single name text
 * view. inflate produces the views and passes them to bind. bind looks up the text by ID, fails
 * with its resource name if absent, and exposes it and the root through public final fields.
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

public final class ListItemTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView nameTv;

  /**
   * Holds the same LinearLayout returned by getRoot, so both names reach one view.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemTagBinding(@NonNull LinearLayout rootView_, @NonNull TextView nameTv,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.nameTv = nameTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a manual addView, so the method still returns the tag root,
    // and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.list_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTagBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break can only mean name_tv was not found among the root's children.
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the name lookup
      // has succeeded.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ListItemTagBinding((LinearLayout) rootView, nameTv, rootView_);
    }
    // Looks up the readable resource name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the list_item_message_date layout, a FrameLayout root holding one required
 * TextView. inflate builds the tree and hands it to bind, which looks up date_label_tv and either
 * wraps it with the root or throws a NullPointerException naming that id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemMessageDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateLabelTv;

  private ListItemMessageDateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dateLabelTv) {
    this.rootView = rootView;
    this.dateLabelTv = dateLabelTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent true with a null parent fails at addView. Otherwise parent is used
    // only to give the root its layout params.
    View root = inflater.inflate(R.layout.list_item_message_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.date_label_tv;
      TextView dateLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (dateLabelTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view passed to bind is not a FrameLayout.
      return new ListItemMessageDateBinding((FrameLayout) rootView, dateLabelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

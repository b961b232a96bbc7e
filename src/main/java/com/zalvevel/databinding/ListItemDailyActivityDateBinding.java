/*
 * Binds list_item_daily_activity_date, a FrameLayout row holding a TextView message_tv, to a
 * holder exposing that text view and the root. inflate builds the row and calls bind. bind either
 * returns the holder or throws a NullPointerException naming message_tv when the layout lacks it.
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

public final class ListItemDailyActivityDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView messageTv;

  /**
   * Points to the same FrameLayout as rootView_, the object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  private ListItemDailyActivityDateBinding(@NonNull FrameLayout rootView_,
      @NonNull TextView messageTv, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.messageTv = messageTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemDailyActivityDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyActivityDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params here; adding happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_daily_activity_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyActivityDateBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException at this cast.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new ListItemDailyActivityDateBinding((FrameLayout) rootView, messageTv, rootView_);
    }
    // Reached only after message_tv was not found; id still holds its ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

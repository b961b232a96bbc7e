/*
 * Binds a load-more list item, a FrameLayout root holding one text button, to typed fields.
 * inflate always ends in bind, which requires the load_more_btn child and otherwise throws a
 * NullPointerException naming it.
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

public final class ListItemDailyActivityLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView loadMoreBtn;

  @NonNull
  public final FrameLayout rootView;

  private ListItemDailyActivityLoadMoreBinding(@NonNull FrameLayout rootView_,
      @NonNull TextView loadMoreBtn, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.loadMoreBtn = loadMoreBtn;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemDailyActivityLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyActivityLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the check below.
    View root = inflater.inflate(R.layout.list_item_daily_activity_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyActivityLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // The one lookup breaks out of this block when the button is absent, leaving id set to
    // R.id.load_more_btn for the message.
    missingId: {
      id = R.id.load_more_btn;
      TextView loadMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException; it is stored as
      // both the private root and the public rootView.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new ListItemDailyActivityLoadMoreBinding(rootView_, loadMoreBtn, rootView_);
    }
    // getResourceName converts the id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the list_item_message_sent layout, whose root is a LinearLayout. bind is
 * reached directly or through inflate and looks up four required children by id. It throws a
 * NullPointerException naming the first one missing. Otherwise it stores the root twice, as the
 * private field behind getRoot and as the public rootView field, both the same object.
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

public final class ListItemMessageSentBinding implements ViewBinding {
  /**
   * Holds the same object as rootView; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView kidNameTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView staffOnlyView;

  private ListItemMessageSentBinding(@NonNull LinearLayout root, @NonNull TextView dateTv,
      @NonNull TextView kidNameTv, @NonNull TextView messageTv, @NonNull LinearLayout rootView,
      @NonNull TextView staffOnlyView) {
    this.root = root;
    this.dateTv = dateTv;
    this.kidNameTv = kidNameTv;
    this.messageTv = messageTv;
    this.rootView = rootView;
    this.staffOnlyView = staffOnlyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below. Otherwise it is
    // used only for the root's layout params.
    View root = inflater.inflate(R.layout.list_item_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageSentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.kid_name_tv;
      TextView kidNameTv = ViewBindings.findChildViewById(rootView, id);
      if (kidNameTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // This cast runs after the first three lookups. A root that is not a LinearLayout fails with
      // ClassCastException only if date_tv, kid_name_tv and message_tv were all found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.staff_only_view;
      TextView staffOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (staffOnlyView == null) {
        break missingId;
      }

      // The cast here repeats the one above on the same root, so root and rootView end up equal.
      return new ListItemMessageSentBinding((LinearLayout) rootView, dateTv, kidNameTv, messageTv,
          rootView_, staffOnlyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

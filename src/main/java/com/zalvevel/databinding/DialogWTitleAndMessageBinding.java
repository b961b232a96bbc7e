/*
 * Binds a dialog that shows only a title and a message, both TextViews under a LinearLayout root.
 * inflate creates the view and bind fetches message_tv, then title_tv, returning a binding only if
 * both are found and throwing with the missing ID's name otherwise.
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

/**
 * Binds dialog_w_title_and_message: title and message TextViews under a LinearLayout root.
 */
public final class DialogWTitleAndMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  private DialogWTitleAndMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to bind, so a caller can use it as the dialog's content
    // view.
    return rootView;
  }

  @NonNull
  public static DialogWTitleAndMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWTitleAndMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params only; addView below attaches it and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_w_title_and_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWTitleAndMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // message_tv is checked first, so when neither view exists the error names message_tv.
      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point, so the cast of the root is the only remaining
      // way to fail.
      return new DialogWTitleAndMessageBinding((LinearLayout) rootView, messageTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_mfa_method_confirm_delete layout: a LinearLayout root with description, label
 * and message TextViews. inflate builds the views and bind finds the three children by ID in the
 * order description, label, message. bind throws on the first one missing, so all fields are set
 * on any returned binding.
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

public final class DialogMfaMethodConfirmDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView messageTv;

  private DialogMfaMethodConfirmDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTv, @NonNull TextView labelTv, @NonNull TextView messageTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.labelTv = labelTv;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view gets no parent layout parameters and is not
   * attached.
   */
  @NonNull
  public static DialogMfaMethodConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMfaMethodConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching separate, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mfa_method_confirm_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMfaMethodConfirmDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogMfaMethodConfirmDeleteBinding((LinearLayout) rootView, descriptionTv, labelTv,
          messageTv);
    }
    // Example: if description_tv and label_tv are found but message_tv is missing, id is
    // R.id.message_tv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_incomplete_mfa_setup layout: a LinearLayout root with a description, a message
 * and a label TextView. inflate creates the views and bind resolves the three children by ID in a
 * fixed order. bind throws on the first one missing, so every field of a returned binding is set.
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

public final class DialogIncompleteMfaSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView dialogProfilePicReminderMessageTv;

  @NonNull
  public final TextView labelTv;

  private DialogIncompleteMfaSetupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTv, @NonNull TextView dialogProfilePicReminderMessageTv,
      @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.dialogProfilePicReminderMessageTv = dialogProfilePicReminderMessageTv;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncompleteMfaSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncompleteMfaSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters, and the addView below decides whether to
    // attach, so the view is never attached twice.
    View root = inflater.inflate(R.layout.dialog_incomplete_mfa_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncompleteMfaSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so breaking out leaves it on the ID that was not found.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.dialog_profile_pic_reminder_message_tv;
      TextView dialogProfilePicReminderMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogProfilePicReminderMessageTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogIncompleteMfaSetupBinding((LinearLayout) rootView, descriptionTv,
          dialogProfilePicReminderMessageTv, labelTv);
    }
    // Example: with description_tv present but dialog_profile_pic_reminder_message_tv absent, id
    // holds that second ID here and label_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

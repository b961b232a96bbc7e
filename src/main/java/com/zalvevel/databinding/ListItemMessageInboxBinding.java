/*
 * Typed holder for one inbox list row. bind resolves the avatar, date, message text and two sender
 * text fields by id under a ConstraintLayout root, and also exposes that root itself as a public
 * field. Any missing child stops binding with a NullPointerException naming its id. inflate
 * creates the row detached or adds it to a parent.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.KidAvatarView;

public final class ListItemMessageInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView messageTv;

  /**
   * Same object as getRoot(), exposed under its own name for callers that address the row's root
   * directly.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView senderFirstField;

  @NonNull
  public final TextView senderSecondField;

  private ListItemMessageInboxBinding(@NonNull ConstraintLayout rootView_,
      @NonNull KidAvatarView avatarView, @NonNull TextView dateTv, @NonNull TextView messageTv,
      @NonNull ConstraintLayout rootView, @NonNull TextView senderFirstField,
      @NonNull TextView senderSecondField) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.dateTv = dateTv;
    this.messageTv = messageTv;
    this.rootView = rootView;
    this.senderFirstField = senderFirstField;
    this.senderSecondField = senderSecondField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemMessageInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, for example for a quick measurement or a standalone
    // row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; with attachToParent true the row is added afterwards, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_message_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageInboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in order, and the first null breaks out with id set to that view's id, so
    // the error points at exactly one view.
    missingId: {
      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // No lookup here: the root itself is this field's view, so it cannot be missing, only of the
      // wrong type.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.sender_first_field;
      TextView senderFirstField = ViewBindings.findChildViewById(rootView, id);
      if (senderFirstField == null) {
        break missingId;
      }

      id = R.id.sender_second_field;
      TextView senderSecondField = ViewBindings.findChildViewById(rootView, id);
      if (senderSecondField == null) {
        break missingId;
      }

      // Both the first and fifth arguments are the same root, cast twice.
      return new ListItemMessageInboxBinding((ConstraintLayout) rootView, avatarView, dateTv,
          messageTv, rootView0, senderFirstField, senderSecondField);
    }
    // Only reached after a failed lookup; the name comes from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

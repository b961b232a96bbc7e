/*
 * Wraps one inflated list row that has a LinearLayout root holding a CheckBox and an EditText, and
 * gives typed access to both. Callers either inflate the row through an inflate method, which
 * always ends in bind, or pass an already inflated row straight to bind. bind looks up each child
 * by id once and keeps it in a final field, so later access needs no lookups. If a child is
 * absent, bind fails at once with a NullPointerException that names the first missing id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemLessonAttachmentShareBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; this is the view a caller adds to a list or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox listItemAttachmentShareCheckBox;

  @NonNull
  public final EditText listItemAttachmentShareNameEt;

  private ListItemLessonAttachmentShareBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox listItemAttachmentShareCheckBox,
      @NonNull EditText listItemAttachmentShareNameEt) {
    this.rootView = rootView;
    this.listItemAttachmentShareCheckBox = listItemAttachmentShareCheckBox;
    this.listItemAttachmentShareNameEt = listItemAttachmentShareNameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLessonAttachmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLessonAttachmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, while a given parent still
    // supplies layout params for the root. When attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_lesson_attachment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLessonAttachmentShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.list_item_attachment_share_check_box;
      CheckBox listItemAttachmentShareCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (listItemAttachmentShareCheckBox == null) {
        break missingId;
      }

      id = R.id.list_item_attachment_share_name_et;
      EditText listItemAttachmentShareNameEt = ViewBindings.findChildViewById(rootView, id);
      if (listItemAttachmentShareNameEt == null) {
        break missingId;
      }

      return new ListItemLessonAttachmentShareBinding((LinearLayout) rootView,
          listItemAttachmentShareCheckBox, listItemAttachmentShareNameEt);
    }
    // getResourceName gives the full name of the id left set by the break. For example, if the
    // check box was found but the name field was not, the message names the name-field id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

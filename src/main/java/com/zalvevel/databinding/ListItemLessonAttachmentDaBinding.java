/*
 * Wraps list_item_lesson_attachment_da, a layout made of a single TextView root, so the binding
 * holds only that view and bind has nothing to look up.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class ListItemLessonAttachmentDaBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemLessonAttachmentDaBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLessonAttachmentDaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLessonAttachmentDaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_lesson_attachment_da, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLessonAttachmentDaBinding bind(@NonNull View rootView) {
    // Null is rejected here explicitly; a non-null view of any class other than TextView fails on
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemLessonAttachmentDaBinding((TextView) rootView);
  }
}

/*
 * Wraps list_item_lesson_attachment, a layout whose root is one TextView and nothing else, so
 * there are no child lookups and bind only checks and casts that view.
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

public final class ListItemLessonAttachmentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemLessonAttachmentBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLessonAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLessonAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated TextView is returned rather than parent. addView
    // attaches it afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_lesson_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLessonAttachmentBinding bind(@NonNull View rootView) {
    // Besides this check, the only guard on the argument is the TextView cast below, which throws
    // ClassCastException for other view types.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemLessonAttachmentBinding((TextView) rootView);
  }
}

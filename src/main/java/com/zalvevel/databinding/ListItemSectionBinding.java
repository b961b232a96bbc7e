/*
 * Builds and wraps the list_item_section view tree. The inflate overloads turn the layout into
 * views, may add the result to a parent, and always pass it to bind. bind finds the initials
 * image, name text and separator by ID and stores them, with the root FrameLayout, in public final
 * fields. A caller keeps the returned object, reads the child views through those fields, and uses
 * getRoot to place the row in a list.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView initialsImg;

  @NonNull
  public final TextView nameTv;

  /**
   * Holds the same FrameLayout that getRoot returns; bind casts the root once and passes that
   * reference in both constructor slots.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View separator;

  private ListItemSectionBinding(@NonNull FrameLayout rootView_, @NonNull ImageView initialsImg,
      @NonNull TextView nameTv, @NonNull FrameLayout rootView, @NonNull View separator) {
    this.rootView_ = rootView_;
    this.initialsImg = initialsImg;
    this.nameTv = nameTv;
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, and attach false makes inflate
    // return the new root rather than the parent. The view is then added by hand, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the first absent view.
    // Checks run in a fixed order: initials image, name text, separator.
    missingId: {
      id = R.id.initials_img;
      ImageView initialsImg = ViewBindings.findChildViewById(rootView, id);
      if (initialsImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ListItemSectionBinding((FrameLayout) rootView, initialsImg, nameTv, rootView_,
          separator);
    }
    // getResourceName gives the full package:type/name form, so the message names the layout ID
    // that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

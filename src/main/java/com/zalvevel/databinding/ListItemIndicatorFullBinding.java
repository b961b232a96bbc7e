/*
 * Gives typed access to an indicator row under a LinearLayout root: two ImageView buttons (add
 * progress, delete indicator), an AppCompatCheckBox, and description and progress-hint TextViews.
 * Layouts come from either inflate overload, which both pass the new view to bind. bind resolves
 * the five children in declaration order and throws on the first one that is absent, so every
 * public field of a returned binding is non-null.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemIndicatorFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addProgressBtn;

  @NonNull
  public final ImageView deleteIndicatorBtn;

  /**
   * Typed as AppCompatCheckBox rather than a plain CheckBox, so the view in the layout must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatCheckBox listItemIndicatorCheckBox;

  @NonNull
  public final TextView listItemIndicatorDescriptionTv;

  @NonNull
  public final TextView listItemIndicatorProgressHintTv;

  private ListItemIndicatorFullBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addProgressBtn, @NonNull ImageView deleteIndicatorBtn,
      @NonNull AppCompatCheckBox listItemIndicatorCheckBox,
      @NonNull TextView listItemIndicatorDescriptionTv,
      @NonNull TextView listItemIndicatorProgressHintTv) {
    this.rootView = rootView;
    this.addProgressBtn = addProgressBtn;
    this.deleteIndicatorBtn = deleteIndicatorBtn;
    this.listItemIndicatorCheckBox = listItemIndicatorCheckBox;
    this.listItemIndicatorDescriptionTv = listItemIndicatorDescriptionTv;
    this.listItemIndicatorProgressHintTv = listItemIndicatorProgressHintTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIndicatorFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIndicatorFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is a separate addView
    // call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_indicator_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIndicatorFullBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go add_progress_btn, delete_indicator_btn, list_item_indicator_check_box,
    // list_item_indicator_description_tv, list_item_indicator_progress_hint_tv. Because id is
    // updated before each one, a missing description view produces a message ending in
    // id/list_item_indicator_description_tv.
    missingId: {
      id = R.id.add_progress_btn;
      ImageView addProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addProgressBtn == null) {
        break missingId;
      }

      id = R.id.delete_indicator_btn;
      ImageView deleteIndicatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteIndicatorBtn == null) {
        break missingId;
      }

      id = R.id.list_item_indicator_check_box;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but of another class causes a ClassCastException rather than a break.
      AppCompatCheckBox listItemIndicatorCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (listItemIndicatorCheckBox == null) {
        break missingId;
      }

      id = R.id.list_item_indicator_description_tv;
      TextView listItemIndicatorDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemIndicatorDescriptionTv == null) {
        break missingId;
      }

      id = R.id.list_item_indicator_progress_hint_tv;
      TextView listItemIndicatorProgressHintTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemIndicatorProgressHintTv == null) {
        break missingId;
      }

      // Casting rootView here means a root that is not a LinearLayout fails only after all five
      // children were found.
      return new ListItemIndicatorFullBinding((LinearLayout) rootView, addProgressBtn,
          deleteIndicatorBtn, listItemIndicatorCheckBox, listItemIndicatorDescriptionTv,
          listItemIndicatorProgressHintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

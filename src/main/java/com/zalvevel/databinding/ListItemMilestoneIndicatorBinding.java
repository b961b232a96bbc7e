/*
 * Gives typed access to the list_item_milestone_indicator layout, whose root is a LinearLayout.
 * inflate builds the tree and hands it to bind. bind looks up five required children, from
 * add_progress_btn to progress_hint_tv, and either wraps them with the root or throws a
 * NullPointerException naming the first missing id.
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

public final class ListItemMilestoneIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addProgressBtn;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView deleteIndicatorBtn;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView progressHintTv;

  /**
   * Only bind calls this, once all five lookups have returned views.
   */
  private ListItemMilestoneIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addProgressBtn, @NonNull AppCompatCheckBox checkBox,
      @NonNull ImageView deleteIndicatorBtn, @NonNull TextView descriptionTv,
      @NonNull TextView progressHintTv) {
    this.rootView = rootView;
    this.addProgressBtn = addProgressBtn;
    this.checkBox = checkBox;
    this.deleteIndicatorBtn = deleteIndicatorBtn;
    this.descriptionTv = descriptionTv;
    this.progressHintTv = progressHintTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMilestoneIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMilestoneIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params. Attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_milestone_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMilestoneIndicatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.add_progress_btn;
      ImageView addProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addProgressBtn == null) {
        break missingId;
      }

      id = R.id.check_box;
      // The lookup result is cast to AppCompatCheckBox on assignment. A view with this id but
      // another class therefore fails with ClassCastException, not the missing-view error.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Example: if check_box is found but delete_indicator_btn is not, id is left as
      // R.id.delete_indicator_btn. The break skips description_tv and progress_hint_tv, and the
      // message names delete_indicator_btn.
      id = R.id.delete_indicator_btn;
      ImageView deleteIndicatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteIndicatorBtn == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.progress_hint_tv;
      TextView progressHintTv = ViewBindings.findChildViewById(rootView, id);
      if (progressHintTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListItemMilestoneIndicatorBinding((LinearLayout) rootView, addProgressBtn,
          checkBox, deleteIndicatorBtn, descriptionTv, progressHintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the list_item_milestone_measure layout, whose root is a FrameLayout.
 * inflate builds the tree and passes it to bind, which looks up seven required children in
 * declaration order, from add_progress_btn to separator. bind stops at the first missing one with
 * a NullPointerException naming its id. It builds the binding only when all seven are found, so
 * each public field holds a view.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemMilestoneMeasureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addProgressBtn;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView deleteMeasureBtn;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView indicatorHintTv;

  @NonNull
  public final TextView progressHintTv;

  @NonNull
  public final View separator;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ListItemMilestoneMeasureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addProgressBtn, @NonNull AppCompatCheckBox checkBox,
      @NonNull ImageView deleteMeasureBtn, @NonNull TextView descriptionTv,
      @NonNull TextView indicatorHintTv, @NonNull TextView progressHintTv,
      @NonNull View separator) {
    this.rootView = rootView;
    this.addProgressBtn = addProgressBtn;
    this.checkBox = checkBox;
    this.deleteMeasureBtn = deleteMeasureBtn;
    this.descriptionTv = descriptionTv;
    this.indicatorHintTv = indicatorHintTv;
    this.progressHintTv = progressHintTv;
    this.separator = separator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMilestoneMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root element are not applied until some parent
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMilestoneMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params, and attaching is done by the addView below.
    // attachToParent true with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.list_item_milestone_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMilestoneMeasureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.add_progress_btn;
      ImageView addProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addProgressBtn == null) {
        break missingId;
      }

      id = R.id.check_box;
      // Cast to AppCompatCheckBox on assignment, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.delete_measure_btn;
      ImageView deleteMeasureBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteMeasureBtn == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // Example: with the first four views present and indicator_hint_tv missing, id holds
      // R.id.indicator_hint_tv at the break. progress_hint_tv and separator are never looked up,
      // and the message names indicator_hint_tv.
      id = R.id.indicator_hint_tv;
      TextView indicatorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHintTv == null) {
        break missingId;
      }

      id = R.id.progress_hint_tv;
      TextView progressHintTv = ViewBindings.findChildViewById(rootView, id);
      if (progressHintTv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; this is reached only after all
      // seven lookups succeed.
      return new ListItemMilestoneMeasureBinding((FrameLayout) rootView, addProgressBtn, checkBox,
          deleteMeasureBtn, descriptionTv, indicatorHintTv, progressHintTv, separator);
    }
    // Resolves the failing id to its full resource name, such as com.zalvevel:id/separator, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

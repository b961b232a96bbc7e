/*
 * Binds a full measure row: a LinearLayout root holding two ImageView buttons, an
 * AppCompatCheckBox and three TextViews. Both inflate overloads load the layout and end in bind.
 * bind resolves all six children by id in a fixed order and builds the binding only when every
 * lookup succeeded. A missing child stops bind with a NullPointerException carrying the resource
 * name of the first absent id, and the fields are final once set.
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

public final class ListItemMeasureFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addProgressBtn;

  @NonNull
  public final ImageView deleteMeasureBtn;

  /**
   * Typed as AppCompatCheckBox, so a view of any other class under this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatCheckBox listItemMeasureCheckBox;

  @NonNull
  public final TextView listItemMeasureDescriptionTv;

  @NonNull
  public final TextView listItemMeasureIndicatorHintTv;

  @NonNull
  public final TextView listItemMeasureProgressHintTv;

  private ListItemMeasureFullBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addProgressBtn, @NonNull ImageView deleteMeasureBtn,
      @NonNull AppCompatCheckBox listItemMeasureCheckBox,
      @NonNull TextView listItemMeasureDescriptionTv,
      @NonNull TextView listItemMeasureIndicatorHintTv,
      @NonNull TextView listItemMeasureProgressHintTv) {
    this.rootView = rootView;
    this.addProgressBtn = addProgressBtn;
    this.deleteMeasureBtn = deleteMeasureBtn;
    this.listItemMeasureCheckBox = listItemMeasureCheckBox;
    this.listItemMeasureDescriptionTv = listItemMeasureDescriptionTv;
    this.listItemMeasureIndicatorHintTv = listItemMeasureIndicatorHintTv;
    this.listItemMeasureProgressHintTv = listItemMeasureProgressHintTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMeasureFullBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMeasureFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below, after inflation, and only when attachToParent is true. parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.list_item_measure_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMeasureFullBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Each step stores the id in id before looking it up. For example, if both buttons and the
    // check box are found but the description view is not, the break leaves id as
    // R.id.list_item_measure_description_tv.
    missingId: {
      id = R.id.add_progress_btn;
      ImageView addProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addProgressBtn == null) {
        break missingId;
      }

      id = R.id.delete_measure_btn;
      ImageView deleteMeasureBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteMeasureBtn == null) {
        break missingId;
      }

      id = R.id.list_item_measure_check_box;
      AppCompatCheckBox listItemMeasureCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (listItemMeasureCheckBox == null) {
        break missingId;
      }

      id = R.id.list_item_measure_description_tv;
      TextView listItemMeasureDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemMeasureDescriptionTv == null) {
        break missingId;
      }

      id = R.id.list_item_measure_indicator_hint_tv;
      TextView listItemMeasureIndicatorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemMeasureIndicatorHintTv == null) {
        break missingId;
      }

      id = R.id.list_item_measure_progress_hint_tv;
      TextView listItemMeasureProgressHintTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemMeasureProgressHintTv == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views. The root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ListItemMeasureFullBinding((LinearLayout) rootView, addProgressBtn,
          deleteMeasureBtn, listItemMeasureCheckBox, listItemMeasureDescriptionTv,
          listItemMeasureIndicatorHintTv, listItemMeasureProgressHintTv);
    }
    // getResourceName turns the id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

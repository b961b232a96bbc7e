/*
 * Binds the list_item_milestone_standard layout, whose root is a LinearLayout, and exposes its
 * dropdown button image and two text views as fields. The inflate overloads create the view tree
 * and pass it to bind. bind looks up each child by ID and builds the binding only once all three
 * are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemMilestoneStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dropdownBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView shortNameTv;

  private ListItemMilestoneStandardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dropdownBtn, @NonNull TextView nameTv, @NonNull TextView shortNameTv) {
    this.rootView = rootView;
    this.dropdownBtn = dropdownBtn;
    this.nameTv = nameTv;
    this.shortNameTv = shortNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMilestoneStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMilestoneStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToParent is false here. parent only
    // supplies layout params, and the root is added below when asked.
    View root = inflater.inflate(R.layout.list_item_milestone_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMilestoneStandardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the ID that was being searched for.
    missingId:
    {
      id = R.id.dropdown_btn;
      ImageView dropdownBtn = ViewBindings.findChildViewById(rootView, id);
      if (dropdownBtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.short_name_tv;
      TextView shortNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shortNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new ListItemMilestoneStandardBinding((LinearLayout) rootView, dropdownBtn, nameTv,
          shortNameTv);
    }
    // For example, if dropdown_btn and name_tv are found but short_name_tv is not, id is
    // R.id.short_name_tv here and the message ends with that resource's full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_item_reminder layout: a LinearLayout root with an icon image, a name text view, a
 * LinearLayout of avatars, a count text view and a time text view. inflate builds the tree and
 * calls bind. bind finds the five children by ID in a fixed order and throws for the first one
 * missing, so a binding either has all five or does not exist.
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

public final class ListItemReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView daIconImg;

  @NonNull
  public final TextView daNameTv;

  @NonNull
  public final LinearLayout kidAvatarsLayout;

  @NonNull
  public final TextView kidsCountTv;

  @NonNull
  public final TextView timeTv;

  private ListItemReminderBinding(@NonNull LinearLayout rootView, @NonNull ImageView daIconImg,
      @NonNull TextView daNameTv, @NonNull LinearLayout kidAvatarsLayout,
      @NonNull TextView kidsCountTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.daIconImg = daIconImg;
    this.daNameTv = daNameTv;
    this.kidAvatarsLayout = kidAvatarsLayout;
    this.kidsCountTv = kidsCountTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root, so bind searches the right tree.
    // The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.list_item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the view that was not
    // found.
    missingId:
    {
      id = R.id.da_icon_img;
      ImageView daIconImg = ViewBindings.findChildViewById(rootView, id);
      if (daIconImg == null) {
        break missingId;
      }

      id = R.id.da_name_tv;
      TextView daNameTv = ViewBindings.findChildViewById(rootView, id);
      if (daNameTv == null) {
        break missingId;
      }

      id = R.id.kid_avatars_layout;
      // The result is cast to LinearLayout on assignment, so a view of another type with this ID
      // throws ClassCastException rather than breaking out.
      LinearLayout kidAvatarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (kidAvatarsLayout == null) {
        break missingId;
      }

      id = R.id.kids_count_tv;
      TextView kidsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (kidsCountTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ListItemReminderBinding((LinearLayout) rootView, daIconImg, daNameTv,
          kidAvatarsLayout, kidsCountTv, timeTv);
    }
    // For example, with the first three found and kids_count_tv missing, id is R.id.kids_count_tv,
    // time_tv is never searched, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds list_item_school, whose FrameLayout root holds a check image and a name text view. inflate
 * builds the tree and calls bind, which finds check_img, casts the root, then finds name_tv. The
 * root is exposed twice, through getRoot and through the public listItemSchoolRootView field, and
 * both are the same object.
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

public final class ListItemSchoolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkImg;

  /**
   * The same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout listItemSchoolRootView;

  @NonNull
  public final TextView nameTv;

  private ListItemSchoolBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkImg,
      @NonNull FrameLayout listItemSchoolRootView, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.listItemSchoolRootView = listItemSchoolRootView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSchoolBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id still set to the ID being searched for.
    missingId:
    {
      id = R.id.check_img;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a FrameLayout throws
      // ClassCastException only after check_img was found, and before name_tv is tried.
      FrameLayout listItemSchoolRootView = (FrameLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ListItemSchoolBinding((FrameLayout) rootView, checkImg, listItemSchoolRootView,
          nameTv);
    }
    // For example, a missing name_tv leaves id at R.id.name_tv, and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

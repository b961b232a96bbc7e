/*
 * Binds the list_item_pick_section layout: a LinearLayout root holding a check image, an initial
 * image and a name text view. Inflation goes through bind, which finds the three children by ID in
 * order and fails on the first one absent. The root is stored twice, privately for getRoot and
 * publicly as rootView, and both fields point to the same object.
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

public final class ListItemPickSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final ImageView initialImg;

  @NonNull
  public final TextView nameTv;

  /**
   * The same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemPickSectionBinding(@NonNull LinearLayout rootView_, @NonNull ImageView checkImg,
      @NonNull ImageView initialImg, @NonNull TextView nameTv, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.checkImg = checkImg;
    this.initialImg = initialImg;
    this.nameTv = nameTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemPickSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_pick_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A failed lookup breaks out of this block with id set to the ID it searched for, skipping the
    // constructor.
    missingId:
    {
      id = R.id.check_img;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.initial_img;
      ImageView initialImg = ViewBindings.findChildViewById(rootView, id);
      if (initialImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Cast once more to fill the public rootView field. The first constructor argument fills the
      // private rootView_, so both fields hold the same view.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ListItemPickSectionBinding((LinearLayout) rootView, checkImg, initialImg, nameTv,
          rootView_);
    }
    // For example, with check_img present but initial_img absent, id is R.id.initial_img, and
    // name_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

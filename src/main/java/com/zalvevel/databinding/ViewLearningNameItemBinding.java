/*
 * Gives typed access to an initial image and a name text view inside a FrameLayout root from the
 * view_learning_name_item layout. Unlike parent-merging layouts, inflate creates its own root and
 * only adds it to a parent when asked, so the result can be used standalone or attached. bind
 * expects that root to be a FrameLayout containing both children and throws if either child is
 * absent.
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

public final class ViewLearningNameItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root; getRoot returns the same narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView viewLearningNameItemInitialImg;

  @NonNull
  public final TextView viewLearningNameItemNameTv;

  private ViewLearningNameItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView viewLearningNameItemInitialImg,
      @NonNull TextView viewLearningNameItemNameTv) {
    this.rootView = rootView;
    this.viewLearningNameItemInitialImg = viewLearningNameItemInitialImg;
    this.viewLearningNameItemNameTv = viewLearningNameItemNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, giving a detached root that the caller must add to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLearningNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent, when given, supply layout parameters without adding
    // the view. Adding is done separately below.
    View root = inflater.inflate(R.layout.view_learning_name_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLearningNameItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. If the initial image is found but the name view is not, the
    // message names view_learning_name_item_name_tv.
    int id;
    missingId: {
      id = R.id.view_learning_name_item_initial_img;
      ImageView viewLearningNameItemInitialImg = ViewBindings.findChildViewById(rootView, id);
      if (viewLearningNameItemInitialImg == null) {
        break missingId;
      }

      id = R.id.view_learning_name_item_name_tv;
      TextView viewLearningNameItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLearningNameItemNameTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new ViewLearningNameItemBinding((FrameLayout) rootView, viewLearningNameItemInitialImg,
          viewLearningNameItemNameTv);
    }
    // Reached only via a break; the resource name identifies which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the screen_learning_names layout: a FrameLayout root holding createNewBtn,
 * itself a FrameLayout, and namesLayout, a LinearLayout. inflate builds the hierarchy, and bind
 * builds the binding only when both IDs are found.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenLearningNamesBinding implements ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout createNewBtn;

  @NonNull
  public final LinearLayout namesLayout;

  private ScreenLearningNamesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout createNewBtn, @NonNull LinearLayout namesLayout) {
    this.rootView = rootView;
    this.createNewBtn = createNewBtn;
    this.namesLayout = namesLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLearningNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLearningNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and attaching happens on the next lines, so the
    // value returned is the inflated root, not parent.
    View root = inflater.inflate(R.layout.screen_learning_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLearningNamesBinding bind(@NonNull View rootView) {
    int id;
    // The block breaks at the first null, so a missing create_new_btn is the one reported even
    // when names_layout is missing too.
    missingId: {
      id = R.id.create_new_btn;
      FrameLayout createNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (createNewBtn == null) {
        break missingId;
      }

      id = R.id.names_layout;
      LinearLayout namesLayout = ViewBindings.findChildViewById(rootView, id);
      if (namesLayout == null) {
        break missingId;
      }

      return new ScreenLearningNamesBinding((FrameLayout) rootView, createNewBtn, namesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

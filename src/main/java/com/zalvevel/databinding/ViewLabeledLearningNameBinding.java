/*
 * Gives typed access to an icon image, a text container and three text views of the
 * view_labeled_learning_name layout. inflate adds the layout's views straight into a required
 * parent and then binds that parent, so the parent is the root. bind looks up the five IDs in
 * declaration order and stops at the first one it cannot find. A constructed instance therefore
 * always has all five views.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewLabeledLearningNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewLabeledLearningNameIconImg;

  @NonNull
  public final LinearLayout viewLabeledLearningNameTextContainer;

  /**
   * This view and the two after it use the same IDs that ViewLabeledTextViewBinding looks up. Both
   * bindings can therefore be applied to one root that holds them.
   */
  @NonNull
  public final TextView viewLabeledTextTextErrorTv;

  @NonNull
  public final TextView viewLabeledTextViewContentTv;

  @NonNull
  public final TextView viewLabeledTextViewLabelTv;

  private ViewLabeledLearningNameBinding(@NonNull View rootView,
      @NonNull ImageView viewLabeledLearningNameIconImg,
      @NonNull LinearLayout viewLabeledLearningNameTextContainer,
      @NonNull TextView viewLabeledTextTextErrorTv,
      @NonNull TextView viewLabeledTextViewContentTv,
      @NonNull TextView viewLabeledTextViewLabelTv) {
    this.rootView = rootView;
    this.viewLabeledLearningNameIconImg = viewLabeledLearningNameIconImg;
    this.viewLabeledLearningNameTextContainer = viewLabeledLearningNameTextContainer;
    this.viewLabeledTextTextErrorTv = viewLabeledTextTextErrorTv;
    this.viewLabeledTextViewContentTv = viewLabeledTextViewContentTv;
    this.viewLabeledTextViewLabelTv = viewLabeledTextViewLabelTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabeledLearningNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent", because the layout is added into the parent and
    // cannot be inflated without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent (non-null root, default attach), so the following bind
    // searches parent's descendants.
    inflater.inflate(R.layout.view_labeled_learning_name, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledLearningNameBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it holds the ID that failed. If the icon and
    // container are found but the error text view is absent, the message names
    // view_labeled_text_text_error_tv. Later IDs are not checked.
    int id;
    // Each lookup breaks out of this block on null, so the single throw below serves all five
    // views. The constructor is reached only if every lookup succeeded.
    missingId: {
      id = R.id.view_labeled_learning_name_icon_img;
      ImageView viewLabeledLearningNameIconImg = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledLearningNameIconImg == null) {
        break missingId;
      }

      id = R.id.view_labeled_learning_name_text_container;
      LinearLayout viewLabeledLearningNameTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledLearningNameTextContainer == null) {
        break missingId;
      }

      id = R.id.view_labeled_text_text_error_tv;
      TextView viewLabeledTextTextErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledTextTextErrorTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_text_view_content_tv;
      TextView viewLabeledTextViewContentTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledTextViewContentTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_text_view_label_tv;
      TextView viewLabeledTextViewLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledTextViewLabelTv == null) {
        break missingId;
      }

      return new ViewLabeledLearningNameBinding(rootView, viewLabeledLearningNameIconImg,
          viewLabeledLearningNameTextContainer, viewLabeledTextTextErrorTv,
          viewLabeledTextViewContentTv, viewLabeledTextViewLabelTv);
    }
    // getResourceName turns the integer ID into a readable name of the form package:id/entry, so
    // the error names the view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a label text view and a PromptSpinner in the view_labeled_spinner layout.
 * inflate puts the layout's views into a required parent and then binds that parent as the root.
 * bind looks up the label first, then the spinner, and throws if either cannot be found.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.prompt_spinner.PromptSpinner;

public final class ViewLabeledSpinnerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewLabeledSpinnerLabelTv;

  /**
   * Typed as the app's PromptSpinner. If the view found under this ID is of another class, the
   * generic assignment in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final PromptSpinner viewLabeledSpinnerSpinner;

  private ViewLabeledSpinnerBinding(@NonNull View rootView,
      @NonNull TextView viewLabeledSpinnerLabelTv,
      @NonNull PromptSpinner viewLabeledSpinnerSpinner) {
    this.rootView = rootView;
    this.viewLabeledSpinnerLabelTv = viewLabeledSpinnerLabelTv;
    this.viewLabeledSpinnerSpinner = viewLabeledSpinnerSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabeledSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflating, since the views are added into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, so parent is the view bind searches.
    inflater.inflate(R.layout.view_labeled_spinner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledSpinnerBinding bind(@NonNull View rootView) {
    // After a break this holds the ID that was not found. With the label present but no spinner,
    // the message names view_labeled_spinner_spinner.
    int id;
    missingId: {
      id = R.id.view_labeled_spinner_label_tv;
      TextView viewLabeledSpinnerLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledSpinnerLabelTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_spinner_spinner;
      PromptSpinner viewLabeledSpinnerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledSpinnerSpinner == null) {
        break missingId;
      }

      return new ViewLabeledSpinnerBinding(rootView, viewLabeledSpinnerLabelTv,
          viewLabeledSpinnerSpinner);
    }
    // Reached only through a break. The resource name identifies which of the two views was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

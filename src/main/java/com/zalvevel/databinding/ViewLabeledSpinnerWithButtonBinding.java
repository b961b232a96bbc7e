/*
 * Gives typed access to a button image, a label text view and a PromptSpinner in the
 * view_labeled_spinner_with_button layout. inflate adds the layout's views into a required parent
 * and binds that parent as the root. bind resolves the image, label and spinner in that order and
 * throws on the first one absent. The label and spinner IDs match those used by
 * ViewLabeledSpinnerBinding, so code holding either binding reaches the same two views by the same
 * IDs.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.prompt_spinner.PromptSpinner;

public final class ViewLabeledSpinnerWithButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewLabeledSpinnerButtonImg;

  @NonNull
  public final TextView viewLabeledSpinnerLabelTv;

  /**
   * A view found under this ID that is not a PromptSpinner fails with ClassCastException at
   * assignment in bind, not with the missing-view message.
   */
  @NonNull
  public final PromptSpinner viewLabeledSpinnerSpinner;

  private ViewLabeledSpinnerWithButtonBinding(@NonNull View rootView,
      @NonNull ImageView viewLabeledSpinnerButtonImg,
      @NonNull TextView viewLabeledSpinnerLabelTv,
      @NonNull PromptSpinner viewLabeledSpinnerSpinner) {
    this.rootView = rootView;
    this.viewLabeledSpinnerButtonImg = viewLabeledSpinnerButtonImg;
    this.viewLabeledSpinnerLabelTv = viewLabeledSpinnerLabelTv;
    this.viewLabeledSpinnerSpinner = viewLabeledSpinnerSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabeledSpinnerWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag the views are attached to parent, so bind runs on parent.
    inflater.inflate(R.layout.view_labeled_spinner_with_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledSpinnerWithButtonBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. If the button image is absent, the break happens at the first
    // lookup and the message names view_labeled_spinner_button_img, without the other two being
    // checked.
    int id;
    missingId: {
      id = R.id.view_labeled_spinner_button_img;
      ImageView viewLabeledSpinnerButtonImg = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledSpinnerButtonImg == null) {
        break missingId;
      }

      id = R.id.view_labeled_spinner_label_tv;
      TextView viewLabeledSpinnerLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledSpinnerLabelTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_spinner_spinner;
      // Cast to PromptSpinner happens here through the generic return type of findChildViewById.
      PromptSpinner viewLabeledSpinnerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledSpinnerSpinner == null) {
        break missingId;
      }

      return new ViewLabeledSpinnerWithButtonBinding(rootView, viewLabeledSpinnerButtonImg,
          viewLabeledSpinnerLabelTv, viewLabeledSpinnerSpinner);
    }
    // Converts the failing ID into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_labeled_edit_text_with_image layout into a parent the caller must supply,
 * exposing eight typed children: buttons, an image with a remove control, a container, the text
 * field, and error and label texts. inflate attaches the content to parent and binds against
 * parent, so getRoot returns the caller's container. bind resolves each id in a fixed order and
 * throws an exception naming the first one missing. The text field, error and label use the same
 * R.id values that ViewLabeledEditTextBinding looks up.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewLabeledEditTextWithImageBinding implements ViewBinding {
  /**
   * Plain View. After inflate this is the caller's parent, not an element of the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Both button fields are ImageButton, so the views under their ids must be ImageButton or a
   * subclass, or bind fails at the assignment with a ClassCastException.
   */
  @NonNull
  public final ImageButton viewLabeledEditTextAddImageBtn;

  @NonNull
  public final ImageButton viewLabeledEditTextAdditionalBtn;

  @NonNull
  public final LinearLayout viewLabeledEditTextEditContainer;

  @NonNull
  public final ImageView viewLabeledEditTextEditImage;

  /**
   * Declared as ImageView, unlike the ImageButton fields above. Since ImageButton extends
   * ImageView, either class under this id passes the cast in bind.
   */
  @NonNull
  public final ImageView viewLabeledEditTextEditRemoveImageBtn;

  @NonNull
  public final EditText viewLabeledEditTextEditText;

  @NonNull
  public final TextView viewLabeledEditTextErrorTv;

  @NonNull
  public final TextView viewLabeledEditTextLabelTv;

  private ViewLabeledEditTextWithImageBinding(@NonNull View rootView,
      @NonNull ImageButton viewLabeledEditTextAddImageBtn,
      @NonNull ImageButton viewLabeledEditTextAdditionalBtn,
      @NonNull LinearLayout viewLabeledEditTextEditContainer,
      @NonNull ImageView viewLabeledEditTextEditImage,
      @NonNull ImageView viewLabeledEditTextEditRemoveImageBtn,
      @NonNull EditText viewLabeledEditTextEditText, @NonNull TextView viewLabeledEditTextErrorTv,
      @NonNull TextView viewLabeledEditTextLabelTv) {
    this.rootView = rootView;
    this.viewLabeledEditTextAddImageBtn = viewLabeledEditTextAddImageBtn;
    this.viewLabeledEditTextAdditionalBtn = viewLabeledEditTextAdditionalBtn;
    this.viewLabeledEditTextEditContainer = viewLabeledEditTextEditContainer;
    this.viewLabeledEditTextEditImage = viewLabeledEditTextEditImage;
    this.viewLabeledEditTextEditRemoveImageBtn = viewLabeledEditTextEditRemoveImageBtn;
    this.viewLabeledEditTextEditText = viewLabeledEditTextEditText;
    this.viewLabeledEditTextErrorTv = viewLabeledEditTextErrorTv;
    this.viewLabeledEditTextLabelTv = viewLabeledEditTextLabelTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload. The content is attached to parent and every lookup runs
   * against it, so a null parent is rejected first with a NullPointerException naming it.
   */
  @NonNull
  public static ViewLabeledEditTextWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content goes into parent. The returned view equals parent when a root is given,
    // so the result is dropped and parent is bound directly.
    inflater.inflate(R.layout.view_labeled_edit_text_with_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledEditTextWithImageBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so the throw after the block names the exact lookup
    // that failed.
    int id;
    // The eight lookups run from the add-image button to the label. If only
    // view_labeled_edit_text_edit_image were missing, three lookups succeed and the fourth breaks
    // with id set to it, and the later ids are never checked.
    missingId: {
      id = R.id.view_labeled_edit_text_add_image_btn;
      ImageButton viewLabeledEditTextAddImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledEditTextAddImageBtn == null) {
        break missingId;
      }

      id = R.id.view_labeled_edit_text_additional_btn;
      ImageButton viewLabeledEditTextAdditionalBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledEditTextAdditionalBtn == null) {
        break missingId;
      }

      id = R.id.view_labeled_edit_text_edit_container;
      LinearLayout viewLabeledEditTextEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledEditTextEditContainer == null) {
        break missingId;
      }

      id = R.id.view_labeled_edit_text_edit_image;
      ImageView viewLabeledEditTextEditImage = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledEditTextEditImage == null) {
        break missingId;
      }

      id = R.id.view_labeled_edit_text_edit_remove_image_btn;
      ImageView viewLabeledEditTextEditRemoveImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledEditTextEditRemoveImageBtn == null) {
        break missingId;
      }

      id = R.id.view_labeled_edit_text_edit_text;
      EditText viewLabeledEditTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledEditTextEditText == null) {
        break missingId;
      }

      id = R.id.view_labeled_edit_text_error_tv;
      TextView viewLabeledEditTextErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledEditTextErrorTv == null) {
        break missingId;
      }

      id = R.id.view_labeled_edit_text_label_tv;
      TextView viewLabeledEditTextLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledEditTextLabelTv == null) {
        break missingId;
      }

      // No cast is applied to the root, so only the eight child lookups and their type casts can
      // make bind fail.
      return new ViewLabeledEditTextWithImageBinding(rootView, viewLabeledEditTextAddImageBtn,
          viewLabeledEditTextAdditionalBtn, viewLabeledEditTextEditContainer,
          viewLabeledEditTextEditImage, viewLabeledEditTextEditRemoveImageBtn,
          viewLabeledEditTextEditText, viewLabeledEditTextErrorTv, viewLabeledEditTextLabelTv);
    }
    // Reached only by a break. The id's resource name goes into the NullPointerException message
    // in place of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_labeled_edit_text layout, which is inflated into a parent the caller must supply,
 * and exposes an EditText and two TextViews. inflate attaches the content to parent and binds
 * against parent, so getRoot returns the caller's container. bind checks the three ids in order
 * and throws an exception naming the first one missing.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewLabeledEditTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText viewLabeledEditTextEditText;

  @NonNull
  public final TextView viewLabeledEditTextErrorTv;

  @NonNull
  public final TextView viewLabeledEditTextLabelTv;

  private ViewLabeledEditTextBinding(@NonNull View rootView,
      @NonNull EditText viewLabeledEditTextEditText, @NonNull TextView viewLabeledEditTextErrorTv,
      @NonNull TextView viewLabeledEditTextLabelTv) {
    this.rootView = rootView;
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
   * parent is required because the content is attached to it and all lookups then run against it.
   * A null parent throws before inflation.
   */
  @NonNull
  public static ViewLabeledEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent. The returned view would be parent itself, so it is not kept.
    inflater.inflate(R.layout.view_labeled_edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledEditTextBinding bind(@NonNull View rootView) {
    int id;
    // The order is edit text, error text, then label. If only view_labeled_edit_text_label_tv were
    // missing, two lookups succeed and the third breaks with id set to it.
    missingId: {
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

      // rootView is stored uncast, so bind accepts any view under which the three ids resolve.
      return new ViewLabeledEditTextBinding(rootView, viewLabeledEditTextEditText,
          viewLabeledEditTextErrorTv, viewLabeledEditTextLabelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_edit_tag layout: a LinearLayout root holding a tag name EditText and its
 * TextInputLayout. inflate builds the views and bind resolves both children by ID, throwing if
 * either is absent. As a result, both fields are non-null on any constructed binding.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvevel.R;

public final class DialogEditTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tagNameEt;

  @NonNull
  public final TextInputLayout tagNameTil;

  private DialogEditTagBinding(@NonNull LinearLayout rootView, @NonNull EditText tagNameEt,
      @NonNull TextInputLayout tagNameTil) {
    this.rootView = rootView;
    this.tagNameEt = tagNameEt;
    this.tagNameTil = tagNameTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches the view. The addView below is the only attach step, and it runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tag_name_et is checked before tag_name_til, so when both are missing the error names
    // tag_name_et.
    missingId: {
      id = R.id.tag_name_et;
      EditText tagNameEt = ViewBindings.findChildViewById(rootView, id);
      if (tagNameEt == null) {
        break missingId;
      }

      id = R.id.tag_name_til;
      TextInputLayout tagNameTil = ViewBindings.findChildViewById(rootView, id);
      if (tagNameTil == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new DialogEditTagBinding((LinearLayout) rootView, tagNameEt, tagNameTil);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

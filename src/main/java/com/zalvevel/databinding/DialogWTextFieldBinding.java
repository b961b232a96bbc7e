/*
 * Binds a general one-field dialog: a title TextView plus an EditText wrapped in a
 * TextInputLayout. The two inflate overloads and bind all end in the same lookup, which returns a
 * binding only when text_et, text_til and title_tv all exist under a LinearLayout root.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvevel.R;

/**
 * Binds dialog_w_text_field: the title and one EditText with its TextInputLayout under a
 * LinearLayout root.
 */
public final class DialogWTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText textEt;

  @NonNull
  public final TextInputLayout textTil;

  @NonNull
  public final TextView titleTv;

  private DialogWTextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull EditText textEt,
      @NonNull TextInputLayout textTil,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.textEt = textEt;
    this.textTil = textTil;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller places the
    // returned root itself, and its layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_w_text_field, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a missing child still throws after the root is already
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWTextFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so getResourceName below always receives the ID
      // that failed.
      id = R.id.text_et;
      EditText textEt = ViewBindings.findChildViewById(rootView, id);
      if (textEt == null) {
        break missingId;
      }

      // The wrapper is looked up by its own ID and is not derived from textEt's parent, so both
      // IDs must be present in the layout.
      id = R.id.text_til;
      TextInputLayout textTil = ViewBindings.findChildViewById(rootView, id);
      if (textTil == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogWTextFieldBinding((LinearLayout) rootView, textEt, textTil, titleTv);
    }
    // Reached only through a break. A layout missing title_tv, for example, produces a message
    // with that resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

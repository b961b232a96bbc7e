/*
 * Wraps the R.layout.screen_forgot_password tree and keeps final references to three of its views.
 * inflate builds the tree and hands it to bind, which looks up the three ids in order and either
 * constructs the object or throws an exception that names the missing id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvevel.R;

// Java Binding
public final class ScreenForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  private ScreenForgotPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView continueBtn, @NonNull EditText emailEt, @NonNull TextInputLayout emailTil) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.emailEt = emailEt;
    this.emailTil = emailTil;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned view as the layout's root,
    // which bind requires, whether or not it is attached.
    View root = inflater.inflate(R.layout.screen_forgot_password, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw, carrying the id of the lookup that failed.
    missingId: {
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_til;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new ScreenForgotPasswordBinding((FrameLayout) rootView, continueBtn, emailEt,
          emailTil);
    }
    // Example: if only email_til is absent, continue_btn and email_et resolve, id ends as
    // R.id.email_til, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the screen_change_password layout: a FrameLayout root
 * with two EditText fields, their TextInputLayout wrappers and six TextViews. Callers get an
 * instance from inflate, which builds the view tree from the layout resource and passes it to
 * bind, or by calling bind directly on a tree that already exists. bind resolves every field
 * before it constructs the object, so a returned binding has no null field. getRoot returns the
 * same root view that was handed to bind.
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

public final class ScreenChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText confirmPasswordEt;

  @NonNull
  public final TextInputLayout confirmPasswordTil;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final TextView pwLengthTv;

  @NonNull
  public final TextView pwLowerTv;

  @NonNull
  public final TextView pwNumberTv;

  @NonNull
  public final TextView pwSpecialTv;

  @NonNull
  public final TextView pwUpperTv;

  @NonNull
  public final TextView submitBtn;

  private ScreenChangePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull EditText confirmPasswordEt, @NonNull TextInputLayout confirmPasswordTil,
      @NonNull EditText passwordEt, @NonNull TextInputLayout passwordTil,
      @NonNull TextView pwLengthTv, @NonNull TextView pwLowerTv, @NonNull TextView pwNumberTv,
      @NonNull TextView pwSpecialTv, @NonNull TextView pwUpperTv, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordTil = confirmPasswordTil;
    this.passwordEt = passwordEt;
    this.passwordTil = passwordTil;
    this.pwLengthTv = pwLengthTv;
    this.pwLowerTv = pwLowerTv;
    this.pwNumberTv = pwNumberTv;
    this.pwSpecialTv = pwSpecialTv;
    this.pwUpperTv = pwUpperTv;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the layout
    // root's layout_ attributes take effect only once the caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams of the parent's
    // type and leaves the add to the next step; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.screen_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so breaking out leaves id naming the
    // first view not found, and the lookups after it are skipped. For example, if
    // confirm_password_et is found but confirm_password_til is not, the block exits with id set to
    // R.id.confirm_password_til and the message names that resource.
    missingId: {
      id = R.id.confirm_password_et;
      EditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.confirm_password_til;
      TextInputLayout confirmPasswordTil = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTil == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_til;
      TextInputLayout passwordTil = ViewBindings.findChildViewById(rootView, id);
      if (passwordTil == null) {
        break missingId;
      }

      id = R.id.pw_length_tv;
      TextView pwLengthTv = ViewBindings.findChildViewById(rootView, id);
      if (pwLengthTv == null) {
        break missingId;
      }

      id = R.id.pw_lower_tv;
      TextView pwLowerTv = ViewBindings.findChildViewById(rootView, id);
      if (pwLowerTv == null) {
        break missingId;
      }

      id = R.id.pw_number_tv;
      TextView pwNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (pwNumberTv == null) {
        break missingId;
      }

      id = R.id.pw_special_tv;
      TextView pwSpecialTv = ViewBindings.findChildViewById(rootView, id);
      if (pwSpecialTv == null) {
        break missingId;
      }

      id = R.id.pw_upper_tv;
      TextView pwUpperTv = ViewBindings.findChildViewById(rootView, id);
      if (pwUpperTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the root to be a FrameLayout
      // and throws ClassCastException otherwise.
      return new ScreenChangePasswordBinding((FrameLayout) rootView, confirmPasswordEt,
          confirmPasswordTil, passwordEt, passwordTil, pwLengthTv, pwLowerTv, pwNumberTv,
          pwSpecialTv, pwUpperTv, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

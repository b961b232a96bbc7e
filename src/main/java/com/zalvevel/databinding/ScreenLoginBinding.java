/*
 * Gives typed access to the login screen's inputs and buttons: an email field and a password
 * field, each with its input layout, plus five text views, all under a FrameLayout root. inflate
 * creates the tree and always routes it through bind, which checks each of the nine ids in turn
 * and fails on the first one missing. The resulting object only holds references; reading text or
 * wiring clicks is left to the caller.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvevel.R;

/**
 * Binds the nine login views of R.layout.screen_login. A layout missing any of them, or using a
 * different root type, cannot be bound.
 */
public final class ScreenLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView createBtn;

  /**
   * Declared as AutoCompleteTextView, so the layout's email_et must be that class or a subclass.
   */
  @NonNull
  public final AutoCompleteTextView emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextView familiarEmail;

  @NonNull
  public final TextView loginBtn;

  /**
   * Typed only as EditText, so an AutoCompleteTextView or any other EditText subclass under
   * password_et would also bind.
   */
  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final TextView resetPasswordBtn;

  @NonNull
  public final TextView roleMessageTv;

  private ScreenLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView createBtn,
      @NonNull AutoCompleteTextView emailEt, @NonNull TextInputLayout emailTil,
      @NonNull TextView familiarEmail, @NonNull TextView loginBtn, @NonNull EditText passwordEt,
      @NonNull TextInputLayout passwordTil, @NonNull TextView resetPasswordBtn,
      @NonNull TextView roleMessageTv) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.emailEt = emailEt;
    this.emailTil = emailTil;
    this.familiarEmail = familiarEmail;
    this.loginBtn = loginBtn;
    this.passwordEt = passwordEt;
    this.passwordTil = passwordTil;
    this.resetPasswordBtn = resetPasswordBtn;
    this.roleMessageTv = roleMessageTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout params from XML are not applied, so use the
    // three-argument overload when a container is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the returned view is always this layout's root, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.screen_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLoginBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The nine lookups follow the field order; if create_btn and role_message_tv are both
      // missing, only create_btn is named in the message.
      id = R.id.create_btn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.email_et;
      AutoCompleteTextView emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_til;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      id = R.id.familiar_email;
      TextView familiarEmail = ViewBindings.findChildViewById(rootView, id);
      if (familiarEmail == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      // The input layout is looked up by its own id, independently of password_et; nothing here
      // checks that the edit text sits inside it.
      id = R.id.password_til;
      TextInputLayout passwordTil = ViewBindings.findChildViewById(rootView, id);
      if (passwordTil == null) {
        break missingId;
      }

      id = R.id.reset_password_btn;
      TextView resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.role_message_tv;
      TextView roleMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (roleMessageTv == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all nine lookups, so a wrong root type surfaces as
      // ClassCastException only once every child has been found.
      return new ScreenLoginBinding((FrameLayout) rootView, createBtn, emailEt, emailTil, familiarEmail, loginBtn, passwordEt,
          passwordTil, resetPasswordBtn, roleMessageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

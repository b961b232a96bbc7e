/*
 * Wraps the inflated screen_existing_school layout so callers reach its FrameLayout root and
 * twelve child views through typed final fields instead of repeated lookups. Both inflate
 * overloads pass the inflated root to bind. bind resolves every child by id and only then calls
 * the private constructor, so an instance exists only when all twelve views were found. A missing
 * view stops binding with a NullPointerException that names the resource. A root that is not a
 * FrameLayout fails at the cast once every lookup has succeeded.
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

/**
 * A view binding class.
 */
public final class ScreenExistingSchoolBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to FrameLayout
   * so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each EditText field is paired by name with a TextInputLayout field. bind looks up each of the
   * two by its own id, so the layout must contain both ids.
   */
  @NonNull
  public final EditText confirmPasswordEt;

  @NonNull
  public final TextInputLayout confirmPasswordTil;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final EditText inviteCodeEt;

  @NonNull
  public final TextInputLayout inviteCodeTil;

  /**
   * Typed as TextView. If the view under login_btn is of another kind, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final TextView submitBtn;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   * The constructor just stores them.
   */
  private ScreenExistingSchoolBinding(@NonNull FrameLayout rootView,
      @NonNull EditText confirmPasswordEt, @NonNull TextInputLayout confirmPasswordTil,
      @NonNull EditText emailEt, @NonNull TextInputLayout emailTil, @NonNull EditText inviteCodeEt,
      @NonNull TextInputLayout inviteCodeTil, @NonNull TextView loginBtn,
      @NonNull EditText nameEt, @NonNull TextInputLayout nameTil, @NonNull EditText passwordEt,
      @NonNull TextInputLayout passwordTil, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordTil = confirmPasswordTil;
    this.emailEt = emailEt;
    this.emailTil = emailTil;
    this.inviteCodeEt = inviteCodeEt;
    this.inviteCodeTil = inviteCodeTil;
    this.loginBtn = loginBtn;
    this.nameEt = nameEt;
    this.nameTil = nameTil;
    this.passwordEt = passwordEt;
    this.passwordTil = passwordTil;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment. The root therefore gets no layout
   * params from a container, and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ScreenExistingSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenExistingSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so the inflater returns the layout root rather
    // than the parent. The parent, when given, is used to build the root's layout params.
    View root = inflater.inflate(R.layout.screen_existing_school, parent, false);
    // Precondition: when attachToParent is true the parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, but it only searches inside root, so attachment does not
    // change which views are found.
    return bind(root);
  }

  /**
   * Inflates nothing. It accepts any view whose subtree holds the layout's ids, such as a root
   * inflated elsewhere.
   */
  @NonNull
  public static ScreenExistingSchoolBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // A break at the first null lookup skips the return, and id still holds the id that failed.
    // Example: if both email_et and submit_btn are absent, the lookups stop at email_et, and only
    // that name appears in the message.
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

      id = R.id.invite_code_et;
      EditText inviteCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeEt == null) {
        break missingId;
      }

      id = R.id.invite_code_til;
      TextInputLayout inviteCodeTil = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTil == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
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

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The cast requires the root view
      // itself to be a FrameLayout.
      return new ScreenExistingSchoolBinding((FrameLayout) rootView, confirmPasswordEt,
          confirmPasswordTil, emailEt, emailTil, inviteCodeEt, inviteCodeTil, loginBtn, nameEt,
          nameTil, passwordEt, passwordTil, submitBtn);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. It throws
    // Resources.NotFoundException if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means inflate and bind never hand back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

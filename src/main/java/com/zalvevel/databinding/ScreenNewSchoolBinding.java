/*
 * Binds screen_new_school, exposing its FrameLayout root and ten child views as typed final
 * fields. These are four EditText and TextInputLayout pairs for confirm password, email, password
 * and user name, plus two TextViews. Both inflate overloads pass the inflated root to bind. bind
 * checks each id in a fixed order before calling the private constructor. The first id it cannot
 * find aborts binding with a NullPointerException naming it, and a root that is not a FrameLayout
 * fails at the cast.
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
public final class ScreenNewSchoolBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a FrameLayout, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each EditText here has a name-matched TextInputLayout that bind looks up under a separate id,
   * so the layout must define both ids for every pair.
   */
  @NonNull
  public final EditText confirmPasswordEt;

  @NonNull
  public final TextInputLayout confirmPasswordTil;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  /**
   * Typed as TextView. Another kind of view under login_btn makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final TextView submitBtn;

  /**
   * The user name pair is declared last and is also checked last in bind. A layout lacking only
   * these ids fails after the other eight lookups have succeeded.
   */
  @NonNull
  public final EditText userNameEt;

  @NonNull
  public final TextInputLayout userNameTil;

  /**
   * Private, so bind is the only caller, passing views it has already checked for null.
   */
  private ScreenNewSchoolBinding(@NonNull FrameLayout rootView,
      @NonNull EditText confirmPasswordEt, @NonNull TextInputLayout confirmPasswordTil,
      @NonNull EditText emailEt, @NonNull TextInputLayout emailTil, @NonNull TextView loginBtn,
      @NonNull EditText passwordEt, @NonNull TextInputLayout passwordTil,
      @NonNull TextView submitBtn, @NonNull EditText userNameEt,
      @NonNull TextInputLayout userNameTil) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordTil = confirmPasswordTil;
    this.emailEt = emailEt;
    this.emailTil = emailTil;
    this.loginBtn = loginBtn;
    this.passwordEt = passwordEt;
    this.passwordTil = passwordTil;
    this.submitBtn = submitBtn;
    this.userNameEt = userNameEt;
    this.userNameTil = userNameTil;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to a null parent and no attachment. The root gets no container layout params, and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static ScreenNewSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenNewSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the layout root is returned. The parent, if non-null,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.screen_new_school, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenNewSchoolBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // The first null lookup breaks past the return, and id keeps the failed entry. Example: if
    // email_til and user_name_et are both missing, the lookups stop at email_til, and only that
    // name reaches the error message.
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

      id = R.id.user_name_et;
      EditText userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.user_name_til;
      TextInputLayout userNameTil = ViewBindings.findChildViewById(rootView, id);
      if (userNameTil == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the root view itself to be a
      // FrameLayout.
      return new ScreenNewSchoolBinding((FrameLayout) rootView, confirmPasswordEt,
          confirmPasswordTil, emailEt, emailTil, loginBtn, passwordEt, passwordTil, submitBtn,
          userNameEt, userNameTil);
    }
    // Resolves the failed id to its resource name for the message. This call throws
    // Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

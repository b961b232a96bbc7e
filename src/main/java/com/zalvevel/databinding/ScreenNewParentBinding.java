/*
 * Binds screen_new_parent, so callers get its FrameLayout root and ten child views as typed final
 * fields. These are four EditText and TextInputLayout pairs plus two TextViews. Both inflate
 * overloads pass the inflated root to bind. bind searches the root for each id in a fixed order
 * and only then calls the private constructor. The first id it cannot find ends binding with a
 * NullPointerException naming that resource, so no partly bound instance is ever returned.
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
public final class ScreenNewParentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with the narrowed FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind looks up each EditText and its name-matched TextInputLayout by separate ids, so the
   * layout must define both ids for every pair.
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
   * Typed as TextView. A view of another kind under login_btn makes the assignment in bind throw
   * ClassCastException.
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
   * Private so that bind, which has already rejected null lookups, is the only caller. The
   * constructor only stores its arguments.
   */
  private ScreenNewParentBinding(@NonNull FrameLayout rootView,
      @NonNull EditText confirmPasswordEt, @NonNull TextInputLayout confirmPasswordTil,
      @NonNull EditText emailEt, @NonNull TextInputLayout emailTil, @NonNull TextView loginBtn,
      @NonNull EditText nameEt, @NonNull TextInputLayout nameTil, @NonNull EditText passwordEt,
      @NonNull TextInputLayout passwordTil, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordTil = confirmPasswordTil;
    this.emailEt = emailEt;
    this.emailTil = emailTil;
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
   * Same as inflating with a null parent and no attachment. The caller must then place getRoot()
   * in a container itself.
   */
  @NonNull
  public static ScreenNewParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenNewParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so the layout root is returned rather than the
    // parent. A non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.screen_new_parent, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenNewParentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order, from confirm_password_et through submit_btn. A break at the
    // first null skips the return, and id still holds that entry. Example: if name_et and
    // password_til are both missing, the lookups stop at name_et, and only that name is reported.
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

      // Reached only when all ten views were found. The root view itself must be a FrameLayout, or
      // the cast throws ClassCastException.
      return new ScreenNewParentBinding((FrameLayout) rootView, confirmPasswordEt,
          confirmPasswordTil, emailEt, emailTil, loginBtn, nameEt, nameTil, passwordEt,
          passwordTil, submitBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

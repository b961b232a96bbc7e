/*
 * Binds the screen_login_mfa_code layout: a LabeledEditText for the code and four text views under
 * a FrameLayout root. Either inflate overload creates the tree and passes it to bind, which
 * resolves the five ids in order and constructs the binding only when all are found.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;

public final class ScreenLoginMfaCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the project's LabeledEditText; a plain EditText placed under auth_code_let would not
   * match and would throw ClassCastException in bind.
   */
  @NonNull
  public final LabeledEditText authCodeLet;

  @NonNull
  public final TextView codeExpiresTv;

  @NonNull
  public final TextView codeSentTv;

  @NonNull
  public final TextView newCodeBtn;

  @NonNull
  public final TextView submitBtn;

  private ScreenLoginMfaCodeBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledEditText authCodeLet, @NonNull TextView codeExpiresTv,
      @NonNull TextView codeSentTv, @NonNull TextView newCodeBtn, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.authCodeLet = authCodeLet;
    this.codeExpiresTv = codeExpiresTv;
    this.codeSentTv = codeSentTv;
    this.newCodeBtn = newCodeBtn;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLoginMfaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the binding's root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLoginMfaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_login_mfa_code, parent, false);
    // Attaching happens here, after inflation, so addView adds the layout root itself; parent must
    // be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLoginMfaCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // auth_code_let is checked first, so it is the id reported when it and any later view are
      // both missing.
      id = R.id.auth_code_let;
      LabeledEditText authCodeLet = ViewBindings.findChildViewById(rootView, id);
      if (authCodeLet == null) {
        break missingId;
      }

      id = R.id.code_expires_tv;
      TextView codeExpiresTv = ViewBindings.findChildViewById(rootView, id);
      if (codeExpiresTv == null) {
        break missingId;
      }

      id = R.id.code_sent_tv;
      TextView codeSentTv = ViewBindings.findChildViewById(rootView, id);
      if (codeSentTv == null) {
        break missingId;
      }

      id = R.id.new_code_btn;
      TextView newCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (newCodeBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new ScreenLoginMfaCodeBinding((FrameLayout) rootView, authCodeLet, codeExpiresTv,
          codeSentTv, newCodeBtn, submitBtn);
    }
    // getResourceName yields the full package:type/name string that the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

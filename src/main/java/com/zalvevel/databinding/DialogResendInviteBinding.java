/*
 * Binds the resend-invite dialog's e-mail field: the EditText the user types into and the
 * TextInputLayout around it. bind checks both IDs in turn, so a binding exists only when both
 * views are present under a LinearLayout root.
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

/**
 * Binds dialog_resend_invite: the e-mail EditText and its TextInputLayout under a LinearLayout root.
 */
public final class DialogResendInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextInputLayout emailTil;

  private DialogResendInviteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText emailEt,
      @NonNull TextInputLayout emailTil) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.emailTil = emailTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not apply the root element's layout_* attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_resend_invite, parent, false);
    // The root joins parent before bind runs, so if a view is missing the exception comes after
    // the root has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResendInviteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run email_et then email_til. If both are absent, the exception names email_et,
      // since the first miss leaves the block.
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

      // The root is cast, not checked, so a non-LinearLayout root throws ClassCastException
      // instead of the missing-view error.
      return new DialogResendInviteBinding((LinearLayout) rootView, emailEt, emailTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

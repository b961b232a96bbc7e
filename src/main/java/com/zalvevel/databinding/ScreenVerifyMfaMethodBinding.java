/*
 * Wraps the screen_verify_mfa_method layout so its views are reached through fields rather than
 * repeated lookups. inflate loads the layout and passes its root to bind. bind finds six required
 * child views by id and stores them, with the FrameLayout root, in final fields through the
 * private constructor. If the layout lacks any listed id, bind throws a NullPointerException that
 * names that id, so a returned instance never holds a null view.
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

public final class ScreenVerifyMfaMethodBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to FrameLayout, so a layout with a different root
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledEditText authCodeLet;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView newCodeBtn;

  @NonNull
  public final TextView stepTv;

  private ScreenVerifyMfaMethodBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledEditText authCodeLet, @NonNull TextView descriptionTv,
      @NonNull TextView finishBtn, @NonNull TextView labelTv, @NonNull TextView newCodeBtn,
      @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.authCodeLet = authCodeLet;
    this.descriptionTv = descriptionTv;
    this.finishBtn = finishBtn;
    this.labelTv = labelTv;
    this.newCodeBtn = newCodeBtn;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenVerifyMfaMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenVerifyMfaMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and attachment
    // happens below through addView. Because of this, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_verify_mfa_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenVerifyMfaMethodBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so a failed lookup breaks out with id naming the
    // missing view. Lookups run in this order and stop at the first miss, so only one missing id
    // is ever reported.
    missingId: {
      id = R.id.auth_code_let;
      LabeledEditText authCodeLet = ViewBindings.findChildViewById(rootView, id);
      if (authCodeLet == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.new_code_btn;
      TextView newCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (newCodeBtn == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      return new ScreenVerifyMfaMethodBinding((FrameLayout) rootView, authCodeLet, descriptionTv,
          finishBtn, labelTv, newCodeBtn, stepTv);
    }
    // Example: if finish_btn is absent, id is R.id.finish_btn at the break, and the message ends
    // with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

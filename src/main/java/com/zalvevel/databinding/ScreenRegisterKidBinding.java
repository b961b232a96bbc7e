/*
 * Wraps R.layout.screen_register_kid, whose LinearLayout root holds an EditText and a TextView
 * exposed as final fields. inflate builds the tree and passes it to bind. bind finds
 * pin_indicator_et and then resend_btn, and throws NullPointerException naming whichever is absent
 * first. A returned instance therefore always holds both views.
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

import com.zalvevel.R;

public final class ScreenRegisterKidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pinIndicatorEt;

  @NonNull
  public final TextView resendBtn;

  private ScreenRegisterKidBinding(@NonNull LinearLayout rootView,
      @NonNull EditText pinIndicatorEt, @NonNull TextView resendBtn) {
    this.rootView = rootView;
    this.pinIndicatorEt = pinIndicatorEt;
    this.resendBtn = resendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenRegisterKidBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenRegisterKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root; here parent only provides
    // layout params, and attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.screen_register_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenRegisterKidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If this lookup fails, id still equals R.id.pin_indicator_et when the throw builds its
      // message.
      id = R.id.pin_indicator_et;
      EditText pinIndicatorEt = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicatorEt == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      TextView resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ScreenRegisterKidBinding((LinearLayout) rootView, pinIndicatorEt, resendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

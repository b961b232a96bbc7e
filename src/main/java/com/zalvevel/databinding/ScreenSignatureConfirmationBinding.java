/*
 * Binds the views of the signature confirmation layout to typed fields, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up the done button, the label and the signature pad in that order, and throws a
 * NullPointerException naming the first one it cannot find. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zalvevel.R;

public final class ScreenSignatureConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView signatureLabelTv;

  @NonNull
  public final SignaturePad signaturePad;

  private ScreenSignatureConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doneBtn, @NonNull TextView signatureLabelTv,
      @NonNull SignaturePad signaturePad) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.signatureLabelTv = signatureLabelTv;
    this.signaturePad = signaturePad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSignatureConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSignatureConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return this layout's own root rather than
    // parent, which is the view bind needs. parent still supplies layout parameters, and the view
    // is attached by hand below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.screen_signature_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSignatureConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // so the code after the block reports that one view. A full set of views returns from inside
    // the block instead.
    missingId: {
      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.signature_label_tv;
      TextView signatureLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (signatureLabelTv == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      return new ScreenSignatureConfirmationBinding((LinearLayout) rootView, doneBtn,
          signatureLabelTv, signaturePad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the R.layout.screen_qr_code_scanner tree, holding a PreviewView, a label TextView and a
 * Toolbar under a RelativeLayout root. inflate builds the tree and hands it to bind. bind resolves
 * the three IDs in order and throws NullPointerException naming the first one absent, so every
 * returned instance has all three views. bind may also be used on a tree inflated elsewhere, as
 * long as its root is a RelativeLayout.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenQrCodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView screenLabelTv;

  @NonNull
  public final Toolbar toolbar;

  private ScreenQrCodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull PreviewView previewView, @NonNull TextView screenLabelTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.screenLabelTv = screenLabelTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller attaches getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects; a
    // non-null parent still shapes its layout params, and attachToParent true needs that parent to
    // be non-null.
    View root = inflater.inflate(R.layout.screen_qr_code_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenQrCodeScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.preview_view;
      // Found by ID among the root's descendants; a null result skips straight to the error after
      // the block.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.screen_label_tv;
      TextView screenLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (screenLabelTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached with all three views present; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ScreenQrCodeScannerBinding((RelativeLayout) rootView, previewView, screenLabelTv,
          toolbar);
    }
    // id still holds the ID whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

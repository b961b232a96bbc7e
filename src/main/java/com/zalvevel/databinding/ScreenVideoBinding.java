/*
 * Wraps the screen_video layout, whose root is a LinearLayout. inflate loads the layout, and bind
 * collects ten required child views into final public fields, among them a CameraX PreviewView, a
 * CircleProgressView and a Toolbar. Calls always run from inflate to bind to the private
 * constructor, and the constructor only stores what bind found. If any of the ten ids is absent,
 * bind stops with a NullPointerException that names the first missing id in lookup order.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.zalvevel.R;

public final class ScreenVideoBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It comes from the cast in bind, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final ImageView captureBtn;

  @NonNull
  public final FrameLayout captureBtnContainer;

  @NonNull
  public final ImageView galleryBtn;

  @NonNull
  public final TextView maxTimerTv;

  /**
   * Typed as the CameraX PreviewView. The assignment in bind checks the class, so a view of
   * another class at preview_view fails there with a ClassCastException.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final Toolbar toolbar;

  private ScreenVideoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomPanel,
      @NonNull ImageView captureBtn, @NonNull FrameLayout captureBtnContainer,
      @NonNull ImageView galleryBtn, @NonNull TextView maxTimerTv,
      @NonNull PreviewView previewView, @NonNull CircleProgressView progressView,
      @NonNull LinearLayout timerContainer, @NonNull TextView timerTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.captureBtn = captureBtn;
    this.captureBtnContainer = captureBtnContainer;
    this.galleryBtn = galleryBtn;
    this.maxTimerTv = maxTimerTv;
    this.previewView = previewView;
    this.progressView = progressView;
    this.timerContainer = timerContainer;
    this.timerTv = timerTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent is given, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only provides layout params. Attachment is done
    // separately through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenVideoBinding bind(@NonNull View rootView) {
    int id;
    // After each lookup, id holds the id just searched. A null result breaks to the code below
    // with id still naming the missing view. Later lookups are skipped, so only the first missing
    // id in this order is reported.
    missingId: {
      id = R.id.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.capture_btn;
      ImageView captureBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBtn == null) {
        break missingId;
      }

      id = R.id.capture_btn_container;
      FrameLayout captureBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (captureBtnContainer == null) {
        break missingId;
      }

      id = R.id.gallery_btn;
      ImageView galleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.max_timer_tv;
      TextView maxTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (maxTimerTv == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.timer_container;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      TextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast assumes the bound root is a
      // LinearLayout, which matches getRoot's return type.
      return new ScreenVideoBinding((LinearLayout) rootView, bottomPanel, captureBtn,
          captureBtnContainer, galleryBtn, maxTimerTv, previewView, progressView, timerContainer,
          timerTv, toolbar);
    }
    // Example: if the layout has no toolbar, id is R.id.toolbar here, and getResourceName turns it
    // into the full resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

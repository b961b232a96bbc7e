/*
 * Binds the screen_preview_slide layout, a FrameLayout root holding a ProgressBar and a
 * SubsamplingScaleImageView. The inflate methods create the root and delegate to bind, which looks
 * up both children and builds the binding only when both exist.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalvevel.R;

public final class ScreenPreviewSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SubsamplingScaleImageView scaleImage;

  /**
   * Private. Instances exist only after bind has found both children, so neither field is ever
   * null.
   */
  private ScreenPreviewSlideBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull SubsamplingScaleImageView scaleImage) {
    this.rootView = rootView;
    this.progress = progress;
    this.scaleImage = scaleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPreviewSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPreviewSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root comes back. Attaching, when asked for, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.screen_preview_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPreviewSlideBinding bind(@NonNull View rootView) {
    int id;
    // progress is checked before scale_image. If both are missing, only progress is reported,
    // because the first null ends the search.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scale_image;
      SubsamplingScaleImageView scaleImage = ViewBindings.findChildViewById(rootView, id);
      if (scaleImage == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new ScreenPreviewSlideBinding((FrameLayout) rootView, progress, scaleImage);
    }
    // Produces a message ending in a name such as <package>:id/scale_image for the first ID not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

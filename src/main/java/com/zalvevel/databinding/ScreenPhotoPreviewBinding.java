/*
 * Binds the screen_photo_preview layout: a RelativeLayout root holding two ImageButtons, a
 * SubsamplingScaleImageView and an ImageView. Each inflate method creates the root and delegates
 * to bind, which resolves the four children by ID in order. A binding is built only when all four
 * are found; otherwise bind throws a NullPointerException naming the first absent ID.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalvevel.R;

public final class ScreenPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton downloadBtn;

  /**
   * Typed as SubsamplingScaleImageView, so the layout element with ID image_view must be that view
   * or a subclass of it.
   */
  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Private. Instances are created only by bind after every child lookup succeeds.
   */
  private ScreenPhotoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton downloadBtn, @NonNull SubsamplingScaleImageView imageView,
      @NonNull ImageButton shareBtn, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.imageView = imageView;
    this.shareBtn = shareBtn;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attaching is never done by inflate
    // itself. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.screen_photo_preview, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Checks download_btn, image_view, share_btn and video_icon in that order. A missing one stops
    // the search, with its ID left in id.
    missingId: {
      id = R.id.download_btn;
      ImageButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.image_view;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ScreenPhotoPreviewBinding((RelativeLayout) rootView, downloadBtn, imageView,
          shareBtn, videoIcon);
    }
    // The exception message ends with the resource name of the first missing ID, for example
    // <package>:id/share_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

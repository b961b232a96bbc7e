/*
 * Binds the screen_photo layout, a LinearLayout root with seven children: a FrameLayout, two plain
 * Views, a TextView, two ImageViews and a CameraX PreviewView. Both inflate methods create the
 * root and pass it to bind. bind can also take a root from elsewhere and resolves each child ID in
 * turn. The binding is constructed only after every lookup succeeds, so all public fields are
 * non-null, and the first absent view ends the search with a NullPointerException naming it.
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
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the ID bottomPanel, written without an underscore unlike the other IDs here.
   * The layout must use exactly that spelling.
   */
  @NonNull
  public final FrameLayout bottomPanel;

  /**
   * captureBtn and flashView are typed as plain View, so the matching layout elements may be any
   * View subclass.
   */
  @NonNull
  public final View captureBtn;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final View flashView;

  @NonNull
  public final ImageView galleryBtn;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final PreviewView previewView;

  /**
   * Private. Parameter order matches the order bind resolves the views.
   */
  private ScreenPhotoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomPanel,
      @NonNull View captureBtn, @NonNull TextView counterTv, @NonNull View flashView,
      @NonNull ImageView galleryBtn, @NonNull ImageView nextBtn,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.captureBtn = captureBtn;
    this.counterTv = counterTv;
    this.flashView = flashView;
    this.galleryBtn = galleryBtn;
    this.nextBtn = nextBtn;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the method always gets back the layout root. A requested
    // attach is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.screen_photo, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it identifies the first view that was not
    // found. Views later in the order are never searched.
    missingId: {
      // Order: bottomPanel, capture_btn, counter_tv, flash_view, gallery_btn, next_btn,
      // preview_view.
      id = R.id.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.capture_btn;
      View captureBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBtn == null) {
        break missingId;
      }

      id = R.id.counter_tv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.flash_view;
      View flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.gallery_btn;
      ImageView galleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type. It is only
      // attempted once all seven views are found.
      return new ScreenPhotoBinding((LinearLayout) rootView, bottomPanel, captureBtn, counterTv,
          flashView, galleryBtn, nextBtn, previewView);
    }
    // getResourceName gives a name such as <package>:id/counter_tv, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

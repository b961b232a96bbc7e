/*
 * Binds the camera preview layout and exposes a ViewPager, a ScrollableFileMiniaturesLayout and a
 * FloatingActionButton found under the FrameLayout root. inflate builds the tree and passes it to
 * bind. bind looks up the three children in order and throws with the resource name of the first
 * one missing, so a binding exists only when all three are present.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvevel.R;
import com.zalvevel.screens.camera.ScrollableFileMiniaturesLayout;

public final class ScreenCameraPreviewBinding implements ViewBinding {
  /**
   * The FrameLayout root given to bind; getRoot returns it.
   */
  private final FrameLayout rootView;

  public final ScrollableFileMiniaturesLayout miniaturesLayout;

  public final FloatingActionButton nextBtn;

  public final ViewPager viewPager;

  private ScreenCameraPreviewBinding(FrameLayout rootView,
      ScrollableFileMiniaturesLayout miniaturesLayout, FloatingActionButton nextBtn,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.miniaturesLayout = miniaturesLayout;
    this.nextBtn = nextBtn;
    this.viewPager = viewPager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ScreenCameraPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only provides layout params; attaching is done by addView, and it
   * needs a non-null parent when attachToParent is true.
   */
  public static ScreenCameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root, or the cast at construction throws
   * ClassCastException.
   */
  public static ScreenCameraPreviewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the lookup in progress, so a break reports that view. If only view_pager is
    // missing, the first two lookups succeed and the message names view_pager.
    missingId: {
      id = R.id.miniatures_layout;
      ScrollableFileMiniaturesLayout miniaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniaturesLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      FloatingActionButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null values.
      return new ScreenCameraPreviewBinding((FrameLayout) rootView, miniaturesLayout, nextBtn,
          viewPager);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the screen_splash layout, whose FrameLayout root is the only view it exposes. The inflate
 * overloads follow the same path as the other bindings, but bind has no children to look up, so it
 * only rejects a null root before casting it.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class ScreenSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ScreenSplashBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added manually
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSplashBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is not enforced at runtime and casting null would succeed
    // silently, leaving getRoot to return null later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ScreenSplashBinding((FrameLayout) rootView);
  }
}

/*
 * Binds the screen_zalvevel_cloud layout to a holder exposing a next button TextView, a TabLayout
 * and a ViewPager. inflate inflates the layout and hands its root to bind. bind looks up the
 * children by ID in the order next_btn, tab_layout, view_pager and stops at the first absent one,
 * so only that ID appears in the exception.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalvevel.R;

/**
 * Binding for R.layout.screen_zalvevel_cloud. The root must be a FrameLayout, and the three
 * child views are all required, so bind() throws if any one is absent.
 */
public final class ScreenZalvevelCloudBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot. bind casts the received view to FrameLayout, so a root of another
   * class fails with ClassCastException once all three children are found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ScreenZalvevelCloudBinding(@NonNull FrameLayout rootView, @NonNull TextView nextBtn,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenZalvevelCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenZalvevelCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_zalvevel_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenZalvevelCloudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ScreenZalvevelCloudBinding((FrameLayout) rootView, nextBtn, tabLayout,
          viewPager);
    }
    // id still holds the last ID tried, which is the missing one, and getResourceName turns it
    // into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

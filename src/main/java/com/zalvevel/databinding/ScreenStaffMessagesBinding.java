/*
 * Binds the four required child views of the staff messages layout, found below a FrameLayout
 * root, to typed fields. Callers inflate through either overload, which hands the new root to
 * bind. bind checks each view in the order written and throws a NullPointerException naming the
 * first absent one. The tab layout and the view pager are only held here; this class does not link
 * them.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zalvevel.R;

public final class ScreenStaffMessagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton newMessageBtn;

  @NonNull
  public final FrameLayout newMessageBtnContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ScreenStaffMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton newMessageBtn,
      @NonNull FrameLayout newMessageBtnContainer, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.newMessageBtn = newMessageBtn;
    this.newMessageBtnContainer = newMessageBtnContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStaffMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStaffMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view, which bind needs. The addView call below
    // attaches it when asked, and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.screen_staff_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStaffMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the view that was not found, so the message after the block
    // names that view.
    missingId: {
      id = R.id.new_message_btn;
      FloatingActionButton newMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBtn == null) {
        break missingId;
      }

      id = R.id.new_message_btn_container;
      FrameLayout newMessageBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBtnContainer == null) {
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

      return new ScreenStaffMessagesBinding((FrameLayout) rootView, newMessageBtn,
          newMessageBtnContainer, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

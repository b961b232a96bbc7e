/*
 * Binds screen_messages, exposing its FrameLayout root, a floating action menu, a floating action
 * button, a tab strip and a pager through typed fields. Both inflate overloads funnel into bind.
 * bind looks up the four ids in order and constructs the binding only when every one is present;
 * otherwise it throws a NullPointerException naming the first missing id.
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

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zalvevel.R;

/**
 * A view binding class.
 */
public final class ScreenMessagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from the com.github.clans.fab library, unlike the Material FloatingActionButton below.
   * bind looks up each of the two by its own id.
   */
  @NonNull
  public final FloatingActionMenu newMessageActionMenu;

  @NonNull
  public final FloatingActionButton newMessageBtn;

  /**
   * The tab layout and the pager are held as separate references. This class does not link them to
   * each other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only caller, and it passes views already checked for null.
   */
  private ScreenMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionMenu newMessageActionMenu,
      @NonNull FloatingActionButton newMessageBtn, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.newMessageActionMenu = newMessageActionMenu;
    this.newMessageBtn = newMessageBtn;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so the root is returned. Attaching happens through
    // addView below, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.screen_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMessagesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order new_message_action_menu, new_message_btn, tab_layout, view_pager. A
    // break at the first null leaves id on that entry for the error message.
    missingId: {
      id = R.id.new_message_action_menu;
      FloatingActionMenu newMessageActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (newMessageActionMenu == null) {
        break missingId;
      }

      id = R.id.new_message_btn;
      FloatingActionButton newMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBtn == null) {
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

      // Runs only after all four lookups succeed, and the cast requires the root view to be a
      // FrameLayout.
      return new ScreenMessagesBinding((FrameLayout) rootView, newMessageActionMenu,
          newMessageBtn, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

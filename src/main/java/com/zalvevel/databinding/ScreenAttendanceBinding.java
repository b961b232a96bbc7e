/*
 * Binds the screen_attendance layout: a FrameLayout root with a header, a TabLayout, a ViewPager,
 * a view-mode ImageView, and text buttons for select all, sign in, sign out, transfer and more,
 * along with their panel and container layouts. Both inflate overloads finish in bind. bind
 * resolves all twelve children in a fixed order and builds the binding only if every one of them
 * is found. Otherwise it throws with the resource name of the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalvevel.R;

public final class ScreenAttendanceBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type matches this FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final TextView selectAllBtn;

  @NonNull
  public final TextView signInBtn;

  @NonNull
  public final TextView signOutBtn;

  @NonNull
  public final LinearLayout signOutBtnContainer;

  @NonNull
  public final FrameLayout sisoBtnsContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView transferBtn;

  @NonNull
  public final ImageView viewModeBtn;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Every argument comes from a successful lookup in bind, which is why each field can carry
   * NonNull.
   */
  private ScreenAttendanceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull FrameLayout headerView,
      @NonNull TextView moreBtn, @NonNull TextView selectAllBtn, @NonNull TextView signInBtn,
      @NonNull TextView signOutBtn, @NonNull LinearLayout signOutBtnContainer,
      @NonNull FrameLayout sisoBtnsContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView transferBtn, @NonNull ImageView viewModeBtn,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.headerView = headerView;
    this.moreBtn = moreBtn;
    this.selectAllBtn = selectAllBtn;
    this.signInBtn = signInBtn;
    this.signOutBtn = signOutBtn;
    this.signOutBtnContainer = signOutBtnContainer;
    this.sisoBtnsContainer = sisoBtnsContainer;
    this.tabLayout = tabLayout;
    this.transferBtn = transferBtn;
    this.viewModeBtn = viewModeBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root for binding; addView then
    // attaches it only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are searched in alphabetical order, and id is assigned before each search, so a
    // break leaves it on the first view that was not found. For example, if both tab_layout and
    // view_pager are absent, the message names tab_layout.
    missingId: {
      id = R.id.button_panel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.header_view;
      FrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.more_btn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.select_all_btn;
      TextView selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      TextView signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_out_btn;
      TextView signOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutBtn == null) {
        break missingId;
      }

      id = R.id.sign_out_btn_container;
      LinearLayout signOutBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (signOutBtnContainer == null) {
        break missingId;
      }

      id = R.id.siso_btns_container;
      FrameLayout sisoBtnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sisoBtnsContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // TabLayout and ViewPager are found independently; nothing in this class links the two.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.transfer_btn;
      TextView transferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }

      id = R.id.view_mode_btn;
      ImageView viewModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewModeBtn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeed; the root cast requires the layout's root to be
      // a FrameLayout.
      return new ScreenAttendanceBinding((FrameLayout) rootView, buttonPanel, headerView, moreBtn,
          selectAllBtn, signInBtn, signOutBtn, signOutBtnContainer, sisoBtnsContainer, tabLayout,
          transferBtn, viewModeBtn, viewPager);
    }
    // getResourceName converts the failed integer id into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

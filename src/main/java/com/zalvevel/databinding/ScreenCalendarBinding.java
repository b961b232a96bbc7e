/*
 * Binds the calendar screen layout. The FrameLayout root holds month navigation buttons, a month
 * panel and label, a swipe-to-refresh container, an EmptyRecyclerView and an EmptyView. inflate
 * builds the view tree and passes it to bind. bind resolves the seven children by id in a fixed
 * order and throws, naming the first absent one, so every returned binding has all its fields set.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenCalendarBinding implements ViewBinding {
  /**
   * The FrameLayout root passed to bind; getRoot returns it.
   */
  private final FrameLayout rootView;

  public final EmptyView emptyView;

  public final ImageView monthBackBtn;

  public final ImageView monthForwardBtn;

  public final LinearLayout monthPanel;

  public final TextView monthTv;

  public final EmptyRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ScreenCalendarBinding(FrameLayout rootView, EmptyView emptyView, ImageView monthBackBtn,
      ImageView monthForwardBtn, LinearLayout monthPanel, TextView monthTv,
      EmptyRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.monthBackBtn = monthBackBtn;
    this.monthForwardBtn = monthForwardBtn;
    this.monthPanel = monthPanel;
    this.monthTv = monthTv;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the caller places the root itself.
   */
  public static ScreenCalendarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScreenCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.screen_calendar, parent, false);
    // When attachToParent is true the parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of screen_calendar; another root type fails the cast
   * when the binding is constructed.
   */
  public static ScreenCalendarBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves the failing id behind. If month_panel is
    // missing, the three earlier lookups succeed, month_tv and later are skipped, and the message
    // names month_panel.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.month_back_btn;
      ImageView monthBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (monthBackBtn == null) {
        break missingId;
      }

      id = R.id.month_forward_btn;
      ImageView monthForwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (monthForwardBtn == null) {
        break missingId;
      }

      id = R.id.month_panel;
      LinearLayout monthPanel = ViewBindings.findChildViewById(rootView, id);
      if (monthPanel == null) {
        break missingId;
      }

      id = R.id.month_tv;
      TextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Runs only after all seven lookups have returned non-null views.
      return new ScreenCalendarBinding((FrameLayout) rootView, emptyView, monthBackBtn,
          monthForwardBtn, monthPanel, monthTv, recyclerView, swipeRefreshLayout);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

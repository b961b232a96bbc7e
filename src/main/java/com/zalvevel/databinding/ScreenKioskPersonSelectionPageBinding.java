/*
 * Binds the screen_kiosk_person_selection_page layout, a FrameLayout root holding a content frame,
 * a progress bar and an EmptyRecyclerView with its EmptyView. The inflate overloads build the tree
 * and hand it to bind. bind resolves the four views in the order content_layout, empty_view,
 * progress_bar, recycler_view. It builds the binding when all four are present and otherwise
 * throws an exception naming the first absent id. Which of these views is visible at any moment is
 * not decided in this class.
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

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenKioskPersonSelectionPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child frame found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  private ScreenKioskPersonSelectionPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull EmptyView emptyView,
      @NonNull ProgressBar progressBar, @NonNull EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenKioskPersonSelectionPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenKioskPersonSelectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.screen_kiosk_person_selection_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenKioskPersonSelectionPageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Stops at the first null lookup; for example, with empty_view missing, id holds
    // R.id.empty_view and progress_bar and recycler_view are never searched.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // EmptyView and EmptyRecyclerView are app widgets; a view of another class under these ids
      // throws ClassCastException on assignment.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four views exist; the root must be a FrameLayout for this cast to succeed.
      return new ScreenKioskPersonSelectionPageBinding((FrameLayout) rootView, contentLayout,
          emptyView, progressBar, recyclerView);
    }
    // Turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

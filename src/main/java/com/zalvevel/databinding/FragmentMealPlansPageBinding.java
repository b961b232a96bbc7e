/*
 * Gives typed access to the fragment_meal_plans_page layout: a LinearLayout root with dateBack and
 * dateForward image views, a dateTv TextView, a content FrameLayout, an EmptyRecyclerView with its
 * EmptyView, and a progress bar. inflate builds the layout and defers to bind. bind finds the
 * seven children by id, in the order written. It builds the binding only once every child is
 * present; otherwise it throws with the resource name of the first absent id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class FragmentMealPlansPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView dateBack;

  @NonNull
  public final ImageView dateForward;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  /**
   * Stores references only; all checking happens in bind, its only caller.
   */
  private FragmentMealPlansPageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView dateBack,
      @NonNull ImageView dateForward, @NonNull TextView dateTv, @NonNull EmptyView emptyView,
      @NonNull ProgressBar progressBar, @NonNull EmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dateBack = dateBack;
    this.dateForward = dateForward;
    this.dateTv = dateTv;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPlansPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPlansPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached even when a parent is given; attachToRoot true needs a non-null parent,
    // because addView is then called on it here.
    View root = inflater.inflate(R.layout.fragment_meal_plans_page, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPlansPageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block separates the success path, which returns inside it, from the failure
    // path after it, which reports the last id assigned.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.date_back;
      ImageView dateBack = ViewBindings.findChildViewById(rootView, id);
      if (dateBack == null) {
        break missingId;
      }

      id = R.id.date_forward;
      ImageView dateForward = ViewBindings.findChildViewById(rootView, id);
      if (dateForward == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Trace: if empty_view is absent, id equals R.id.empty_view when the break happens, so the
      // message names empty_view even if progress_bar and recycler_view are missing too.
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

      // Casting rootView throws ClassCastException if the layout root is not a LinearLayout, which
      // getRoot relies on to return that type.
      return new FragmentMealPlansPageBinding((LinearLayout) rootView, contentLayout, dateBack,
          dateForward, dateTv, emptyView, progressBar, recyclerView);
    }
    // The resource name is looked up only on failure, so a successful bind never reads resource
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

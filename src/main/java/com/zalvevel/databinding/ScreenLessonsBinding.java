/*
 * Wraps the screen_lessons layout in an object whose fields hold its two date arrow images, its
 * date text, its empty view and its list, each typed as the layout must declare it. Both inflate
 * overloads end in bind, which is also the entry point for a view inflated elsewhere. bind looks
 * up every child before constructing, so an instance exists only when all five were found.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenLessonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dateBack;

  @NonNull
  public final ImageView dateForward;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  private ScreenLessonsBinding(@NonNull FrameLayout rootView, @NonNull ImageView dateBack,
      @NonNull ImageView dateForward, @NonNull TextView dateTv, @NonNull EmptyView emptyView,
      @NonNull EmptyRecyclerView recyclerView) {
    // Only bind calls this private constructor, after every lookup has succeeded, so no field is
    // ever null.
    this.rootView = rootView;
    this.dateBack = dateBack;
    this.dateForward = dateForward;
    this.dateTv = dateTv;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; the parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.screen_lessons, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLessonsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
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
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup result is cast to the declared type on assignment, so a plain
      // RecyclerView under this id fails with ClassCastException.
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a root of another type fails
      // with ClassCastException, not the missing-id exception.
      return new ScreenLessonsBinding((FrameLayout) rootView, dateBack, dateForward, dateTv,
          emptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

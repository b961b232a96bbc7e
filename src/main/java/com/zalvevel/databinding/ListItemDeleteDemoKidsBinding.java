/*
 * Binds a list item that holds a single delete text button inside a FrameLayout root. inflate
 * always ends in bind, which requires the delete_btn child and throws a NullPointerException
 * naming it if absent. Unlike the other item bindings, the root is kept only in a private field
 * reached through getRoot.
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

import com.zalvevel.R;

public final class ListItemDeleteDemoKidsBinding implements ViewBinding {
  /**
   * The only reference to the root; getRoot returns it and no public root field exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deleteBtn;

  private ListItemDeleteDemoKidsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deleteBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeleteDemoKidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeleteDemoKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_delete_demo_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeleteDemoKidsBinding bind(@NonNull View rootView) {
    int id;
    // If delete_btn is absent, the break skips the return and id still holds R.id.delete_btn for
    // the error message.
    missingId: {
      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // The cast is done inline and throws ClassCastException if the root is not a FrameLayout.
      return new ListItemDeleteDemoKidsBinding((FrameLayout) rootView, deleteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

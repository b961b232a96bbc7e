/*
 * Gives typed, non-null access to the views of the kid search screen. inflate builds the
 * screen_kid_search layout and passes its root to bind, which looks up eight required views in a
 * fixed order and hands them to the private constructor. The first ID that cannot be found stops
 * binding with a NullPointerException naming it.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

/**
 * Instances come only from bind or inflate because the constructor is private; getRoot returns the
 * FrameLayout root.
 */
public final class ScreenKidSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clearSearchBtn;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchHintTv;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchMinCharactersErrorTv;

  private ScreenKidSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView clearSearchBtn,
      @NonNull FrameLayout contentLayout, @NonNull EmptyView emptyView,
      @NonNull EmptyRecyclerView recyclerView, @NonNull EditText searchEt,
      @NonNull TextView searchHintTv, @NonNull LinearLayout searchLayout,
      @NonNull TextView searchMinCharactersErrorTv) {
    this.rootView = rootView;
    this.clearSearchBtn = clearSearchBtn;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.searchHintTv = searchHintTv;
    this.searchLayout = searchLayout;
    this.searchMinCharactersErrorTv = searchMinCharactersErrorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenKidSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenKidSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own root and parent only supplies
    // layout params; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.screen_kid_search, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenKidSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id holding that view's ID; the return inside
    // is reached only when all eight views were found.
    missingId: {
      // The order matters only for reporting: if both search_et and search_hint_tv are missing, id
      // stops at search_et and only that one is named.
      id = R.id.clear_search_btn;
      ImageView clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_hint_tv;
      TextView searchHintTv = ViewBindings.findChildViewById(rootView, id);
      if (searchHintTv == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_min_characters_error_tv;
      TextView searchMinCharactersErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (searchMinCharactersErrorTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, after all
      // lookups have passed.
      return new ScreenKidSearchBinding((FrameLayout) rootView, clearSearchBtn, contentLayout,
          emptyView, recyclerView, searchEt, searchHintTv, searchLayout,
          searchMinCharactersErrorTv);
    }
    // getResourceName turns the failing integer ID into its readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the screen_family_list layout and binds its single required child, an
 * EmptyRecyclerView, under a FrameLayout root. Both inflate overloads go through bind, which
 * throws a NullPointerException naming families_list when that child is absent.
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

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;

public final class ScreenFamilyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyRecyclerView familiesList;

  private ScreenFamilyListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyRecyclerView familiesList) {
    this.rootView = rootView;
    this.familiesList = familiesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenFamilyListBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block only routes a miss to the shared error path, and id then
    // always holds R.id.families_list.
    missingId: {
      id = R.id.families_list;
      EmptyRecyclerView familiesList = ViewBindings.findChildViewById(rootView, id);
      if (familiesList == null) {
        break missingId;
      }

      // Unchecked cast, so a root other than a FrameLayout throws ClassCastException.
      return new ScreenFamilyListBinding((FrameLayout) rootView, familiesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

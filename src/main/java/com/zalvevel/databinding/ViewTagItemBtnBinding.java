/*
 * Wraps the view_tag_item_btn layout, whose root is a single TextView. inflate creates the view,
 * attaches it only on request, and passes it to bind for the cast.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

/**
 * A view binding for the {@code view_tag_item_btn} layout resource.
 */
public final class ViewTagItemBtnBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewTagItemBtnBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagItemBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagItemBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tag_item_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagItemBtnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    return new ViewTagItemBtnBinding((TextView) rootView);
  }
}

/*
 * Wraps the view_smart_reply layout, whose root TextView is the only view exposed. Both inflate
 * overloads funnel into bind, which rejects a null root and casts the view.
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
 * A view binding for the {@code view_smart_reply} layout resource.
 */
public final class ViewSmartReplyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSmartReplyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated TextView is returned unattached and gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_smart_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartReplyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a TextView, such as a root from
    // another layout.
    return new ViewSmartReplyBinding((TextView) rootView);
  }
}

/*
 * Wraps the view_tutorial_tooltip layout, whose LinearLayout root holds title and message
 * TextViews, a button TextView, an inner content LinearLayout and top and bottom line views. bind
 * resolves six children by ID and stops at the first one missing, throwing with its resource name.
 * The root is also exposed as the public container field, the same instance getRoot returns.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewTutorialTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView button;

  /**
   * Not looked up by ID: bind assigns the root view itself, so it and getRoot refer to one object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topLine;

  private ViewTutorialTooltipBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView button, @NonNull LinearLayout container,
      @NonNull LinearLayout contentContainer, @NonNull TextView messageTv,
      @NonNull TextView titleTv, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.button = button;
    this.container = container;
    this.contentContainer = contentContainer;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent manually, so parent must then be
   * non-null; otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static ViewTutorialTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialTooltipBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it on the ID that returned null.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast here, after two successful lookups; a root that is not a LinearLayout
      // throws ClassCastException before content_container is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is cast once more for the first argument, so rootView and container end up as the
      // same LinearLayout.
      return new ViewTutorialTooltipBinding((LinearLayout) rootView, bottomLine, button, container,
          contentContainer, messageTv, titleTv, topLine);
    }
    // Only reached via a break. The numeric ID is converted to its resource name so the
    // NullPointerException says which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_empty layout by adding its views into a caller-supplied container. inflate
 * attaches the layout's contents to the parent and then binds against that parent, so getRoot
 * returns the container itself. bind finds six required children by id: an image, three messages
 * and two buttons. A missing id makes bind throw a NullPointerException that names it. No
 * one-argument inflate exists, because a parent is always required.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewEmptyBinding implements ViewBinding {
  /**
   * Typed as plain View, because the root is whatever container the views were inflated into or
   * the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewEmptyBottomMessageTv;

  @NonNull
  public final TextView viewEmptyBottomSecondaryMessageTv;

  @NonNull
  public final TextView viewEmptyContainedButton;

  @NonNull
  public final ImageView viewEmptyImage;

  @NonNull
  public final TextView viewEmptyTextButton;

  @NonNull
  public final TextView viewEmptyTopMessageTv;

  private ViewEmptyBinding(@NonNull View rootView, @NonNull TextView viewEmptyBottomMessageTv,
      @NonNull TextView viewEmptyBottomSecondaryMessageTv,
      @NonNull TextView viewEmptyContainedButton, @NonNull ImageView viewEmptyImage,
      @NonNull TextView viewEmptyTextButton, @NonNull TextView viewEmptyTopMessageTv) {
    this.rootView = rootView;
    this.viewEmptyBottomMessageTv = viewEmptyBottomMessageTv;
    this.viewEmptyBottomSecondaryMessageTv = viewEmptyBottomSecondaryMessageTv;
    this.viewEmptyContainedButton = viewEmptyContainedButton;
    this.viewEmptyImage = viewEmptyImage;
    this.viewEmptyTextButton = viewEmptyTextButton;
    this.viewEmptyTopMessageTv = viewEmptyTopMessageTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at once with a NullPointerException whose message is parent, before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so they become children of
    // parent. The view this call returns is not kept.
    inflater.inflate(R.layout.view_empty, parent);
    // Binds against parent itself. The lookups then search the container, and getRoot returns it.
    return bind(parent);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the current lookup. The first null result breaks out with id naming the
    // missing view, and the lookups after it are skipped.
    missingId: {
      id = R.id.view_empty_bottom_message_tv;
      TextView viewEmptyBottomMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyBottomMessageTv == null) {
        break missingId;
      }

      id = R.id.view_empty_bottom_secondary_message_tv;
      TextView viewEmptyBottomSecondaryMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyBottomSecondaryMessageTv == null) {
        break missingId;
      }

      id = R.id.view_empty_contained_button;
      TextView viewEmptyContainedButton = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyContainedButton == null) {
        break missingId;
      }

      id = R.id.view_empty_image;
      ImageView viewEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyImage == null) {
        break missingId;
      }

      id = R.id.view_empty_text_button;
      TextView viewEmptyTextButton = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTextButton == null) {
        break missingId;
      }

      id = R.id.view_empty_top_message_tv;
      TextView viewEmptyTopMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTopMessageTv == null) {
        break missingId;
      }

      // No cast is needed here, because rootView is stored as a plain View.
      return new ViewEmptyBinding(rootView, viewEmptyBottomMessageTv,
          viewEmptyBottomSecondaryMessageTv, viewEmptyContainedButton, viewEmptyImage,
          viewEmptyTextButton, viewEmptyTopMessageTv);
    }
    // Example: if view_empty_image is absent, id is R.id.view_empty_image here, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the RelativeLayout root of list_item_kid_progress and its three children,
 * including a PromptSpinner. Either inflate overload creates the tree and passes it to bind. bind
 * resolves each child by ID in turn and fails on the first one not found. The root is stored
 * twice, as rootView_ for getRoot and as the public rootView.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.KidAvatarView;
import com.zalvevel.custom_widgets.prompt_spinner.PromptSpinner;

public final class ListItemKidProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final PromptSpinner progressSpinner;

  /**
   * Same object as rootView_, not a separate view.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ListItemKidProgressBinding(@NonNull RelativeLayout rootView_,
      @NonNull KidAvatarView avatarView, @NonNull TextView nameTv,
      @NonNull PromptSpinner progressSpinner, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.nameTv = nameTv;
    this.progressSpinner = progressSpinner;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemKidProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemKidProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new RelativeLayout itself. Attaching happens below
    // only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.list_item_kid_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKidProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the lookup that failed, so the message names the right view. For
    // example, id is R.id.progress_spinner when only the spinner is absent.
    missingId: {
      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      PromptSpinner progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout; it runs only
      // after all three children were found.
      RelativeLayout rootView1 = (RelativeLayout) rootView;
      return new ListItemKidProgressBinding((RelativeLayout) rootView, avatarView, nameTv,
          progressSpinner, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the three child views of the screen_compose_staff_message layout (a
 * LinearLayout, a LabeledEditText and a TextView) under a FrameLayout root. inflate creates the
 * tree from the layout and passes it to bind, which finds each child by id and only then calls the
 * private constructor, so a returned binding has every field set.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;

public final class ScreenComposeStaffMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout avatarsContainer;

  @NonNull
  public final LabeledEditText messageLet;

  @NonNull
  public final TextView sendBtn;

  private ScreenComposeStaffMessageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout avatarsContainer, @NonNull LabeledEditText messageLet,
      @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.avatarsContainer = avatarsContainer;
    this.messageLet = messageLet;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenComposeStaffMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and its layout_ attributes are not yet
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenComposeStaffMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_compose_staff_message, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenComposeStaffMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatars_container;
      LinearLayout avatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarsContainer == null) {
        break missingId;
      }

      // message_let is also used by the compose message layout; R ids are shared across the app,
      // and the search here stays inside this rootView's subtree.
      id = R.id.message_let;
      LabeledEditText messageLet = ViewBindings.findChildViewById(rootView, id);
      if (messageLet == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      return new ScreenComposeStaffMessageBinding((FrameLayout) rootView, avatarsContainer,
          messageLet, sendBtn);
    }
    // The break leaves id at the first missing view, so only that one is reported even if several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

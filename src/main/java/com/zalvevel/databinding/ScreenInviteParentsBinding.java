/*
 * Binds screen_invite_parents, giving typed access to its FrameLayout root and three TextViews.
 * Both inflate overloads pass the inflated root to bind. bind looks up the three ids in order and
 * builds the instance only when all are found; otherwise it throws a NullPointerException naming
 * the first absent id.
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

/**
 * A view binding class.
 */
public final class ScreenInviteParentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All three children are typed TextView. A view of another kind under one of these ids makes the
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final TextView inviteParentBtn;

  @NonNull
  public final TextView parentMessage;

  @NonNull
  public final TextView sendPrintableInvitesBtn;

  private ScreenInviteParentsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView inviteParentBtn, @NonNull TextView parentMessage,
      @NonNull TextView sendPrintableInvitesBtn) {
    this.rootView = rootView;
    this.inviteParentBtn = inviteParentBtn;
    this.parentMessage = parentMessage;
    this.sendPrintableInvitesBtn = sendPrintableInvitesBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInviteParentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenInviteParentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the root itself is returned, and the parent only
    // supplies layout params. Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_invite_parents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenInviteParentsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order invite_parent_btn, parent_message, send_printable_invites_btn. If
    // several are missing, the earliest in that order is the one reported.
    missingId: {
      id = R.id.invite_parent_btn;
      TextView inviteParentBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentBtn == null) {
        break missingId;
      }

      id = R.id.parent_message;
      TextView parentMessage = ViewBindings.findChildViewById(rootView, id);
      if (parentMessage == null) {
        break missingId;
      }

      id = R.id.send_printable_invites_btn;
      TextView sendPrintableInvitesBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendPrintableInvitesBtn == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed. It requires the root view to be a FrameLayout,
      // or the cast throws.
      return new ScreenInviteParentsBinding((FrameLayout) rootView, inviteParentBtn,
          parentMessage, sendPrintableInvitesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

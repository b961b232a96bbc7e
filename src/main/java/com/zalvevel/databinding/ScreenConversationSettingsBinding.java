/*
 * Gives typed access to the four child views of the screen_conversation_settings layout (a
 * LinearLayout, two TextViews and an AppCompatCheckBox) under a FrameLayout root. inflate builds
 * the tree and hands it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves
 * all four children before calling the private constructor, so no field of a returned binding is
 * null.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenConversationSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alreadyPrivateNote;

  @NonNull
  public final TextView alreadyPrivateTv;

  @NonNull
  public final AppCompatCheckBox keepChatPrivateCheck;

  @NonNull
  public final TextView keepChatPrivateDescTv;

  private ScreenConversationSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout alreadyPrivateNote, @NonNull TextView alreadyPrivateTv,
      @NonNull AppCompatCheckBox keepChatPrivateCheck, @NonNull TextView keepChatPrivateDescTv) {
    this.rootView = rootView;
    this.alreadyPrivateNote = alreadyPrivateNote;
    this.alreadyPrivateTv = alreadyPrivateTv;
    this.keepChatPrivateCheck = keepChatPrivateCheck;
    this.keepChatPrivateDescTv = keepChatPrivateDescTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenConversationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenConversationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_conversation_settings, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenConversationSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching; the first miss breaks out with id at that view and
    // skips the rest. For example, if only keep_chat_private_desc_tv is absent, three lookups
    // succeed and the message names that resource.
    missingId: {
      id = R.id.already_private_note;
      LinearLayout alreadyPrivateNote = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPrivateNote == null) {
        break missingId;
      }

      id = R.id.already_private_tv;
      TextView alreadyPrivateTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPrivateTv == null) {
        break missingId;
      }

      id = R.id.keep_chat_private_check;
      AppCompatCheckBox keepChatPrivateCheck = ViewBindings.findChildViewById(rootView, id);
      if (keepChatPrivateCheck == null) {
        break missingId;
      }

      id = R.id.keep_chat_private_desc_tv;
      TextView keepChatPrivateDescTv = ViewBindings.findChildViewById(rootView, id);
      if (keepChatPrivateDescTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ScreenConversationSettingsBinding((FrameLayout) rootView, alreadyPrivateNote,
          alreadyPrivateTv, keepChatPrivateCheck, keepChatPrivateDescTv);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

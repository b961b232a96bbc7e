/*
 * Builds and wraps the list_item_staff_drop_off_note view tree, a RelativeLayout row whose
 * children are found by ID and exposed as public final fields. inflate produces the views and
 * calls bind. bind checks the avatar, the diaper, feeding, name, notes and wake-up texts, the
 * dropdown image and the unread indicator in a fixed order. The first one that cannot be found
 * stops the process with an exception. Callers fill the text views and toggle the indicator
 * through the returned object, and get the top view from getRoot.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.KidAvatarView;

public final class ListItemStaffDropOffNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView diaperTv;

  @NonNull
  public final ImageView dropdownBtn;

  @NonNull
  public final TextView feedingTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView notesTv;

  /**
   * Refers to the same RelativeLayout as getRoot; both come from the one view given to bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View unreadIndicator;

  @NonNull
  public final TextView wakeUpTv;

  private ListItemStaffDropOffNoteBinding(@NonNull RelativeLayout rootView_,
      @NonNull KidAvatarView avatarView, @NonNull TextView diaperTv,
      @NonNull ImageView dropdownBtn, @NonNull TextView feedingTv, @NonNull TextView nameTv,
      @NonNull TextView notesTv, @NonNull RelativeLayout rootView, @NonNull View unreadIndicator,
      @NonNull TextView wakeUpTv) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.diaperTv = diaperTv;
    this.dropdownBtn = dropdownBtn;
    this.feedingTv = feedingTv;
    this.nameTv = nameTv;
    this.notesTv = notesTv;
    this.rootView = rootView;
    this.unreadIndicator = unreadIndicator;
    this.wakeUpTv = wakeUpTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemStaffDropOffNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStaffDropOffNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so inflate returns the row
    // itself. When attachToParent is true, the row is added explicitly, and a null parent is not
    // allowed in that case.
    View root = inflater.inflate(R.layout.list_item_staff_drop_off_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStaffDropOffNoteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup returns null and breaks out, id already
    // holds that view's ID for the message below. For example, if notes_tv is absent, every
    // earlier view was found and the error names notes_tv.
    missingId: {
      id = R.id.avatar_view;
      // The result is assigned straight to KidAvatarView; a view with this ID of another class
      // would fail the implicit cast here.
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.diaper_tv;
      TextView diaperTv = ViewBindings.findChildViewById(rootView, id);
      if (diaperTv == null) {
        break missingId;
      }

      id = R.id.dropdown_btn;
      ImageView dropdownBtn = ViewBindings.findChildViewById(rootView, id);
      if (dropdownBtn == null) {
        break missingId;
      }

      id = R.id.feeding_tv;
      TextView feedingTv = ViewBindings.findChildViewById(rootView, id);
      if (feedingTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.notes_tv;
      TextView notesTv = ViewBindings.findChildViewById(rootView, id);
      if (notesTv == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before unread_indicator and wake_up_tv are searched.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.unread_indicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      id = R.id.wake_up_tv;
      TextView wakeUpTv = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpTv == null) {
        break missingId;
      }

      // All eight children are known non-null at this point, matching the NonNull fields.
      return new ListItemStaffDropOffNoteBinding((RelativeLayout) rootView, avatarView, diaperTv,
          dropdownBtn, feedingTv, nameTv, notesTv, rootView_, unreadIndicator, wakeUpTv);
    }
    // Resolves the remembered numeric ID to its resource name, so the thrown message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a live room status row: a LinearLayout root with three TextViews for room name, kids and
 * staff. bind finds each TextView by id and stops at the first missing one with a
 * NullPointerException naming it. The root is exposed twice, privately as rootView_ (returned by
 * getRoot) and publicly as the rootView field. bind sets both to the same view, so either one
 * gives the row's outer layout.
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

public final class ListItemLiveRoomStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView kidsTv;

  @NonNull
  public final TextView roomNameTv;

  /**
   * Same object as rootView_, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView staffTv;

  private ListItemLiveRoomStatusBinding(@NonNull LinearLayout rootView_, @NonNull TextView kidsTv,
      @NonNull TextView roomNameTv, @NonNull LinearLayout rootView, @NonNull TextView staffTv) {
    this.rootView_ = rootView_;
    this.kidsTv = kidsTv;
    this.roomNameTv = roomNameTv;
    this.rootView = rootView;
    this.staffTv = staffTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemLiveRoomStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLiveRoomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_live_room_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLiveRoomStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.kids_tv;
      TextView kidsTv = ViewBindings.findChildViewById(rootView, id);
      if (kidsTv == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      TextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, once kids_tv and
      // room_name_tv are found but before staff_tv is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.staff_tv;
      TextView staffTv = ViewBindings.findChildViewById(rootView, id);
      if (staffTv == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same cast root, which fills both the private and
      // the public root fields.
      return new ListItemLiveRoomStatusBinding((LinearLayout) rootView, kidsTv, roomNameTv,
          rootView_, staffTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

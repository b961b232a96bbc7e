/*
 * Maps the list_item_all_room_status layout onto typed fields: a LinearLayout root holding three
 * ClickableTextViews. The inflate overloads inflate the layout, optionally attach it to the
 * parent, and pass the root to bind. bind resolves kids_tv, room_name_tv and staff_tv in that
 * order and throws NullPointerException naming the first one it cannot find. The root is exposed
 * twice, through getRoot() and through the public rootView field, and both refer to one object.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.textview.ClickableTextView;

public final class ListItemAllRoomStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ClickableTextView kidsTv;

  @NonNull
  public final ClickableTextView roomNameTv;

  /**
   * Holds the same object as root, because bind passes the cast root view in both positions.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClickableTextView staffTv;

  private ListItemAllRoomStatusBinding(@NonNull LinearLayout root,
      @NonNull ClickableTextView kidsTv, @NonNull ClickableTextView roomNameTv,
      @NonNull LinearLayout rootView, @NonNull ClickableTextView staffTv) {
    this.root = root;
    this.kidsTv = kidsTv;
    this.roomNameTv = roomNameTv;
    this.rootView = rootView;
    this.staffTv = staffTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemAllRoomStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAllRoomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_all_room_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAllRoomStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it holds the ID of the view that was not
    // found.
    missingId: {
      id = R.id.kids_tv;
      ClickableTextView kidsTv = ViewBindings.findChildViewById(rootView, id);
      if (kidsTv == null) {
        break missingId;
      }

      id = R.id.room_name_tv;
      ClickableTextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      // The root is cast before staff_tv is checked. A root that is not a LinearLayout therefore
      // throws ClassCastException even when staff_tv is missing, and no missing-view message is
      // produced in that case.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.staff_tv;
      ClickableTextView staffTv = ViewBindings.findChildViewById(rootView, id);
      if (staffTv == null) {
        break missingId;
      }

      return new ListItemAllRoomStatusBinding((LinearLayout) rootView, kidsTv, roomNameTv,
          rootView_, staffTv);
    }
    // This point is reached only through a break, so id always holds the ID of a failed lookup
    // when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

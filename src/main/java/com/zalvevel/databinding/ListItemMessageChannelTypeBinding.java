/*
 * Gives typed access to the views of the list_item_message_channel_type layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it straight to bind. bind looks up nine
 * required children by id. It either returns a binding that holds them or throws a
 * NullPointerException naming the first id it could not find. bind also accepts a tree inflated
 * elsewhere, so every instance goes through its checks. The root is stored twice, as the private
 * field behind getRoot and as the public rootView field, and both hold the same object.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ListItemMessageChannelTypeBinding implements ViewBinding {
  /**
   * Backs getRoot. bind fills this field and rootView from the same cast root view, so the two
   * never differ.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView dropdownBtn;

  @NonNull
  public final EmptyView emptyViewDoNotes;

  @NonNull
  public final TextView emptyViewMessages;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final FrameLayout recyclerViewLayout;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View unreadIndicator;

  /**
   * Private, so instances come only from bind, which reaches this call after every lookup has
   * returned a view.
   */
  private ListItemMessageChannelTypeBinding(@NonNull LinearLayout root,
      @NonNull ImageView dropdownBtn, @NonNull EmptyView emptyViewDoNotes,
      @NonNull TextView emptyViewMessages, @NonNull EmptyRecyclerView recyclerView,
      @NonNull FrameLayout recyclerViewLayout, @NonNull LinearLayout rootView,
      @NonNull TextView subTitleTv, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleTv, @NonNull View unreadIndicator) {
    this.root = root;
    this.dropdownBtn = dropdownBtn;
    this.emptyViewDoNotes = emptyViewDoNotes;
    this.emptyViewMessages = emptyViewMessages;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.rootView = rootView;
    this.subTitleTv = subTitleTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.unreadIndicator = unreadIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemMessageChannelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root element are not turned into layout params
    // until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageChannelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets layout params from it, while attaching
    // is left false and done by hand below. When attachToParent is true, parent must not be null,
    // or the addView call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_message_channel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageChannelTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dropdown_btn;
      // The result is cast to the declared type on assignment. A view with this id but another
      // class therefore fails with ClassCastException instead of the missing-view error.
      ImageView dropdownBtn = ViewBindings.findChildViewById(rootView, id);
      if (dropdownBtn == null) {
        break missingId;
      }

      // Example: if dropdown_btn is found but empty_view_do_notes is not, id stays
      // R.id.empty_view_do_notes. The break skips every later lookup, and the thrown message names
      // that id.
      id = R.id.empty_view_do_notes;
      EmptyView emptyViewDoNotes = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDoNotes == null) {
        break missingId;
      }

      id = R.id.empty_view_messages;
      TextView emptyViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessages == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_layout;
      FrameLayout recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after the first five lookups have succeeded.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unread_indicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      return new ListItemMessageChannelTypeBinding((LinearLayout) rootView, dropdownBtn,
          emptyViewDoNotes, emptyViewMessages, recyclerView, recyclerViewLayout, rootView_,
          subTitleTv, titleLayout, titleTv, unreadIndicator);
    }
    // Turns the failing id into its full resource name, such as com.zalvevel:id/title_tv, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

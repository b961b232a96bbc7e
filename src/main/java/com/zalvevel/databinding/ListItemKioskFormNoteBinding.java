/*
 * Gives typed access to the LinearLayout root and two TextViews of the list_item_kiosk_form_note
 * layout. The inflate overloads build the tree and pass it to bind, which looks up the note and
 * title views by ID and casts the root. The root is exposed both through getRoot and as the public
 * listItemKioskFormNoteRootView field, and the two hold the same object.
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

public final class ListItemKioskFormNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemKioskFormNoteNoteTv;

  @NonNull
  public final LinearLayout listItemKioskFormNoteRootView;

  @NonNull
  public final TextView listItemKioskFormNoteTitleTv;

  private ListItemKioskFormNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemKioskFormNoteNoteTv,
      @NonNull LinearLayout listItemKioskFormNoteRootView,
      @NonNull TextView listItemKioskFormNoteTitleTv) {
    this.rootView = rootView;
    this.listItemKioskFormNoteNoteTv = listItemKioskFormNoteNoteTv;
    this.listItemKioskFormNoteRootView = listItemKioskFormNoteRootView;
    this.listItemKioskFormNoteTitleTv = listItemKioskFormNoteTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemKioskFormNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemKioskFormNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent applies the root's layout attributes as LayoutParams for it without
    // attaching, so the returned View is the inflated root. A true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_kiosk_form_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKioskFormNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id on the failed lookup, so an absent
    // title reports list_item_kiosk_form_note_title_tv.
    missingId: {
      id = R.id.list_item_kiosk_form_note_note_tv;
      TextView listItemKioskFormNoteNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemKioskFormNoteNoteTv == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when the title view is absent.
      LinearLayout listItemKioskFormNoteRootView = (LinearLayout) rootView;

      id = R.id.list_item_kiosk_form_note_title_tv;
      TextView listItemKioskFormNoteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemKioskFormNoteTitleTv == null) {
        break missingId;
      }

      return new ListItemKioskFormNoteBinding((LinearLayout) rootView, listItemKioskFormNoteNoteTv,
          listItemKioskFormNoteRootView, listItemKioskFormNoteTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

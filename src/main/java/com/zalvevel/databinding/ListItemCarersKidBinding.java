/*
 * Binds the list_item_carers_kid layout to typed fields for its avatar, name, incident count,
 * incident label and siso status views. Either inflate overload creates the layout and passes its
 * root to bind, or a caller can pass an existing root to bind directly. bind looks up every child
 * once by resource ID, so row code reads fields instead of searching the tree. If any child is
 * absent, bind stops with an exception naming the first one it could not find.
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
import com.zalvevel.custom_widgets.KidAvatarView;

public final class ListItemCarersKidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView incidentCountTv;

  @NonNull
  public final TextView incidentLabelTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Holds the same LinearLayout object as rootView_, but exposed publicly; bind passes the one
   * cast root for both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sisoStatusTv;

  private ListItemCarersKidBinding(@NonNull LinearLayout rootView_,
      @NonNull KidAvatarView avatarView, @NonNull TextView incidentCountTv,
      @NonNull TextView incidentLabelTv, @NonNull TextView nameTv, @NonNull LinearLayout rootView,
      @NonNull TextView sisoStatusTv) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.incidentCountTv = incidentCountTv;
    this.incidentLabelTv = incidentLabelTv;
    this.nameTv = nameTv;
    this.rootView = rootView;
    this.sisoStatusTv = sisoStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemCarersKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCarersKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false uses parent only to build layout params, so the row is added to parent
    // separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_carers_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCarersKidBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Any lookup that returns null breaks out of this labeled block with id still holding that
    // view's ID, which the error message after the block uses.
    missingId: {
      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.incident_count_tv;
      TextView incidentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (incidentCountTv == null) {
        break missingId;
      }

      id = R.id.incident_label_tv;
      TextView incidentLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (incidentLabelTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException rather than the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.siso_status_tv;
      TextView sisoStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (sisoStatusTv == null) {
        break missingId;
      }

      return new ListItemCarersKidBinding((LinearLayout) rootView, avatarView, incidentCountTv,
          incidentLabelTv, nameTv, rootView_, sisoStatusTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception text
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

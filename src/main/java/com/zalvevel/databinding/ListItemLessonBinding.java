/*
 * Holds typed references to the six TextViews of a lesson row, whose root is a LinearLayout. Both
 * inflate overloads end in bind, which looks up each child once by id and passes them all to the
 * private constructor. As a result, each public field is set once and is non-null afterwards. If
 * any child is absent, bind throws a NullPointerException naming the first missing id, and a root
 * of another type fails the LinearLayout cast with ClassCastException.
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

public final class ListItemLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView milestonesDescTv;

  @NonNull
  public final TextView milestonesTv;

  @NonNull
  public final TextView outcomesTv;

  @NonNull
  public final TextView shareWithParentsBtn;

  @NonNull
  public final TextView titleTv;

  private ListItemLessonBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull TextView milestonesDescTv, @NonNull TextView milestonesTv,
      @NonNull TextView outcomesTv, @NonNull TextView shareWithParentsBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.milestonesDescTv = milestonesDescTv;
    this.milestonesTv = milestonesTv;
    this.outcomesTv = outcomesTv;
    this.shareWithParentsBtn = shareWithParentsBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the row is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching happens below only when asked, and parent must
    // then be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLessonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Lookups run in this order and stop at the first null. For example, if desc_tv and
    // milestones_desc_tv are found but milestones_tv is not, id still holds R.id.milestones_tv
    // when the block is left, so the error names milestones_tv.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.milestones_desc_tv;
      TextView milestonesDescTv = ViewBindings.findChildViewById(rootView, id);
      if (milestonesDescTv == null) {
        break missingId;
      }

      id = R.id.milestones_tv;
      TextView milestonesTv = ViewBindings.findChildViewById(rootView, id);
      if (milestonesTv == null) {
        break missingId;
      }

      id = R.id.outcomes_tv;
      TextView outcomesTv = ViewBindings.findChildViewById(rootView, id);
      if (outcomesTv == null) {
        break missingId;
      }

      id = R.id.share_with_parents_btn;
      TextView shareWithParentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareWithParentsBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the row
      // root is not a LinearLayout.
      return new ListItemLessonBinding((LinearLayout) rootView, descTv, milestonesDescTv,
          milestonesTv, outcomesTv, shareWithParentsBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

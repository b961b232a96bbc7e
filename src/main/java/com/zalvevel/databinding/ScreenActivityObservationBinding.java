/*
 * Holds typed references to the views of the screen_activity_observation layout, so callers reach
 * each widget through a final field instead of repeated id lookups. Instances come only from the
 * static methods. inflate creates the view tree from the layout and hands its root to bind, while
 * bind can also wrap a tree that already exists. bind looks up every required id in a fixed order
 * and either returns a fully populated instance or throws, so a returned binding never has a null
 * field. The staff_present_layout view is wrapped in its own ViewStaffPresentLsBinding, which this
 * binding carries as a field.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenActivityObservationBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the view it receives to FrameLayout, so the
   * layout's outermost element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addMilestonesBtn;

  @NonNull
  public final TextView addMilestonesBtnTv;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledTextWithImageView descriptionLet;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView milestonesTitle;

  @NonNull
  public final LinearLayout progressHint;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final TextView screenActivitySaveBtn;

  @NonNull
  public final AppCompatCheckBox screenActivityStaffOnlyCheck;

  @NonNull
  public final TextView screenActivityStaffOnlyTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView staffOnlyNoteTv;

  @NonNull
  public final LinearLayout staffOnlyPanel;

  /**
   * Holds the nested binding built from the staff_present_layout view, not the view itself, so
   * widgets inside that part are reached through it; it is created as soon as its view is found,
   * before student_images_layout and time_ltv are checked.
   */
  @NonNull
  public final ViewStaffPresentLsBinding staffPresentLayout;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null value for every
   * argument once its lookups succeed.
   */
  private ScreenActivityObservationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addMilestonesBtn, @NonNull TextView addMilestonesBtnTv,
      @NonNull LabeledTextView dateLtv, @NonNull LabeledTextWithImageView descriptionLet,
      @NonNull EmptyView emptyView, @NonNull TextView milestonesTitle,
      @NonNull LinearLayout progressHint, @NonNull EmptyRecyclerView recyclerView,
      @NonNull TextView screenActivitySaveBtn,
      @NonNull AppCompatCheckBox screenActivityStaffOnlyCheck,
      @NonNull TextView screenActivityStaffOnlyTv, @NonNull ScrollView scrollView,
      @NonNull TextView staffOnlyNoteTv, @NonNull LinearLayout staffOnlyPanel,
      @NonNull ViewStaffPresentLsBinding staffPresentLayout,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout,
      @NonNull LabeledTimeTextView timeLtv) {
    this.rootView = rootView;
    this.addMilestonesBtn = addMilestonesBtn;
    this.addMilestonesBtnTv = addMilestonesBtnTv;
    this.dateLtv = dateLtv;
    this.descriptionLet = descriptionLet;
    this.emptyView = emptyView;
    this.milestonesTitle = milestonesTitle;
    this.progressHint = progressHint;
    this.recyclerView = recyclerView;
    this.screenActivitySaveBtn = screenActivitySaveBtn;
    this.screenActivityStaffOnlyCheck = screenActivityStaffOnlyCheck;
    this.screenActivityStaffOnlyTv = screenActivityStaffOnlyTv;
    this.scrollView = scrollView;
    this.staffOnlyNoteTv = staffOnlyNoteTv;
    this.staffOnlyPanel = staffOnlyPanel;
    this.staffPresentLayout = staffPresentLayout;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ScreenActivityObservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityObservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent while
    // leaving the attach step to the flag below.
    View root = inflater.inflate(R.layout.screen_activity_observation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the single-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenActivityObservationBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break it still names the first view that was
    // not found.
    int id;
    // A lookup that yields null breaks out of this labeled block to the error path below; falling
    // through to the return means all seventeen lookups succeeded.
    missingId: {
      id = R.id.add_milestones_btn;
      // ViewBindings.findChildViewById looks among the views under rootView for this id, and the
      // result is cast to the variable's declared type.
      FrameLayout addMilestonesBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMilestonesBtn == null) {
        break missingId;
      }

      id = R.id.add_milestones_btn_tv;
      TextView addMilestonesBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (addMilestonesBtnTv == null) {
        break missingId;
      }

      id = R.id.date_ltv;
      LabeledTextView dateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dateLtv == null) {
        break missingId;
      }

      id = R.id.description_let;
      LabeledTextWithImageView descriptionLet = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLet == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.milestones_title;
      TextView milestonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (milestonesTitle == null) {
        break missingId;
      }

      id = R.id.progress_hint;
      LinearLayout progressHint = ViewBindings.findChildViewById(rootView, id);
      if (progressHint == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.screen_activity_save_btn;
      TextView screenActivitySaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenActivitySaveBtn == null) {
        break missingId;
      }

      id = R.id.screen_activity_staff_only_check;
      AppCompatCheckBox screenActivityStaffOnlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityStaffOnlyCheck == null) {
        break missingId;
      }

      id = R.id.screen_activity_staff_only_tv;
      TextView screenActivityStaffOnlyTv = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityStaffOnlyTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.staff_only_note_tv;
      TextView staffOnlyNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (staffOnlyNoteTv == null) {
        break missingId;
      }

      id = R.id.staff_only_panel;
      LinearLayout staffOnlyPanel = ViewBindings.findChildViewById(rootView, id);
      if (staffOnlyPanel == null) {
        break missingId;
      }

      id = R.id.staff_present_layout;
      // Looked up as a plain View because only its nested binding is kept; the null check comes
      // first so ViewStaffPresentLsBinding.bind is never handed null.
      View staffPresentLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentLayout == null) {
        break missingId;
      }
      ViewStaffPresentLsBinding binding_staffPresentLayout = ViewStaffPresentLsBinding.bind(staffPresentLayout);

      id = R.id.student_images_layout;
      ScrollableStudentImagesLayout studentImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentImagesLayout == null) {
        break missingId;
      }

      id = R.id.time_ltv;
      LabeledTimeTextView timeLtv = ViewBindings.findChildViewById(rootView, id);
      if (timeLtv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast of rootView to FrameLayout
      // happens here, after all lookups, so a root of another type fails with a ClassCastException
      // only once every id is present.
      return new ScreenActivityObservationBinding((FrameLayout) rootView, addMilestonesBtn,
          addMilestonesBtnTv, dateLtv, descriptionLet, emptyView, milestonesTitle, progressHint,
          recyclerView, screenActivitySaveBtn, screenActivityStaffOnlyCheck,
          screenActivityStaffOnlyTv, scrollView, staffOnlyNoteTv, staffOnlyPanel,
          binding_staffPresentLayout, studentImagesLayout, timeLtv);
    }
    // For example, if add_milestones_btn and add_milestones_btn_tv are found but date_ltv is not,
    // id holds R.id.date_ltv here and getResourceName returns its full name in package:id/date_ltv
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods, which return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the screen_activity_nap layout in an object with eleven final fields. Two of them are
 * nested bindings: LayoutActivityReminderBinding for reminder_layout and ViewStaffPresentLsBinding
 * for staff_present_layout. inflate creates the view tree and passes its root to bind. bind finds
 * the children by id in a fixed order, wraps the two nested views as it reaches them, and builds
 * the object only when nothing is missing. A missing id ends bind with a NullPointerException that
 * names it.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledNapTimeTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;

public final class ScreenActivityNapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledTextWithImageView descriptionLet;

  /**
   * endTimeLtv and startTimeLtv share the type LabeledNapTimeTextView and differ only by id,
   * end_time_ltv versus start_time_ltv, so swapped ids in the layout would swap which field gets
   * which view without any error here.
   */
  @NonNull
  public final LabeledNapTimeTextView endTimeLtv;

  /**
   * Holds a nested binding for the reminder_layout subtree rather than the view; bind creates it
   * as soon as that view is found.
   */
  @NonNull
  public final LayoutActivityReminderBinding reminderLayout;

  @NonNull
  public final TextView screenActivitySaveBtn;

  @NonNull
  public final AppCompatCheckBox screenActivityStaffOnlyCheck;

  @NonNull
  public final TextView screenActivityStaffOnlyTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ViewStaffPresentLsBinding staffPresentLayout;

  @NonNull
  public final LabeledNapTimeTextView startTimeLtv;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  /**
   * Private, so bind is the only place that creates an instance.
   */
  private ScreenActivityNapBinding(@NonNull FrameLayout rootView, @NonNull LabeledTextView dateLtv,
      @NonNull LabeledTextWithImageView descriptionLet,
      @NonNull LabeledNapTimeTextView endTimeLtv,
      @NonNull LayoutActivityReminderBinding reminderLayout,
      @NonNull TextView screenActivitySaveBtn,
      @NonNull AppCompatCheckBox screenActivityStaffOnlyCheck,
      @NonNull TextView screenActivityStaffOnlyTv, @NonNull ScrollView scrollView,
      @NonNull ViewStaffPresentLsBinding staffPresentLayout,
      @NonNull LabeledNapTimeTextView startTimeLtv,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout) {
    this.rootView = rootView;
    this.dateLtv = dateLtv;
    this.descriptionLet = descriptionLet;
    this.endTimeLtv = endTimeLtv;
    this.reminderLayout = reminderLayout;
    this.screenActivitySaveBtn = screenActivitySaveBtn;
    this.screenActivityStaffOnlyCheck = screenActivityStaffOnlyCheck;
    this.screenActivityStaffOnlyTv = screenActivityStaffOnlyTv;
    this.scrollView = scrollView;
    this.staffPresentLayout = staffPresentLayout;
    this.startTimeLtv = startTimeLtv;
    this.studentImagesLayout = studentImagesLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without LayoutParams made from a
   * parent.
   */
  @NonNull
  public static ScreenActivityNapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityNapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with a parent, false still lets it build the root's
    // LayoutParams from parent.
    View root = inflater.inflate(R.layout.screen_activity_nap, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true and needs a non-null parent, which is dereferenced
      // here; the add happens before bind checks any child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenActivityNapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // end_time_ltv is looked up before start_time_ltv, so if both are absent the exception names
      // end_time_ltv.
      id = R.id.end_time_ltv;
      LabeledNapTimeTextView endTimeLtv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLtv == null) {
        break missingId;
      }

      id = R.id.reminder_layout;
      // Found as a plain View because the field keeps the result of
      // LayoutActivityReminderBinding.bind instead of the view.
      View reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }
      // The nested bind is called while id still holds R.id.reminder_layout and before the save
      // button is looked up.
      LayoutActivityReminderBinding binding_reminderLayout = LayoutActivityReminderBinding.bind(reminderLayout);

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

      id = R.id.staff_present_layout;
      View staffPresentLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentLayout == null) {
        break missingId;
      }
      // The second nested binding; staffPresentLayout gets this object, not the view found above.
      ViewStaffPresentLsBinding binding_staffPresentLayout = ViewStaffPresentLsBinding.bind(staffPresentLayout);

      id = R.id.start_time_ltv;
      LabeledNapTimeTextView startTimeLtv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLtv == null) {
        break missingId;
      }

      id = R.id.student_images_layout;
      ScrollableStudentImagesLayout studentImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentImagesLayout == null) {
        break missingId;
      }

      // Reached after all eleven children are found; the cast then requires rootView to be a
      // FrameLayout, or ClassCastException is thrown.
      return new ScreenActivityNapBinding((FrameLayout) rootView, dateLtv, descriptionLet,
          endTimeLtv, binding_reminderLayout, screenActivitySaveBtn, screenActivityStaffOnlyCheck,
          screenActivityStaffOnlyTv, scrollView, binding_staffPresentLayout, startTimeLtv,
          studentImagesLayout);
    }
    // id is the last value written before the break, so getResourceName turns the failing id into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

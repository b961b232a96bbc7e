/*
 * Binds the views of the attendance sign-out layout to typed final fields. inflate builds the tree
 * from R.layout.screen_attendance_sign_out and passes its root to bind. bind resolves seven child
 * views by id in a fixed order and throws on the first one absent. The ids date_ltv, room_ls,
 * student_images_layout and time_ltv are also used by the sign-in screen, but each bind searches
 * only the root it is given, so the two screens never pick up each other's views.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

public final class ScreenAttendanceSignOutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final AppCompatCheckBox differentRoomCheck;

  @NonNull
  public final LabeledSpinner roomLs;

  @NonNull
  public final TextView signOutBtn;

  @NonNull
  public final TextView signOutByBtn;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  /**
   * Only bind calls this, after checking each view, so all seven public fields are non-null once
   * an instance exists.
   */
  private ScreenAttendanceSignOutBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledTextView dateLtv, @NonNull AppCompatCheckBox differentRoomCheck,
      @NonNull LabeledSpinner roomLs, @NonNull TextView signOutBtn, @NonNull TextView signOutByBtn,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout,
      @NonNull LabeledTimeTextView timeLtv) {
    this.rootView = rootView;
    this.dateLtv = dateLtv;
    this.differentRoomCheck = differentRoomCheck;
    this.roomLs = roomLs;
    this.signOutBtn = signOutBtn;
    this.signOutByBtn = signOutByBtn;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached with no parent layout params. The caller adds getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static ScreenAttendanceSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAttendanceSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by inflate, so the root is added once,
    // and only when attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.screen_attendance_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAttendanceSignOutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order of the statements below. If both date_ltv and time_ltv are missing,
    // the exception names date_ltv, because that lookup breaks out first.
    missingId: {
      id = R.id.date_ltv;
      LabeledTextView dateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dateLtv == null) {
        break missingId;
      }

      id = R.id.different_room_check;
      AppCompatCheckBox differentRoomCheck = ViewBindings.findChildViewById(rootView, id);
      if (differentRoomCheck == null) {
        break missingId;
      }

      id = R.id.room_ls;
      LabeledSpinner roomLs = ViewBindings.findChildViewById(rootView, id);
      if (roomLs == null) {
        break missingId;
      }

      id = R.id.sign_out_btn;
      TextView signOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutBtn == null) {
        break missingId;
      }

      id = R.id.sign_out_by_btn;
      TextView signOutByBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutByBtn == null) {
        break missingId;
      }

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

      // Every lookup succeeded. The root is cast to FrameLayout, and a layout whose root is
      // another type throws ClassCastException here.
      return new ScreenAttendanceSignOutBinding((FrameLayout) rootView, dateLtv, differentRoomCheck,
          roomLs, signOutBtn, signOutByBtn, studentImagesLayout, timeLtv);
    }
    // The resource name, such as package:id/sign_out_btn, goes into a NullPointerException
    // message, so a layout that lacks a required id fails right away at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

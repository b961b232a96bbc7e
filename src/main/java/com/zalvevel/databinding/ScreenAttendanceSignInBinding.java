/*
 * Binds the views of the attendance sign-in layout to typed final fields, so callers reach them
 * without their own id lookups. Both inflate methods build the view tree from
 * R.layout.screen_attendance_sign_in and pass its root to bind. bind looks up nine child views by
 * id, stops at the first one missing and throws, and otherwise wraps them with the root in a new
 * instance. The root must be a FrameLayout, because bind casts it and getRoot returns it as one.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

public final class ScreenAttendanceSignInBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which is the view a
   * caller adds to its hierarchy when inflate did not attach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox absentCheck;

  @NonNull
  public final LabeledEditText absentNoteLet;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledSpinner roomLs;

  @NonNull
  public final TextView signInBtn;

  @NonNull
  public final TextView signInByBtn;

  @NonNull
  public final LinearLayout signInByLayout;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  /**
   * The constructor is private, so bind is the only way to build an instance. bind passes only
   * views it has already checked against null, so every public field stays non-null for the life
   * of the object.
   */
  private ScreenAttendanceSignInBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox absentCheck, @NonNull LabeledEditText absentNoteLet,
      @NonNull LabeledTextView dateLtv, @NonNull LabeledSpinner roomLs,
      @NonNull TextView signInBtn, @NonNull TextView signInByBtn,
      @NonNull LinearLayout signInByLayout,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout,
      @NonNull LabeledTimeTextView timeLtv) {
    this.rootView = rootView;
    this.absentCheck = absentCheck;
    this.absentNoteLet = absentNoteLet;
    this.dateLtv = dateLtv;
    this.roomLs = roomLs;
    this.signInBtn = signInBtn;
    this.signInByBtn = signInByBtn;
    this.signInByLayout = signInByLayout;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ScreenAttendanceSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAttendanceSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take its layout params, but attaching is always false
    // here. That way the view is attached at most once, through the addView below. If
    // attachToParent is true, parent must not be null, or the addView call fails.
    View root = inflater.inflate(R.layout.screen_attendance_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAttendanceSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared reporting path. A success returns
    // from inside the block, so the lines after it run only when some view is missing.
    missingId: {
      id = R.id.absent_check;
      AppCompatCheckBox absentCheck = ViewBindings.findChildViewById(rootView, id);
      if (absentCheck == null) {
        break missingId;
      }

      id = R.id.absent_note_let;
      LabeledEditText absentNoteLet = ViewBindings.findChildViewById(rootView, id);
      if (absentNoteLet == null) {
        break missingId;
      }

      id = R.id.date_ltv;
      LabeledTextView dateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dateLtv == null) {
        break missingId;
      }

      id = R.id.room_ls;
      LabeledSpinner roomLs = ViewBindings.findChildViewById(rootView, id);
      if (roomLs == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      TextView signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_by_btn;
      TextView signInByBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInByBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_by_layout;
      LinearLayout signInByLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInByLayout == null) {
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

      // Getting here means all nine lookups found a view. The cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new ScreenAttendanceSignInBinding((FrameLayout) rootView, absentCheck, absentNoteLet,
          dateLtv, roomLs, signInBtn, signInByBtn, signInByLayout, studentImagesLayout, timeLtv);
    }
    // getResourceName returns a full name of the form package:id/time_ltv, so the message shows
    // the id's name instead of a bare integer. Only the first missing id, in lookup order, is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

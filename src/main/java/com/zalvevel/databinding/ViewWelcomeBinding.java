/*
 * Holds typed references to the views of the view_welcome layout, so callers can use them without
 * their own ID lookups. The inflate overloads turn the layout into a view tree and hand its root
 * to bind. bind finds each required child by ID, and the private constructor only stores what bind
 * found. bind either returns a complete binding or throws, naming the first ID it could not find,
 * so every public field of a returned binding is non-null.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

/**
 * Instances come only from bind, because the constructor is private; a binding holds nothing
 * beyond the view references it was given.
 */
public final class ViewWelcomeBinding implements ViewBinding {
  /**
   * The view getRoot returns. bind passes the same cast root object here and into the public
   * rootView field, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView chatWithSupportBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView howAddActivityArrow;

  @NonNull
  public final LinearLayout howAddActivityBtn;

  @NonNull
  public final TextView howAddActivityTv;

  @NonNull
  public final ImageView howToSisoArrow;

  @NonNull
  public final LinearLayout howToSisoBtn;

  @NonNull
  public final TextView howToSisoTv;

  /**
   * Same object as rootView_. It is set from the cast root in bind rather than from a child
   * lookup, so no missing-ID check guards it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView setUpYourSchoolArrow;

  @NonNull
  public final LinearLayout setUpYourSchoolBtn;

  @NonNull
  public final TextView setUpYourSchoolTv;

  @NonNull
  public final TextView skipTutorialBtn;

  @NonNull
  public final ImageView takeAttendanceArrow;

  @NonNull
  public final LinearLayout takeAttendanceBtn;

  @NonNull
  public final TextView takeAttendanceTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout welcomeContainer;

  @NonNull
  public final TextView wellDoneBtn;

  @NonNull
  public final FrameLayout wellDoneContainer;

  @NonNull
  public final TextView wellDoneDesc;

  /**
   * Every argument is already resolved and non-null when this runs. Argument order in bind must
   * match this parameter order: many neighbours share a type, such as the TextView and
   * LinearLayout parameters, so a swapped argument would still compile.
   */
  private ViewWelcomeBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout buttonsContainer, @NonNull LinearLayout buttonsLayout,
      @NonNull TextView chatWithSupportBtn, @NonNull ImageView closeBtn, @NonNull TextView descTv,
      @NonNull ImageView howAddActivityArrow, @NonNull LinearLayout howAddActivityBtn,
      @NonNull TextView howAddActivityTv, @NonNull ImageView howToSisoArrow,
      @NonNull LinearLayout howToSisoBtn, @NonNull TextView howToSisoTv,
      @NonNull ConstraintLayout rootView, @NonNull ImageView setUpYourSchoolArrow,
      @NonNull LinearLayout setUpYourSchoolBtn, @NonNull TextView setUpYourSchoolTv,
      @NonNull TextView skipTutorialBtn, @NonNull ImageView takeAttendanceArrow,
      @NonNull LinearLayout takeAttendanceBtn, @NonNull TextView takeAttendanceTv,
      @NonNull TextView titleTv, @NonNull ConstraintLayout welcomeContainer,
      @NonNull TextView wellDoneBtn, @NonNull FrameLayout wellDoneContainer,
      @NonNull TextView wellDoneDesc) {
    this.rootView_ = rootView_;
    this.buttonsContainer = buttonsContainer;
    this.buttonsLayout = buttonsLayout;
    this.chatWithSupportBtn = chatWithSupportBtn;
    this.closeBtn = closeBtn;
    this.descTv = descTv;
    this.howAddActivityArrow = howAddActivityArrow;
    this.howAddActivityBtn = howAddActivityBtn;
    this.howAddActivityTv = howAddActivityTv;
    this.howToSisoArrow = howToSisoArrow;
    this.howToSisoBtn = howToSisoBtn;
    this.howToSisoTv = howToSisoTv;
    this.rootView = rootView;
    this.setUpYourSchoolArrow = setUpYourSchoolArrow;
    this.setUpYourSchoolBtn = setUpYourSchoolBtn;
    this.setUpYourSchoolTv = setUpYourSchoolTv;
    this.skipTutorialBtn = skipTutorialBtn;
    this.takeAttendanceArrow = takeAttendanceArrow;
    this.takeAttendanceBtn = takeAttendanceBtn;
    this.takeAttendanceTv = takeAttendanceTv;
    this.titleTv = titleTv;
    this.welcomeContainer = welcomeContainer;
    this.wellDoneBtn = wellDoneBtn;
    this.wellDoneContainer = wellDoneContainer;
    this.wellDoneDesc = wellDoneDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Meets the ViewBinding contract by returning the root of the inflated layout, the same object
    // as the rootView field.
    return rootView_;
  }

  @NonNull
  public static ViewWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout parameters from the XML get no parent to be built
    // against until something adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so layout parameters are built for parent's
    // type while the add is left to the explicit branch below.
    View root = inflater.inflate(R.layout.view_welcome, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these IDs, including one inflated elsewhere; the root itself
   * must be a ConstraintLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static ViewWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the ID being looked for. Reaching the return inside the block is the only way out
    // without an exception.
    missingId: {
      // Each step sets id before its lookup, which is what lets the error path report the right
      // name.
      id = R.id.buttons_container;
      // findChildViewById searches the views below rootView. Its generic result is cast to the
      // declared type, so a view with this ID but of another class throws ClassCastException
      // instead of taking the missing-ID path.
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.chat_with_support_btn;
      TextView chatWithSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatWithSupportBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.how_add_activity_arrow;
      ImageView howAddActivityArrow = ViewBindings.findChildViewById(rootView, id);
      if (howAddActivityArrow == null) {
        break missingId;
      }

      id = R.id.how_add_activity_btn;
      LinearLayout howAddActivityBtn = ViewBindings.findChildViewById(rootView, id);
      if (howAddActivityBtn == null) {
        break missingId;
      }

      id = R.id.how_add_activity_tv;
      TextView howAddActivityTv = ViewBindings.findChildViewById(rootView, id);
      if (howAddActivityTv == null) {
        break missingId;
      }

      id = R.id.how_to_siso_arrow;
      ImageView howToSisoArrow = ViewBindings.findChildViewById(rootView, id);
      if (howToSisoArrow == null) {
        break missingId;
      }

      id = R.id.how_to_siso_btn;
      LinearLayout howToSisoBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToSisoBtn == null) {
        break missingId;
      }

      id = R.id.how_to_siso_tv;
      TextView howToSisoTv = ViewBindings.findChildViewById(rootView, id);
      if (howToSisoTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it needs no null check. This cast runs only after the
      // first eleven lookups succeed, so a root that is not a ConstraintLayout but also lacks an
      // earlier view fails with the missing-ID error, not ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.set_up_your_school_arrow;
      ImageView setUpYourSchoolArrow = ViewBindings.findChildViewById(rootView, id);
      if (setUpYourSchoolArrow == null) {
        break missingId;
      }

      id = R.id.set_up_your_school_btn;
      LinearLayout setUpYourSchoolBtn = ViewBindings.findChildViewById(rootView, id);
      if (setUpYourSchoolBtn == null) {
        break missingId;
      }

      id = R.id.set_up_your_school_tv;
      TextView setUpYourSchoolTv = ViewBindings.findChildViewById(rootView, id);
      if (setUpYourSchoolTv == null) {
        break missingId;
      }

      id = R.id.skip_tutorial_btn;
      TextView skipTutorialBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipTutorialBtn == null) {
        break missingId;
      }

      id = R.id.take_attendance_arrow;
      ImageView takeAttendanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (takeAttendanceArrow == null) {
        break missingId;
      }

      id = R.id.take_attendance_btn;
      LinearLayout takeAttendanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeAttendanceBtn == null) {
        break missingId;
      }

      id = R.id.take_attendance_tv;
      TextView takeAttendanceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeAttendanceTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.welcome_container;
      ConstraintLayout welcomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContainer == null) {
        break missingId;
      }

      id = R.id.well_done_btn;
      TextView wellDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (wellDoneBtn == null) {
        break missingId;
      }

      id = R.id.well_done_container;
      FrameLayout wellDoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (wellDoneContainer == null) {
        break missingId;
      }

      id = R.id.well_done_desc;
      TextView wellDoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (wellDoneDesc == null) {
        break missingId;
      }

      // The first argument and the local rootView_ are the same cast object, filling both the
      // private root and the public rootView field.
      return new ViewWelcomeBinding((ConstraintLayout) rootView, buttonsContainer, buttonsLayout,
          chatWithSupportBtn, closeBtn, descTv, howAddActivityArrow, howAddActivityBtn,
          howAddActivityTv, howToSisoArrow, howToSisoBtn, howToSisoTv, rootView_, setUpYourSchoolArrow,
          setUpYourSchoolBtn, setUpYourSchoolTv, skipTutorialBtn, takeAttendanceArrow,
          takeAttendanceBtn, takeAttendanceTv, titleTv, welcomeContainer, wellDoneBtn,
          wellDoneContainer, wellDoneDesc);
    }
    // Turns the numeric ID left by the failed step into its full resource name in
    // package:type/entry form; for example, a missing close_btn gives a message ending in
    // id/close_btn. Only the first missing view is reported, because the search stops at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

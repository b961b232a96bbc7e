/*
 * Binds the screen_live_sign_in_details layout: a FrameLayout root with three linear layouts, four
 * text views and one image, each held in a public final field. bind looks the eight children up in
 * a fixed order and builds the binding only if all of them are present; the inflate overloads only
 * create the view tree and pass it to bind. Instances cannot change after construction, so each
 * newly inflated tree needs its own binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenLiveSignInDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final LinearLayout kioskFormLayout;

  @NonNull
  public final LinearLayout kioskQuestionsLayout;

  @NonNull
  public final TextView sisoByTv;

  @NonNull
  public final TextView staffTv;

  @NonNull
  public final ImageView studentImg;

  @NonNull
  public final TextView studentTv;

  @NonNull
  public final TextView timeTv;

  private ScreenLiveSignInDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout headerView, @NonNull LinearLayout kioskFormLayout,
      @NonNull LinearLayout kioskQuestionsLayout, @NonNull TextView sisoByTv,
      @NonNull TextView staffTv, @NonNull ImageView studentImg, @NonNull TextView studentTv,
      @NonNull TextView timeTv) {
    // Only bind reaches this private constructor, and only after all eight lookups have returned
    // non-null views.
    this.rootView = rootView;
    this.headerView = headerView;
    this.kioskFormLayout = kioskFormLayout;
    this.kioskQuestionsLayout = kioskQuestionsLayout;
    this.sisoByTv = sisoByTv;
    this.staffTv = staffTv;
    this.studentImg = studentImg;
    this.studentTv = studentTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLiveSignInDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLiveSignInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; passing a parent only lets the inflater build the
    // root's layout params from it.
    View root = inflater.inflate(R.layout.screen_live_sign_in_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLiveSignInDetailsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups go in field order and stop at the first null, so with header_view and time_tv both
      // absent only header_view appears in the message.
      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.kiosk_form_layout;
      LinearLayout kioskFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (kioskFormLayout == null) {
        break missingId;
      }

      id = R.id.kiosk_questions_layout;
      LinearLayout kioskQuestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (kioskQuestionsLayout == null) {
        break missingId;
      }

      id = R.id.siso_by_tv;
      TextView sisoByTv = ViewBindings.findChildViewById(rootView, id);
      if (sisoByTv == null) {
        break missingId;
      }

      id = R.id.staff_tv;
      TextView staffTv = ViewBindings.findChildViewById(rootView, id);
      if (staffTv == null) {
        break missingId;
      }

      id = R.id.student_img;
      // student_img must be an ImageView or a subclass; any other view type under this id fails
      // the implicit cast on assignment with ClassCastException.
      ImageView studentImg = ViewBindings.findChildViewById(rootView, id);
      if (studentImg == null) {
        break missingId;
      }

      id = R.id.student_tv;
      TextView studentTv = ViewBindings.findChildViewById(rootView, id);
      if (studentTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout is the last check: a tree whose children are all present
      // but whose root is another type still fails, with ClassCastException.
      return new ScreenLiveSignInDetailsBinding((FrameLayout) rootView, headerView, kioskFormLayout,
          kioskQuestionsLayout, sisoByTv, staffTv, studentImg, studentTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

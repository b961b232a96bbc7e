/*
 * Binds the screen_drop_off_notes layout. It exposes a LabeledEditText, three LabeledTimeTextView
 * views each named with a matching label TextView, and a submit TextView with a CardView
 * container. The inflate overloads funnel into bind, which looks up all nine children in order.
 * bind either constructs the binding or throws, naming the first missing child. Nothing here reads
 * or writes the views' content; callers do that through the public fields.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

public final class ScreenDropOffNotesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledEditText additionalNotesLet;

  /**
   * The label TextViews are separate references from their LabeledTimeTextView fields, so a
   * caption and its value can be changed independently.
   */
  @NonNull
  public final TextView lastMealLabelTv;

  @NonNull
  public final LabeledTimeTextView lastMealLtv;

  @NonNull
  public final TextView lastPottyLabelTv;

  @NonNull
  public final LabeledTimeTextView lastPottyLtv;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final CardView submitBtnContainer;

  @NonNull
  public final TextView wakeUpLabelTv;

  @NonNull
  public final LabeledTimeTextView wakeUpLtv;

  /**
   * Takes nine views in one fixed order. Several share a type (three TextView labels and three
   * LabeledTimeTextView views), so a reordered call in bind would still compile and would silently
   * bind the wrong views.
   */
  private ScreenDropOffNotesBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledEditText additionalNotesLet, @NonNull TextView lastMealLabelTv,
      @NonNull LabeledTimeTextView lastMealLtv, @NonNull TextView lastPottyLabelTv,
      @NonNull LabeledTimeTextView lastPottyLtv, @NonNull TextView submitBtn,
      @NonNull CardView submitBtnContainer, @NonNull TextView wakeUpLabelTv,
      @NonNull LabeledTimeTextView wakeUpLtv) {
    this.rootView = rootView;
    this.additionalNotesLet = additionalNotesLet;
    this.lastMealLabelTv = lastMealLabelTv;
    this.lastMealLtv = lastMealLtv;
    this.lastPottyLabelTv = lastPottyLabelTv;
    this.lastPottyLtv = lastPottyLtv;
    this.submitBtn = submitBtn;
    this.submitBtnContainer = submitBtnContainer;
    this.wakeUpLabelTv = wakeUpLabelTv;
    this.wakeUpLtv = wakeUpLtv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDropOffNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDropOffNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attachment is decided by the flag below and
    // fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.screen_drop_off_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDropOffNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first absent view. For
    // example, a missing last_potty_ltv stops the block before submit_btn is searched.
    missingId: {
      id = R.id.additional_notes_let;
      LabeledEditText additionalNotesLet = ViewBindings.findChildViewById(rootView, id);
      if (additionalNotesLet == null) {
        break missingId;
      }

      id = R.id.last_meal_label_tv;
      TextView lastMealLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (lastMealLabelTv == null) {
        break missingId;
      }

      id = R.id.last_meal_ltv;
      LabeledTimeTextView lastMealLtv = ViewBindings.findChildViewById(rootView, id);
      if (lastMealLtv == null) {
        break missingId;
      }

      id = R.id.last_potty_label_tv;
      TextView lastPottyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (lastPottyLabelTv == null) {
        break missingId;
      }

      id = R.id.last_potty_ltv;
      LabeledTimeTextView lastPottyLtv = ViewBindings.findChildViewById(rootView, id);
      if (lastPottyLtv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn_container;
      CardView submitBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnContainer == null) {
        break missingId;
      }

      id = R.id.wake_up_label_tv;
      TextView wakeUpLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpLabelTv == null) {
        break missingId;
      }

      id = R.id.wake_up_ltv;
      LabeledTimeTextView wakeUpLtv = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpLtv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of screen_drop_off_notes is not a FrameLayout.
      return new ScreenDropOffNotesBinding((FrameLayout) rootView, additionalNotesLet,
          lastMealLabelTv, lastMealLtv, lastPottyLabelTv, lastPottyLtv, submitBtn,
          submitBtnContainer, wakeUpLabelTv, wakeUpLtv);
    }
    // Only reached via a break; getResourceName makes the exception message name the missing view
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

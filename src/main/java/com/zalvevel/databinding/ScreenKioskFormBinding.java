/*
 * Binds the screen_kiosk_form layout. Its FrameLayout root holds a question counter, the question
 * text, a radio group, a checkbox container, a labeled note field and a submit button. inflate
 * builds the tree and passes its root to bind. bind looks up all six children by id in a fixed
 * order, then either constructs the binding or throws an exception naming the first id it could
 * not find.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;

public final class ScreenKioskFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the container is bound; any checkboxes added inside it are not tracked by this class.
   */
  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final LabeledEditText noteLet;

  @NonNull
  public final TextView questionOrderTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView submitBtn;

  private ScreenKioskFormBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull LabeledEditText noteLet,
      @NonNull TextView questionOrderTv, @NonNull TextView questionTv,
      @NonNull RadioGroup radioGroup, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.noteLet = noteLet;
    this.questionOrderTv = questionOrderTv;
    this.questionTv = questionTv;
    this.radioGroup = radioGroup;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenKioskFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenKioskFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and addView below does the attaching; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_kiosk_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenKioskFormBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A null lookup jumps past the return with id left at that view's id; for example, if note_let
    // is absent, id is R.id.note_let and question_tv is never searched.
    missingId: {
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.note_let;
      // LabeledEditText is an app widget; a view of another class under note_let makes this
      // assignment throw ClassCastException.
      LabeledEditText noteLet = ViewBindings.findChildViewById(rootView, id);
      if (noteLet == null) {
        break missingId;
      }

      id = R.id.question_order_tv;
      TextView questionOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (questionOrderTv == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // All six views were found; the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new ScreenKioskFormBinding((FrameLayout) rootView, checkboxContainer, noteLet,
          questionOrderTv, questionTv, radioGroup, submitBtn);
    }
    // Resolves the int id to its resource name, so the message reads like ...:id/submit_btn rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

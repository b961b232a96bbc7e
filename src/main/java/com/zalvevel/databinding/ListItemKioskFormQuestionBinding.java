/*
 * Gives typed access to the LinearLayout root of list_item_kiosk_form_question and its four
 * children: three TextViews and a separator typed only as View. Either inflate overload hands the
 * root to bind. bind looks up the children by ID, casts the root partway through the lookups, and
 * throws with the resource name of the first child it cannot find. The root appears twice, through
 * getRoot and as the public listItemKioskFormQuestionRootView field, and both are the same object.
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

public final class ListItemKioskFormQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemKioskFormQuestionAnswers;

  @NonNull
  public final TextView listItemKioskFormQuestionQuestion;

  @NonNull
  public final TextView listItemKioskFormQuestionQuestionId;

  @NonNull
  public final LinearLayout listItemKioskFormQuestionRootView;

  /**
   * Typed as plain View, so any view class carrying the separator ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View listItemKioskFormQuestionSeparator;

  private ListItemKioskFormQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemKioskFormQuestionAnswers,
      @NonNull TextView listItemKioskFormQuestionQuestion,
      @NonNull TextView listItemKioskFormQuestionQuestionId,
      @NonNull LinearLayout listItemKioskFormQuestionRootView,
      @NonNull View listItemKioskFormQuestionSeparator) {
    this.rootView = rootView;
    this.listItemKioskFormQuestionAnswers = listItemKioskFormQuestionAnswers;
    this.listItemKioskFormQuestionQuestion = listItemKioskFormQuestionQuestion;
    this.listItemKioskFormQuestionQuestionId = listItemKioskFormQuestionQuestionId;
    this.listItemKioskFormQuestionRootView = listItemKioskFormQuestionRootView;
    this.listItemKioskFormQuestionSeparator = listItemKioskFormQuestionSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemKioskFormQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemKioskFormQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value while parent still supplies LayoutParams.
    // Attaching is done by the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_kiosk_form_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKioskFormQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order answers, question, question_id, then separator. A break leaves id
    // on the one that failed, e.g. R.id.list_item_kiosk_form_question_question_id when only that
    // view is absent.
    missingId: {
      id = R.id.list_item_kiosk_form_question_answers;
      TextView listItemKioskFormQuestionAnswers = ViewBindings.findChildViewById(rootView, id);
      if (listItemKioskFormQuestionAnswers == null) {
        break missingId;
      }

      id = R.id.list_item_kiosk_form_question_question;
      TextView listItemKioskFormQuestionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (listItemKioskFormQuestionQuestion == null) {
        break missingId;
      }

      id = R.id.list_item_kiosk_form_question_question_id;
      TextView listItemKioskFormQuestionQuestionId = ViewBindings.findChildViewById(rootView, id);
      if (listItemKioskFormQuestionQuestionId == null) {
        break missingId;
      }

      // The cast happens after the three TextView lookups and before the separator lookup, so a
      // non-LinearLayout root throws ClassCastException before an absent separator could be
      // reported.
      LinearLayout listItemKioskFormQuestionRootView = (LinearLayout) rootView;

      id = R.id.list_item_kiosk_form_question_separator;
      View listItemKioskFormQuestionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (listItemKioskFormQuestionSeparator == null) {
        break missingId;
      }

      return new ListItemKioskFormQuestionBinding((LinearLayout) rootView,
          listItemKioskFormQuestionAnswers, listItemKioskFormQuestionQuestion,
          listItemKioskFormQuestionQuestionId, listItemKioskFormQuestionRootView,
          listItemKioskFormQuestionSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

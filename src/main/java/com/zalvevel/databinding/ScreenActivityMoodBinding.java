/*
 * Wraps the screen_activity_mood layout in an object whose final fields hold its fourteen child
 * views, one of them as a nested ViewStaffPresentLsBinding. Both inflate overloads build the tree
 * from the layout and pass its root to bind. bind looks each child up by id in a fixed order and
 * calls the private constructor only after every lookup has succeeded. The first lookup that
 * returns null makes bind throw a NullPointerException naming that id, and the root must be a
 * FrameLayout because bind casts it.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.emojis.EmojiGridView;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

public final class ScreenActivityMoodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledTextWithImageView descriptionLet;

  @NonNull
  public final FrameLayout emojisContainer;

  @NonNull
  public final EmojiGridView emojisGridView;

  @NonNull
  public final RelativeLayout moodContainer;

  @NonNull
  public final EmojiTextView moodTv;

  @NonNull
  public final TextView screenActivitySaveBtn;

  @NonNull
  public final AppCompatCheckBox screenActivityStaffOnlyCheck;

  @NonNull
  public final TextView screenActivityStaffOnlyTv;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Stores a nested binding made from the view with id staff_present_layout, so that part of the
   * tree is reached through ViewStaffPresentLsBinding rather than as a plain View.
   */
  @NonNull
  public final ViewStaffPresentLsBinding staffPresentLayout;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  @NonNull
  public final TextView viewLabeledEditTextLabelTv;

  /**
   * Private, so instances come only from bind, after all fourteen lookups have returned views;
   * both inflate overloads end in bind as well.
   */
  private ScreenActivityMoodBinding(@NonNull FrameLayout rootView, @NonNull LabeledTextView dateLtv,
      @NonNull LabeledTextWithImageView descriptionLet, @NonNull FrameLayout emojisContainer,
      @NonNull EmojiGridView emojisGridView, @NonNull RelativeLayout moodContainer,
      @NonNull EmojiTextView moodTv, @NonNull TextView screenActivitySaveBtn,
      @NonNull AppCompatCheckBox screenActivityStaffOnlyCheck,
      @NonNull TextView screenActivityStaffOnlyTv, @NonNull ScrollView scrollView,
      @NonNull ViewStaffPresentLsBinding staffPresentLayout,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout,
      @NonNull LabeledTimeTextView timeLtv, @NonNull TextView viewLabeledEditTextLabelTv) {
    this.rootView = rootView;
    this.dateLtv = dateLtv;
    this.descriptionLet = descriptionLet;
    this.emojisContainer = emojisContainer;
    this.emojisGridView = emojisGridView;
    this.moodContainer = moodContainer;
    this.moodTv = moodTv;
    this.screenActivitySaveBtn = screenActivitySaveBtn;
    this.screenActivityStaffOnlyCheck = screenActivityStaffOnlyCheck;
    this.screenActivityStaffOnlyTv = screenActivityStaffOnlyTv;
    this.scrollView = scrollView;
    this.staffPresentLayout = staffPresentLayout;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
    this.viewLabeledEditTextLabelTv = viewLabeledEditTextLabelTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so LayoutInflater builds no LayoutParams for
   * the root and the caller must place the returned root in a hierarchy itself.
   */
  @NonNull
  public static ScreenActivityMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater create the root's LayoutParams
    // from parent without adding it; any adding happens in the next step.
    View root = inflater.inflate(R.layout.screen_activity_mood, parent, false);
    // When attachToParent is true, parent is dereferenced, so a non-null parent is needed then;
    // addView puts the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so when a child id is missing the exception comes after the
    // root is already in parent.
    return bind(root);
  }

  /**
   * Every lookup first writes its id into id and only then tests for null, so at any break id
   * holds the id that failed and not the previous one.
   */
  @NonNull
  public static ScreenActivityMoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break skips the constructor call and falls through to the throw below, so the return
    // inside this block is the only way out with a binding.
    missingId: {
      id = R.id.date_ltv;
      // findChildViewById looks for the id among the views under rootView; its generic result is
      // cast to the declared type on assignment, so a view of another class with this id throws
      // ClassCastException instead of reaching the null test.
      LabeledTextView dateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dateLtv == null) {
        break missingId;
      }

      id = R.id.description_let;
      LabeledTextWithImageView descriptionLet = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLet == null) {
        break missingId;
      }

      id = R.id.emojis_container;
      FrameLayout emojisContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojisContainer == null) {
        break missingId;
      }

      id = R.id.emojis_grid_view;
      EmojiGridView emojisGridView = ViewBindings.findChildViewById(rootView, id);
      if (emojisGridView == null) {
        break missingId;
      }

      id = R.id.mood_container;
      RelativeLayout moodContainer = ViewBindings.findChildViewById(rootView, id);
      if (moodContainer == null) {
        break missingId;
      }

      id = R.id.mood_tv;
      EmojiTextView moodTv = ViewBindings.findChildViewById(rootView, id);
      if (moodTv == null) {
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

      id = R.id.staff_present_layout;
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

      id = R.id.view_labeled_edit_text_label_tv;
      TextView viewLabeledEditTextLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLabeledEditTextLabelTv == null) {
        break missingId;
      }

      // Even with all children found, the cast throws ClassCastException if rootView is not a
      // FrameLayout.
      return new ScreenActivityMoodBinding((FrameLayout) rootView, dateLtv, descriptionLet,
          emojisContainer, emojisGridView, moodContainer, moodTv, screenActivitySaveBtn,
          screenActivityStaffOnlyCheck, screenActivityStaffOnlyTv, scrollView,
          binding_staffPresentLayout, studentImagesLayout, timeLtv, viewLabeledEditTextLabelTv);
    }
    // Example: if both mood_tv and time_ltv are missing, the break at mood_tv ends the search
    // first, so only mood_tv is named, in the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate overloads give back a complete binding or an
    // exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated screen_activity_learning layout in one object that holds its FrameLayout
 * root, sixteen typed child views and one nested ViewStaffPresentLsBinding for the
 * staff_present_layout child. Both inflate overloads end in bind, which looks up every id in a
 * fixed order. It either builds the object through the private constructor or throws a
 * NullPointerException naming the first id it could not find. All fields are final, so the
 * references never change after construction.
 */
package com.zalvevel.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.zalvevel.custom_widgets.labeled.LabeledLearningNameView;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;
import com.wefika.flowlayout.FlowLayout;

/**
 * Instances can only come from bind, because the constructor is private; each public field is
 * assigned exactly once there.
 */
@SuppressLint("ResourceType")
public final class ScreenActivityLearningBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledLearningNameView activityNameLtv;

  @NonNull
  public final LinearLayout attachmentsLayout;

  @NonNull
  public final TextView attachmentsTitleTv;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final FlowLayout categoriesLayout;

  @NonNull
  public final ImageView categoriesMenuBtn;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledTextWithImageView descriptionLtv;

  @NonNull
  public final TextView screenActivitySaveBtn;

  @NonNull
  public final AppCompatCheckBox screenActivityStaffOnlyCheck;

  @NonNull
  public final TextView screenActivityStaffOnlyTv;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Unlike the other fields, this holds a ViewStaffPresentLsBinding built from the
   * staff_present_layout view, not the view itself.
   */
  @NonNull
  public final ViewStaffPresentLsBinding staffPresentLayout;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  @NonNull
  public final LinearLayout urlsLayout;

  @NonNull
  public final TextView urlsTitleTv;

  private ScreenActivityLearningBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledLearningNameView activityNameLtv, @NonNull LinearLayout attachmentsLayout,
      @NonNull TextView attachmentsTitleTv, @NonNull LinearLayout categoriesContainer,
      @NonNull FlowLayout categoriesLayout, @NonNull ImageView categoriesMenuBtn,
      @NonNull LabeledTextView dateLtv, @NonNull LabeledTextWithImageView descriptionLtv,
      @NonNull TextView screenActivitySaveBtn,
      @NonNull AppCompatCheckBox screenActivityStaffOnlyCheck,
      @NonNull TextView screenActivityStaffOnlyTv, @NonNull ScrollView scrollView,
      @NonNull ViewStaffPresentLsBinding staffPresentLayout,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout,
      @NonNull LabeledTimeTextView timeLtv, @NonNull LinearLayout urlsLayout,
      @NonNull TextView urlsTitleTv) {
    this.rootView = rootView;
    this.activityNameLtv = activityNameLtv;
    this.attachmentsLayout = attachmentsLayout;
    this.attachmentsTitleTv = attachmentsTitleTv;
    this.categoriesContainer = categoriesContainer;
    this.categoriesLayout = categoriesLayout;
    this.categoriesMenuBtn = categoriesMenuBtn;
    this.dateLtv = dateLtv;
    this.descriptionLtv = descriptionLtv;
    this.screenActivitySaveBtn = screenActivitySaveBtn;
    this.screenActivityStaffOnlyCheck = screenActivityStaffOnlyCheck;
    this.screenActivityStaffOnlyTv = screenActivityStaffOnlyTv;
    this.scrollView = scrollView;
    this.staffPresentLayout = staffPresentLayout;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
    this.urlsLayout = urlsLayout;
    this.urlsTitleTv = urlsTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view object that was passed to bind, already cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static ScreenActivityLearningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the root, and the view
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, because LayoutInflater would otherwise return the parent
    // instead of the new view, and bind needs the new view. Passing parent still lets the inflater
    // create layout params that suit it.
    View root = inflater.inflate(R.layout.screen_activity_learning, parent, false);
    // When attachToParent is true, parent must not be null, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails and throws, the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout, or the cast in the return statement throws
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static ScreenActivityLearningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id before searching, so a break leaves id holding the id that
    // failed. A normal return leaves the block without reaching the throw below.
    missingId: {
      id = R.id.activity_name_ltv;
      // The generic lookup is assigned to a typed variable, so a view with this id but another
      // class throws ClassCastException here instead of breaking out.
      LabeledLearningNameView activityNameLtv = ViewBindings.findChildViewById(rootView, id);
      if (activityNameLtv == null) {
        break missingId;
      }

      id = R.id.attachments_layout;
      LinearLayout attachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = R.id.attachments_title_tv;
      TextView attachmentsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTitleTv == null) {
        break missingId;
      }

      id = R.id.categories_container;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.categories_layout;
      FlowLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.categories_menu_btn;
      ImageView categoriesMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoriesMenuBtn == null) {
        break missingId;
      }

      id = R.id.date_ltv;
      LabeledTextView dateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dateLtv == null) {
        break missingId;
      }

      id = R.id.description_ltv;
      LabeledTextWithImageView descriptionLtv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLtv == null) {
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
      // Kept as a plain View because it is only handed on to the nested binding.
      View staffPresentLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ViewStaffPresentLsBinding.bind never receives null.
      // An exception thrown inside it leaves this method without reaching the message below.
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

      id = R.id.urls_layout;
      LinearLayout urlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlsLayout == null) {
        break missingId;
      }

      id = R.id.urls_title_tv;
      TextView urlsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (urlsTitleTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Several share a type, such as TextView and
      // LinearLayout, so swapping two of them would compile and silently put views in the wrong
      // fields.
      return new ScreenActivityLearningBinding((FrameLayout) rootView, activityNameLtv,
          attachmentsLayout, attachmentsTitleTv, categoriesContainer, categoriesLayout,
          categoriesMenuBtn, dateLtv, descriptionLtv, screenActivitySaveBtn,
          screenActivityStaffOnlyCheck, screenActivityStaffOnlyTv, scrollView,
          binding_staffPresentLayout, studentImagesLayout, timeLtv, urlsLayout, urlsTitleTv);
    }
    // Reached only through a break. The id is turned into its package:type/name form, for example
    // "com.zalvevel:id/urls_title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so only one id is reported. If both date_ltv and
    // time_ltv were absent, the message would name date_ltv, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds every required view of the screen_activity_bottles layout to a final, typed field. inflate
 * builds the view tree and hands its root to bind, which finds each child by id in turn, wraps the
 * staff-present subview in a nested ViewStaffPresentLsBinding, and constructs the binding only
 * after all lookups succeed. If any child is absent, bind throws a NullPointerException carrying
 * that child's resource name, so a layout that lost an id fails immediately instead of exposing a
 * null field.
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
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

/**
 * Instances exist only with every field filled, since bind calls the private constructor after its
 * last successful lookup; getRoot returns the same FrameLayout passed to bind.
 */
public final class ScreenActivityBottlesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledTextWithImageView descriptionLet;

  @NonNull
  public final LabeledSpinner milkTypeLs;

  /**
   * Shares its type with ouncesLet, so only the id, ounces_consumed_let versus ounces_let, tells
   * the two apart; bind cannot detect them being swapped in the layout.
   */
  @NonNull
  public final LabeledEditText ouncesConsumedLet;

  @NonNull
  public final LabeledEditText ouncesLet;

  @NonNull
  public final TextView screenActivitySaveBtn;

  @NonNull
  public final AppCompatCheckBox screenActivityStaffOnlyCheck;

  @NonNull
  public final TextView screenActivityStaffOnlyTv;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the nested binding made from the staff_present_layout view rather than the view itself.
   */
  @NonNull
  public final ViewStaffPresentLsBinding staffPresentLayout;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  /**
   * Private, so an instance can only come from bind; arguments follow the root in the same
   * alphabetical order as bind's lookups.
   */
  private ScreenActivityBottlesBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledTextView dateLtv, @NonNull LabeledTextWithImageView descriptionLet,
      @NonNull LabeledSpinner milkTypeLs, @NonNull LabeledEditText ouncesConsumedLet,
      @NonNull LabeledEditText ouncesLet, @NonNull TextView screenActivitySaveBtn,
      @NonNull AppCompatCheckBox screenActivityStaffOnlyCheck,
      @NonNull TextView screenActivityStaffOnlyTv, @NonNull ScrollView scrollView,
      @NonNull ViewStaffPresentLsBinding staffPresentLayout,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout,
      @NonNull LabeledTimeTextView timeLtv) {
    this.rootView = rootView;
    this.dateLtv = dateLtv;
    this.descriptionLet = descriptionLet;
    this.milkTypeLs = milkTypeLs;
    this.ouncesConsumedLet = ouncesConsumedLet;
    this.ouncesLet = ouncesLet;
    this.screenActivitySaveBtn = screenActivitySaveBtn;
    this.screenActivityStaffOnlyCheck = screenActivityStaffOnlyCheck;
    this.screenActivityStaffOnlyTv = screenActivityStaffOnlyTv;
    this.scrollView = scrollView;
    this.staffPresentLayout = staffPresentLayout;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenActivityBottlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityBottlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false because LayoutInflater would otherwise return the parent, not this
    // layout's root, and bind must receive that root.
    View root = inflater.inflate(R.layout.screen_activity_bottles, parent, false);
    // A true flag with a null parent throws NullPointerException at addView; the root is attached
    // before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in alphabetical order of field name, so with both ounces_consumed_let and
   * ounces_let missing, the message names ounces_consumed_let.
   */
  @NonNull
  public static ScreenActivityBottlesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return and lands on the throw, where id still names
    // the lookup that failed; only a full pass returns.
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

      id = R.id.milk_type_ls;
      LabeledSpinner milkTypeLs = ViewBindings.findChildViewById(rootView, id);
      if (milkTypeLs == null) {
        break missingId;
      }

      id = R.id.ounces_consumed_let;
      LabeledEditText ouncesConsumedLet = ViewBindings.findChildViewById(rootView, id);
      if (ouncesConsumedLet == null) {
        break missingId;
      }

      id = R.id.ounces_let;
      LabeledEditText ouncesLet = ViewBindings.findChildViewById(rootView, id);
      if (ouncesLet == null) {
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

      // Looked up as a plain View, because only its nested binding is stored.
      id = R.id.staff_present_layout;
      View staffPresentLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentLayout == null) {
        break missingId;
      }
      // If this nested bind throws, the error comes from ViewStaffPresentLsBinding and the last
      // two lookups never run.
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

      // The cast to FrameLayout happens only after all lookups pass; any other root type fails
      // here with ClassCastException.
      return new ScreenActivityBottlesBinding((FrameLayout) rootView, dateLtv, descriptionLet,
          milkTypeLs, ouncesConsumedLet, ouncesLet, screenActivitySaveBtn,
          screenActivityStaffOnlyCheck, screenActivityStaffOnlyTv, scrollView,
          binding_staffPresentLayout, studentImagesLayout, timeLtv);
    }
    // The full resource name, such as "com.zalvevel:id/ounces_let", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

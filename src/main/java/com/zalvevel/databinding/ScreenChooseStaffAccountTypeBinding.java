/*
 * Typed holder for the staff account-type choice screen. It exposes the join-existing and
 * new-school buttons under a FrameLayout root. bind looks both up by id and throws a
 * NullPointerException naming the first missing one.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenChooseStaffAccountTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView joinExistingBtn;

  @NonNull
  public final TextView newSchoolBtn;

  private ScreenChooseStaffAccountTypeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView joinExistingBtn, @NonNull TextView newSchoolBtn) {
    this.rootView = rootView;
    this.joinExistingBtn = joinExistingBtn;
    this.newSchoolBtn = newSchoolBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenChooseStaffAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenChooseStaffAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added to parent afterwards, so parent must not be
    // null then.
    View root = inflater.inflate(R.layout.screen_choose_staff_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenChooseStaffAccountTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If join_existing_btn is missing, the second lookup never runs and the error names
    // join_existing_btn.
    missingId: {
      id = R.id.join_existing_btn;
      TextView joinExistingBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinExistingBtn == null) {
        break missingId;
      }

      id = R.id.new_school_btn;
      TextView newSchoolBtn = ViewBindings.findChildViewById(rootView, id);
      if (newSchoolBtn == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; otherwise the cast throws.
      return new ScreenChooseStaffAccountTypeBinding((FrameLayout) rootView, joinExistingBtn,
          newSchoolBtn);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an edit text and six star images from view_parent_registration_indicator, inflated
 * straight into a parent the caller supplies. Its only inflate form requires that parent: the
 * layout's views are added into it, and the parent itself becomes the binding's root. That is why
 * rootView is a plain View with no cast. bind then looks the seven views up by id below that root,
 * the edit text first and then star1 to star6, and throws naming the first one missing.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ViewParentRegistrationIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText viewParentRegistrationIndicatorEditText;

  /**
   * The six stars are separate fields, not an array; code that wants them by index must map 1 to 6
   * onto these names itself.
   */
  @NonNull
  public final ImageView viewParentRegistrationIndicatorStar1;

  @NonNull
  public final ImageView viewParentRegistrationIndicatorStar2;

  @NonNull
  public final ImageView viewParentRegistrationIndicatorStar3;

  @NonNull
  public final ImageView viewParentRegistrationIndicatorStar4;

  @NonNull
  public final ImageView viewParentRegistrationIndicatorStar5;

  @NonNull
  public final ImageView viewParentRegistrationIndicatorStar6;

  private ViewParentRegistrationIndicatorBinding(@NonNull View rootView,
      @NonNull EditText viewParentRegistrationIndicatorEditText,
      @NonNull ImageView viewParentRegistrationIndicatorStar1,
      @NonNull ImageView viewParentRegistrationIndicatorStar2,
      @NonNull ImageView viewParentRegistrationIndicatorStar3,
      @NonNull ImageView viewParentRegistrationIndicatorStar4,
      @NonNull ImageView viewParentRegistrationIndicatorStar5,
      @NonNull ImageView viewParentRegistrationIndicatorStar6) {
    this.rootView = rootView;
    this.viewParentRegistrationIndicatorEditText = viewParentRegistrationIndicatorEditText;
    this.viewParentRegistrationIndicatorStar1 = viewParentRegistrationIndicatorStar1;
    this.viewParentRegistrationIndicatorStar2 = viewParentRegistrationIndicatorStar2;
    this.viewParentRegistrationIndicatorStar3 = viewParentRegistrationIndicatorStar3;
    this.viewParentRegistrationIndicatorStar4 = viewParentRegistrationIndicatorStar4;
    this.viewParentRegistrationIndicatorStar5 = viewParentRegistrationIndicatorStar5;
    this.viewParentRegistrationIndicatorStar6 = viewParentRegistrationIndicatorStar6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParentRegistrationIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException named "parent" before
    // inflation, since the layout's views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to parent and
    // returns parent, so its result is ignored and parent is bound. Inflating twice into one
    // parent adds every id twice, and the lookups may then bind views of the earlier copy.
    inflater.inflate(R.layout.view_parent_registration_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewParentRegistrationIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The lookup starts below parent, so it covers the views just inflated as well as any
      // children parent already held.
      id = R.id.view_parent_registration_indicator_edit_text;
      EditText viewParentRegistrationIndicatorEditText = ViewBindings.findChildViewById(rootView, id);
      if (viewParentRegistrationIndicatorEditText == null) {
        break missingId;
      }

      id = R.id.view_parent_registration_indicator_star1;
      ImageView viewParentRegistrationIndicatorStar1 = ViewBindings.findChildViewById(rootView, id);
      if (viewParentRegistrationIndicatorStar1 == null) {
        break missingId;
      }

      id = R.id.view_parent_registration_indicator_star2;
      ImageView viewParentRegistrationIndicatorStar2 = ViewBindings.findChildViewById(rootView, id);
      if (viewParentRegistrationIndicatorStar2 == null) {
        break missingId;
      }

      id = R.id.view_parent_registration_indicator_star3;
      ImageView viewParentRegistrationIndicatorStar3 = ViewBindings.findChildViewById(rootView, id);
      if (viewParentRegistrationIndicatorStar3 == null) {
        break missingId;
      }

      id = R.id.view_parent_registration_indicator_star4;
      ImageView viewParentRegistrationIndicatorStar4 = ViewBindings.findChildViewById(rootView, id);
      if (viewParentRegistrationIndicatorStar4 == null) {
        break missingId;
      }

      id = R.id.view_parent_registration_indicator_star5;
      ImageView viewParentRegistrationIndicatorStar5 = ViewBindings.findChildViewById(rootView, id);
      if (viewParentRegistrationIndicatorStar5 == null) {
        break missingId;
      }

      id = R.id.view_parent_registration_indicator_star6;
      ImageView viewParentRegistrationIndicatorStar6 = ViewBindings.findChildViewById(rootView, id);
      if (viewParentRegistrationIndicatorStar6 == null) {
        break missingId;
      }

      // rootView is passed uncast, so getRoot returns the parent given to inflate, not a view from
      // the layout.
      return new ViewParentRegistrationIndicatorBinding(rootView,
          viewParentRegistrationIndicatorEditText, viewParentRegistrationIndicatorStar1,
          viewParentRegistrationIndicatorStar2, viewParentRegistrationIndicatorStar3,
          viewParentRegistrationIndicatorStar4, viewParentRegistrationIndicatorStar5,
          viewParentRegistrationIndicatorStar6);
    }
    // Missing ids are reported by resource name, e.g. one ending in
    // id/view_parent_registration_indicator_star4 if only that star is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the screen_choose_mfa_method layout: a FrameLayout root
 * holding four TextViews, a RelativeLayout, a RadioGroup and a LinearLayout. inflate turns the
 * layout resource into a view tree and passes it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves all seven child views before the private constructor runs, so
 * every public field of a returned instance is set.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenChooseMfaMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chooseMethodTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final RelativeLayout methodLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView setUpBtn;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final LinearLayout tooltipLayout;

  private ScreenChooseMfaMethodBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chooseMethodTv, @NonNull TextView descriptionTv,
      @NonNull RelativeLayout methodLayout, @NonNull RadioGroup radioGroup,
      @NonNull TextView setUpBtn, @NonNull TextView stepTv, @NonNull LinearLayout tooltipLayout) {
    this.rootView = rootView;
    this.chooseMethodTv = chooseMethodTv;
    this.descriptionTv = descriptionTv;
    this.methodLayout = methodLayout;
    this.radioGroup = radioGroup;
    this.setUpBtn = setUpBtn;
    this.stepTv = stepTv;
    this.tooltipLayout = tooltipLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenChooseMfaMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself, and the root's
    // layout_ attributes are not applied until it has a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenChooseMfaMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_choose_mfa_method, parent, false);
    // addView on a null parent throws, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenChooseMfaMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out with id still holding its resource id, and the remaining
    // lookups are not attempted.
    missingId: {
      id = R.id.choose_method_tv;
      TextView chooseMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseMethodTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.method_layout;
      RelativeLayout methodLayout = ViewBindings.findChildViewById(rootView, id);
      if (methodLayout == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.set_up_btn;
      TextView setUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (setUpBtn == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      // This id is tooltipLayout in camel case, unlike the others, so the layout must declare
      // exactly that name for the lookup to succeed.
      id = R.id.tooltipLayout;
      LinearLayout tooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLayout == null) {
        break missingId;
      }

      return new ScreenChooseMfaMethodBinding((FrameLayout) rootView, chooseMethodTv, descriptionTv,
          methodLayout, radioGroup, setUpBtn, stepTv, tooltipLayout);
    }
    // Only the break path reaches here; getResourceName expands the numeric id into its
    // package:type/name form, for example naming radio_group when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

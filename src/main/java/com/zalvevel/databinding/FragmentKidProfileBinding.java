/*
 * Holds typed references to the views of the fragment_kid_profile layout, whose root is a
 * NestedScrollView, so calling code can reach its LabeledEditText fields, the dobLtv view, the
 * parent and carer list layouts, the buttons and the progress bar without lookups of its own.
 * Either inflate overload builds the layout and hands its root to bind. bind can also be called
 * directly on a root inflated elsewhere. It resolves each required child by id once and builds an
 * instance whose fields never change afterwards.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;

public final class FragmentKidProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout addParentBtn;

  @NonNull
  public final FrameLayout addPickupBtn;

  @NonNull
  public final LabeledEditText addressLet;

  @NonNull
  public final LabeledEditText allergiesLet;

  @NonNull
  public final LinearLayout carersLayout;

  @NonNull
  public final LinearLayout carersListLayout;

  @NonNull
  public final FrameLayout changeAvatarBtn;

  @NonNull
  public final LabeledEditText cityLet;

  @NonNull
  public final LabeledTextView dobLtv;

  @NonNull
  public final LabeledEditText firstNameLet;

  @NonNull
  public final LabeledEditText lastNameLet;

  @NonNull
  public final LabeledEditText medicationLet;

  /**
   * This is the root view itself, not a child: bind casts rootView into this field, so it and
   * getRoot always return the same object.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout parentsLayout;

  @NonNull
  public final LinearLayout parentsListLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LabeledEditText stateLet;

  @NonNull
  public final TextView updateInfoNoteTv;

  @NonNull
  public final LinearLayout viewsContainer;

  @NonNull
  public final LabeledEditText zipLet;

  /**
   * Private, so instances come only from bind, which passes views it has already checked to be
   * non-null.
   */
  private FragmentKidProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout addParentBtn, @NonNull FrameLayout addPickupBtn,
      @NonNull LabeledEditText addressLet, @NonNull LabeledEditText allergiesLet,
      @NonNull LinearLayout carersLayout, @NonNull LinearLayout carersListLayout,
      @NonNull FrameLayout changeAvatarBtn, @NonNull LabeledEditText cityLet,
      @NonNull LabeledTextView dobLtv, @NonNull LabeledEditText firstNameLet,
      @NonNull LabeledEditText lastNameLet, @NonNull LabeledEditText medicationLet,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout parentsLayout,
      @NonNull LinearLayout parentsListLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView saveBtn, @NonNull LabeledEditText stateLet,
      @NonNull TextView updateInfoNoteTv, @NonNull LinearLayout viewsContainer,
      @NonNull LabeledEditText zipLet) {
    this.rootView = rootView;
    this.addParentBtn = addParentBtn;
    this.addPickupBtn = addPickupBtn;
    this.addressLet = addressLet;
    this.allergiesLet = allergiesLet;
    this.carersLayout = carersLayout;
    this.carersListLayout = carersListLayout;
    this.changeAvatarBtn = changeAvatarBtn;
    this.cityLet = cityLet;
    this.dobLtv = dobLtv;
    this.firstNameLet = firstNameLet;
    this.lastNameLet = lastNameLet;
    this.medicationLet = medicationLet;
    this.nestedScrollView = nestedScrollView;
    this.parentsLayout = parentsLayout;
    this.parentsListLayout = parentsListLayout;
    this.progressBar = progressBar;
    this.saveBtn = saveBtn;
    this.stateLet = stateLet;
    this.updateInfoNoteTv = updateInfoNoteTv;
    this.viewsContainer = viewsContainer;
    this.zipLet = zipLet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKidProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKidProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent still lets the inflater create layout params suited to it, while attaching is
    // done by hand on the next line; attachToRoot true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kid_profile, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKidProfileBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a lookup returns null and control breaks out of
    // the block, id still holds the one that failed.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; the return inside
    // it runs only when all twenty child lookups succeed.
    missingId: {
      // Lookups run in the order written and the first miss ends them: if both add_pickup_btn and
      // zip_let are absent, only add_pickup_btn is reported.
      id = R.id.add_parent_btn;
      // findChildViewById searches only the descendants of rootView, so the root's own id is never
      // matched here. The result is cast to the declared widget type on assignment, so a view with
      // this id but another class fails with ClassCastException instead of the missing-view error.
      FrameLayout addParentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addParentBtn == null) {
        break missingId;
      }

      id = R.id.add_pickup_btn;
      FrameLayout addPickupBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPickupBtn == null) {
        break missingId;
      }

      id = R.id.address_let;
      LabeledEditText addressLet = ViewBindings.findChildViewById(rootView, id);
      if (addressLet == null) {
        break missingId;
      }

      id = R.id.allergies_let;
      LabeledEditText allergiesLet = ViewBindings.findChildViewById(rootView, id);
      if (allergiesLet == null) {
        break missingId;
      }

      id = R.id.carers_layout;
      LinearLayout carersLayout = ViewBindings.findChildViewById(rootView, id);
      if (carersLayout == null) {
        break missingId;
      }

      id = R.id.carers_list_layout;
      LinearLayout carersListLayout = ViewBindings.findChildViewById(rootView, id);
      if (carersListLayout == null) {
        break missingId;
      }

      id = R.id.change_avatar_btn;
      FrameLayout changeAvatarBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarBtn == null) {
        break missingId;
      }

      id = R.id.city_let;
      LabeledEditText cityLet = ViewBindings.findChildViewById(rootView, id);
      if (cityLet == null) {
        break missingId;
      }

      id = R.id.dob_ltv;
      LabeledTextView dobLtv = ViewBindings.findChildViewById(rootView, id);
      if (dobLtv == null) {
        break missingId;
      }

      id = R.id.first_name_let;
      LabeledEditText firstNameLet = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLet == null) {
        break missingId;
      }

      id = R.id.last_name_let;
      LabeledEditText lastNameLet = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLet == null) {
        break missingId;
      }

      id = R.id.medication_let;
      LabeledEditText medicationLet = ViewBindings.findChildViewById(rootView, id);
      if (medicationLet == null) {
        break missingId;
      }

      // No lookup is needed because the root fills this field. The cast throws ClassCastException
      // if the layout root is not a NestedScrollView, even after the earlier lookups succeeded.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.parents_layout;
      LinearLayout parentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentsLayout == null) {
        break missingId;
      }

      id = R.id.parents_list_layout;
      LinearLayout parentsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentsListLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.state_let;
      LabeledEditText stateLet = ViewBindings.findChildViewById(rootView, id);
      if (stateLet == null) {
        break missingId;
      }

      id = R.id.update_info_note_tv;
      TextView updateInfoNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoNoteTv == null) {
        break missingId;
      }

      id = R.id.views_container;
      LinearLayout viewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      id = R.id.zip_let;
      LabeledEditText zipLet = ViewBindings.findChildViewById(rootView, id);
      if (zipLet == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and nestedScrollView refer to
      // the same object.
      return new FragmentKidProfileBinding((NestedScrollView) rootView, addParentBtn, addPickupBtn,
          addressLet, allergiesLet, carersLayout, carersListLayout, changeAvatarBtn, cityLet, dobLtv,
          firstNameLet, lastNameLet, medicationLet, nestedScrollView, parentsLayout,
          parentsListLayout, progressBar, saveBtn, stateLet, updateInfoNoteTv, viewsContainer,
          zipLet);
    }
    // getResourceName turns the saved int id into its full resource name for the message; this
    // line is reached only through a break, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here, at bind time, instead of leaving a null field
    // to be found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the screen_edit_kid_profile layout and collects typed references to its form fields,
 * buttons, containers, app bar and scroll view. Control runs from either inflate overload into
 * bind, which resolves each child by id in alphabetical order of the ids and passes the results
 * with the cast root to the private constructor. The root is a CoordinatorLayout held twice,
 * privately for getRoot and publicly as rootView. Any absent child stops binding with a
 * NullPointerException that names the first id not found.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.wefika.flowlayout.FlowLayout;

public final class ScreenEditKidProfileBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The trailing underscore keeps it apart from the public
   * rootView field below, which bind fills with this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final FrameLayout addParentBtn;

  @NonNull
  public final FrameLayout addPickupBtn;

  @NonNull
  public final LabeledEditText addressLet;

  @NonNull
  public final LabeledEditText allergiesLet;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final LinearLayout carersLayout;

  @NonNull
  public final LinearLayout carersListLayout;

  @NonNull
  public final ImageView changePhotoBtn;

  @NonNull
  public final LabeledEditText cityLet;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LabeledSpinner currentRoomSpinner;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final LinearLayout deleteBtnContainer;

  @NonNull
  public final LabeledTextView dobLtv;

  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final LabeledEditText firstNameLet;

  @NonNull
  public final RelativeLayout kidInfoPanel;

  @NonNull
  public final LabeledEditText lastNameLet;

  @NonNull
  public final FrameLayout manageTagsBtn;

  @NonNull
  public final LabeledEditText medicationLet;

  @NonNull
  public final LabeledEditText notesLet;

  @NonNull
  public final LinearLayout parentsLayout;

  @NonNull
  public final LinearLayout parentsListLayout;

  /**
   * Public alias of the root. bind sets it to the same CoordinatorLayout as rootView_, not to a
   * separately looked-up child.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout scheduleContainer;

  @NonNull
  public final FlowLayout scheduleLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LabeledEditText stateLet;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final FlowLayout tagsLayout;

  @NonNull
  public final LabeledEditText zipLet;

  private ScreenEditKidProfileBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull FrameLayout addParentBtn, @NonNull FrameLayout addPickupBtn,
      @NonNull LabeledEditText addressLet, @NonNull LabeledEditText allergiesLet,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView avatarImg,
      @NonNull LinearLayout carersLayout, @NonNull LinearLayout carersListLayout,
      @NonNull ImageView changePhotoBtn, @NonNull LabeledEditText cityLet,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LabeledSpinner currentRoomSpinner, @NonNull TextView deleteBtn,
      @NonNull LinearLayout deleteBtnContainer, @NonNull LabeledTextView dobLtv,
      @NonNull LinearLayout fieldsLayout, @NonNull LabeledEditText firstNameLet,
      @NonNull RelativeLayout kidInfoPanel, @NonNull LabeledEditText lastNameLet,
      @NonNull FrameLayout manageTagsBtn, @NonNull LabeledEditText medicationLet,
      @NonNull LabeledEditText notesLet, @NonNull LinearLayout parentsLayout,
      @NonNull LinearLayout parentsListLayout, @NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout scheduleContainer,
      @NonNull FlowLayout scheduleLayout, @NonNull NestedScrollView scrollView,
      @NonNull LabeledEditText stateLet, @NonNull LinearLayout tagsContainer,
      @NonNull FlowLayout tagsLayout, @NonNull LabeledEditText zipLet) {
    this.rootView_ = rootView_;
    this.addParentBtn = addParentBtn;
    this.addPickupBtn = addPickupBtn;
    this.addressLet = addressLet;
    this.allergiesLet = allergiesLet;
    this.appBarLayout = appBarLayout;
    this.avatarImg = avatarImg;
    this.carersLayout = carersLayout;
    this.carersListLayout = carersListLayout;
    this.changePhotoBtn = changePhotoBtn;
    this.cityLet = cityLet;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.currentRoomSpinner = currentRoomSpinner;
    this.deleteBtn = deleteBtn;
    this.deleteBtnContainer = deleteBtnContainer;
    this.dobLtv = dobLtv;
    this.fieldsLayout = fieldsLayout;
    this.firstNameLet = firstNameLet;
    this.kidInfoPanel = kidInfoPanel;
    this.lastNameLet = lastNameLet;
    this.manageTagsBtn = manageTagsBtn;
    this.medicationLet = medicationLet;
    this.notesLet = notesLet;
    this.parentsLayout = parentsLayout;
    this.parentsListLayout = parentsListLayout;
    this.rootView = rootView;
    this.scheduleContainer = scheduleContainer;
    this.scheduleLayout = scheduleLayout;
    this.scrollView = scrollView;
    this.stateLet = stateLet;
    this.tagsContainer = tagsContainer;
    this.tagsLayout = tagsLayout;
    this.zipLet = zipLet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the private root rather than the public rootView field, though bind sets both to the
    // same object.
    return rootView_;
  }

  @NonNull
  public static ScreenEditKidProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenEditKidProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done separately by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.screen_edit_kid_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so in the attaching case a missing view
    // throws after the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ScreenEditKidProfileBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    // Every lookup sets id first, so at any break id holds the failing view's id. Ids run
    // alphabetically, so if both avatar_img and zip_let are absent, avatar_img is the one named
    // and zip_let is never searched for.
    missingId: {
      id = R.id.add_parent_btn;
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

      id = R.id.app_bar_layout;
      // app_bar_layout and collapsing_toolbar_layout are each searched for from the root, so each
      // is found wherever it sits beneath it rather than through the other.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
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

      id = R.id.change_photo_btn;
      ImageView changePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePhotoBtn == null) {
        break missingId;
      }

      id = R.id.city_let;
      LabeledEditText cityLet = ViewBindings.findChildViewById(rootView, id);
      if (cityLet == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.current_room_spinner;
      LabeledSpinner currentRoomSpinner = ViewBindings.findChildViewById(rootView, id);
      if (currentRoomSpinner == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn_container;
      LinearLayout deleteBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnContainer == null) {
        break missingId;
      }

      id = R.id.dob_ltv;
      LabeledTextView dobLtv = ViewBindings.findChildViewById(rootView, id);
      if (dobLtv == null) {
        break missingId;
      }

      id = R.id.fields_layout;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = R.id.first_name_let;
      LabeledEditText firstNameLet = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLet == null) {
        break missingId;
      }

      id = R.id.kid_info_panel;
      RelativeLayout kidInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (kidInfoPanel == null) {
        break missingId;
      }

      id = R.id.last_name_let;
      LabeledEditText lastNameLet = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLet == null) {
        break missingId;
      }

      id = R.id.manage_tags_btn;
      FrameLayout manageTagsBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageTagsBtn == null) {
        break missingId;
      }

      id = R.id.medication_let;
      LabeledEditText medicationLet = ViewBindings.findChildViewById(rootView, id);
      if (medicationLet == null) {
        break missingId;
      }

      id = R.id.notes_let;
      LabeledEditText notesLet = ViewBindings.findChildViewById(rootView, id);
      if (notesLet == null) {
        break missingId;
      }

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

      // The root is cast here rather than looked up. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException only after the first 24 lookups pass, and any view
      // missing before this point is reported instead.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      // Lookups continue after the cast, so the remaining seven children are still required.
      id = R.id.schedule_container;
      LinearLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.schedule_layout;
      // findChildViewById returns its generic type unchecked, so the declared FlowLayout type must
      // match the view in the layout. Otherwise the assignment fails with ClassCastException
      // rather than the missing-view error.
      FlowLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state_let;
      LabeledEditText stateLet = ViewBindings.findChildViewById(rootView, id);
      if (stateLet == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      FlowLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // zip_let is the last check. Reaching the return means none of the 31 required children was
      // absent.
      id = R.id.zip_let;
      LabeledEditText zipLet = ViewBindings.findChildViewById(rootView, id);
      if (zipLet == null) {
        break missingId;
      }

      // rootView_ is passed twice, once as the private root behind getRoot and once as the public
      // rootView field, so both refer to the same CoordinatorLayout.
      return new ScreenEditKidProfileBinding(rootView_, addParentBtn,
          addPickupBtn, addressLet, allergiesLet, appBarLayout, avatarImg, carersLayout,
          carersListLayout, changePhotoBtn, cityLet, collapsingToolbarLayout, currentRoomSpinner,
          deleteBtn, deleteBtnContainer, dobLtv, fieldsLayout, firstNameLet, kidInfoPanel,
          lastNameLet, manageTagsBtn, medicationLet, notesLet, parentsLayout, parentsListLayout,
          rootView_, scheduleContainer, scheduleLayout, scrollView, stateLet, tagsContainer,
          tagsLayout, zipLet);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so failing on
    // tags_layout yields a message ending in id/tags_layout. The same NullPointerException type is
    // thrown for every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

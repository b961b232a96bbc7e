/*
 * Binds the screen_parent_carer layout to typed references, so screen code can reach each of its
 * views without calling findViewById again. Control runs from either inflate overload into bind,
 * which looks up every required child by resource id and then hands them all to the private
 * constructor. bind fails on the first id it cannot find, so a returned binding always has every
 * field filled. The root CoordinatorLayout is stored twice, in rootView_ for getRoot() and in the
 * public rootView field, and both refer to the same instance.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledKioskCodeView;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;

/**
 * Every field is final and assigned once in the constructor, so a binding is a fixed snapshot of
 * the views found when bind ran and does not follow later changes to the hierarchy.
 */
public final class ScreenParentCarerBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object that bind casts from its argument.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  /**
   * Public view fields are non-null once a binding exists, because bind throws before construction
   * if any lookup returns null.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final LabeledEditText carerPhoneLet;

  @NonNull
  public final LinearLayout carpoolsNoteView;

  @NonNull
  public final ImageView changePhotoBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView deleteBtnEndingText;

  @NonNull
  public final LinearLayout deleteBtnLayout;

  @NonNull
  public final LabeledEditText emailLet;

  @NonNull
  public final LinearLayout emergencyContact;

  @NonNull
  public final MaterialSwitch emergencyContactCheck;

  @NonNull
  public final LabeledEditText firstNameLet;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LabeledKioskCodeView kioskCode;

  @NonNull
  public final LabeledEditText lastNameLet;

  @NonNull
  public final LabeledEditText parentPhoneLet;

  @NonNull
  public final LabeledSpinner parentRelationLs;

  @NonNull
  public final LabeledEditText relationLet;

  /**
   * Refers to the same CoordinatorLayout as rootView_, since bind passes one cast root for both
   * arguments.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sendInviteTv;

  @NonNull
  public final TextView updateInfoNoteTv;

  @NonNull
  public final CardView viewsLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view for null; the
   * constructor only stores them.
   */
  private ScreenParentCarerBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView avatarImg,
      @NonNull LabeledEditText carerPhoneLet, @NonNull LinearLayout carpoolsNoteView,
      @NonNull ImageView changePhotoBtn, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextView deleteBtn, @NonNull TextView deleteBtnEndingText,
      @NonNull LinearLayout deleteBtnLayout, @NonNull LabeledEditText emailLet,
      @NonNull LinearLayout emergencyContact, @NonNull MaterialSwitch emergencyContactCheck,
      @NonNull LabeledEditText firstNameLet, @NonNull FrameLayout headerLayout,
      @NonNull LabeledKioskCodeView kioskCode, @NonNull LabeledEditText lastNameLet,
      @NonNull LabeledEditText parentPhoneLet, @NonNull LabeledSpinner parentRelationLs,
      @NonNull LabeledEditText relationLet, @NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull TextView sendInviteTv,
      @NonNull TextView updateInfoNoteTv, @NonNull CardView viewsLayout) {
    this.rootView_ = rootView_;
    this.appBarLayout = appBarLayout;
    this.avatarImg = avatarImg;
    this.carerPhoneLet = carerPhoneLet;
    this.carpoolsNoteView = carpoolsNoteView;
    this.changePhotoBtn = changePhotoBtn;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.deleteBtn = deleteBtn;
    this.deleteBtnEndingText = deleteBtnEndingText;
    this.deleteBtnLayout = deleteBtnLayout;
    this.emailLet = emailLet;
    this.emergencyContact = emergencyContact;
    this.emergencyContactCheck = emergencyContactCheck;
    this.firstNameLet = firstNameLet;
    this.headerLayout = headerLayout;
    this.kioskCode = kioskCode;
    this.lastNameLet = lastNameLet;
    this.parentPhoneLet = parentPhoneLet;
    this.parentRelationLs = parentRelationLs;
    this.relationLet = relationLet;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.sendInviteTv = sendInviteTv;
    this.updateInfoNoteTv = updateInfoNoteTv;
    this.viewsLayout = viewsLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Satisfies ViewBinding.getRoot(), which callers use, for example, as the content view of an
    // activity.
    return rootView_;
  }

  @NonNull
  public static ScreenParentCarerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenParentCarerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and a non-null parent is used only to build the root's
    // layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.screen_parent_carer, parent, false);
    // When attachToParent is true the parent must be non-null, because the root is added through
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the views are looked up in the freshly inflated root.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root, which must be a CoordinatorLayout that
   * contains every required id; a missing id causes a NullPointerException and a root of another
   * type causes a ClassCastException.
   */
  @NonNull
  public static ScreenParentCarerBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the error at the end; only a run that passes every check reaches the constructor.
    missingId: {
      // Lookups run in a fixed order and each sets id before searching, so when several views are
      // absent the first one in this order is the one reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      // For example, if the layout lacks carer_phone_let, the first two lookups succeed, this one
      // returns null, id stays R.id.carer_phone_let, and the thrown message ends with that entry
      // name.
      id = R.id.carer_phone_let;
      LabeledEditText carerPhoneLet = ViewBindings.findChildViewById(rootView, id);
      if (carerPhoneLet == null) {
        break missingId;
      }

      id = R.id.carpools_note_view;
      LinearLayout carpoolsNoteView = ViewBindings.findChildViewById(rootView, id);
      if (carpoolsNoteView == null) {
        break missingId;
      }

      id = R.id.change_photo_btn;
      ImageView changePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePhotoBtn == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn_ending_text;
      TextView deleteBtnEndingText = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnEndingText == null) {
        break missingId;
      }

      id = R.id.delete_btn_layout;
      LinearLayout deleteBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnLayout == null) {
        break missingId;
      }

      id = R.id.email_let;
      LabeledEditText emailLet = ViewBindings.findChildViewById(rootView, id);
      if (emailLet == null) {
        break missingId;
      }

      id = R.id.emergency_contact;
      LinearLayout emergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContact == null) {
        break missingId;
      }

      id = R.id.emergency_contact_check;
      MaterialSwitch emergencyContactCheck = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactCheck == null) {
        break missingId;
      }

      id = R.id.first_name_let;
      LabeledEditText firstNameLet = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLet == null) {
        break missingId;
      }

      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.kiosk_code;
      LabeledKioskCodeView kioskCode = ViewBindings.findChildViewById(rootView, id);
      if (kioskCode == null) {
        break missingId;
      }

      id = R.id.last_name_let;
      LabeledEditText lastNameLet = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLet == null) {
        break missingId;
      }

      id = R.id.parent_phone_let;
      LabeledEditText parentPhoneLet = ViewBindings.findChildViewById(rootView, id);
      if (parentPhoneLet == null) {
        break missingId;
      }

      id = R.id.parent_relation_ls;
      LabeledSpinner parentRelationLs = ViewBindings.findChildViewById(rootView, id);
      if (parentRelationLs == null) {
        break missingId;
      }

      id = R.id.relation_let;
      LabeledEditText relationLet = ViewBindings.findChildViewById(rootView, id);
      if (relationLet == null) {
        break missingId;
      }

      // The cast comes after eighteen lookups, so a missing id earlier in the order is reported
      // before a wrong root type would be; the root itself is not searched by id.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_invite_tv;
      TextView sendInviteTv = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteTv == null) {
        break missingId;
      }

      id = R.id.update_info_note_tv;
      TextView updateInfoNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoNoteTv == null) {
        break missingId;
      }

      id = R.id.views_layout;
      CardView viewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewsLayout == null) {
        break missingId;
      }

      // The argument is cast again, so rootView_ and rootView receive the same object.
      return new ScreenParentCarerBinding((CoordinatorLayout) rootView, appBarLayout, avatarImg,
          carerPhoneLet, carpoolsNoteView, changePhotoBtn, collapsingToolbarLayout, deleteBtn,
          deleteBtnEndingText, deleteBtnLayout, emailLet, emergencyContact,
          emergencyContactCheck, firstNameLet, headerLayout, kioskCode, lastNameLet,
          parentPhoneLet, parentRelationLs, relationLet, rootView_, scrollView, sendInviteTv,
          updateInfoNoteTv, viewsLayout);
    }
    // getResourceName turns the numeric id into a readable name in the form package:id/entry, so
    // the message shows the missing view's entry name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown only on this fall-through path, never after a successful return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

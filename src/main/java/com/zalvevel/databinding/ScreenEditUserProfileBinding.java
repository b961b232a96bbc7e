/*
 * Gives typed access to the views of the screen_edit_user_profile layout, so callers don't have to
 * look each one up by id. The inflate methods build the view tree from that layout, optionally add
 * it to a parent, and pass the root to bind; bind can also be called directly on a tree that is
 * already inflated. bind finds each required child by id in a fixed order, casts the root to
 * CoordinatorLayout, and passes everything to the private constructor, which stores the results in
 * final fields. If a lookup comes back null, bind stops at that point and throws a
 * NullPointerException naming the id it was looking for. After construction the object holds no
 * mutable state, and getRoot returns the same root object as the public rootView field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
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
import com.zalvevel.custom_widgets.labeled.LabeledMfaView;

/**
 * The constructor is private, so bind is the only way to get an instance. Each binding holds final
 * references into one inflated tree, so working with a different tree needs a new call to bind
 * rather than reuse of this object.
 */
public final class ScreenEditUserProfileBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same cast root for this field and for the public rootView
   * field, so the two always refer to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  /**
   * The public view fields are in alphabetical order, and bind looks them up in that same order.
   * That order decides which id is reported when several views are missing: only the first gap is
   * found, and later views are never checked.
   */
  @NonNull
  public final TextView accountDeleteRequest;

  @NonNull
  public final LinearLayout accountDeleteRequestPanel;

  @NonNull
  public final TextView addMfaMethodsBtn;

  @NonNull
  public final TextView allMfaMethodsNoteTv;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarImg;

  /**
   * Each AppCompatCheckBox field here has a LinearLayout field with the same prefix and the suffix
   * Panel. bind looks up the check's id just before its panel's id, so if both are missing from
   * the layout, the check's id is the one named in the error.
   */
  @NonNull
  public final AppCompatCheckBox bathroomCheck;

  @NonNull
  public final LinearLayout bathroomPanel;

  @NonNull
  public final ImageView changePhotoBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * LabeledEditText is a project widget. The generic lookup in bind casts to it at the assignment,
   * so a view with this id but another class throws ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public final LabeledEditText emailLet;

  @NonNull
  public final AppCompatCheckBox emailSisoMessagesCheck;

  @NonNull
  public final LinearLayout emailSisoMessagesPanel;

  @NonNull
  public final AppCompatCheckBox emailStaffMessagesCheck;

  @NonNull
  public final LinearLayout emailStaffMessagesPanel;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final AppCompatCheckBox mealsBottleCheck;

  @NonNull
  public final LinearLayout mealsBottlePanel;

  @NonNull
  public final AppCompatCheckBox medsIncidentCheck;

  @NonNull
  public final LinearLayout medsIncidentPanel;

  @NonNull
  public final TextView methodDescTv;

  @NonNull
  public final TextView methodTv;

  @NonNull
  public final LabeledMfaView mfaAuthenticatorApp;

  @NonNull
  public final LabeledMfaView mfaEmail;

  /**
   * This toggle is a MaterialSwitch, while every other field ending in Check is an
   * AppCompatCheckBox. CompoundButton is the type both share, so shared checked-state handling has
   * to be written against that type to cover all of them.
   */
  @NonNull
  public final MaterialSwitch mfaEnabledCheck;

  @NonNull
  public final LinearLayout mfaLayout;

  @NonNull
  public final RelativeLayout mfaMethodLayout;

  @NonNull
  public final LabeledMfaView mfaSms;

  @NonNull
  public final LabeledEditText nameLet;

  @NonNull
  public final AppCompatCheckBox napsMoodCheck;

  @NonNull
  public final LinearLayout napsMoodPanel;

  @NonNull
  public final AppCompatCheckBox notesLearningCheck;

  @NonNull
  public final LinearLayout notesLearningPanel;

  @NonNull
  public final AppCompatCheckBox parentMessagesCheck;

  @NonNull
  public final LinearLayout parentMessagesPanel;

  @NonNull
  public final LabeledEditText phoneLet;

  @NonNull
  public final AppCompatCheckBox photosVideosCheck;

  @NonNull
  public final LinearLayout photosVideosPanel;

  @NonNull
  public final TextView pinDescriptionTv;

  @NonNull
  public final LabeledEditText pinLet;

  @NonNull
  public final AppCompatCheckBox pushEventsCheck;

  @NonNull
  public final LinearLayout pushEventsPanel;

  @NonNull
  public final AppCompatCheckBox pushParentSisoCheck;

  @NonNull
  public final LinearLayout pushParentSisoPanel;

  @NonNull
  public final AppCompatCheckBox pushSisoMessagesCheck;

  @NonNull
  public final LinearLayout pushSisoMessagesPanel;

  /**
   * Public alias of the root view. It is never looked up by id; bind fills it with the cast
   * CoordinatorLayout, so this field can't trigger the missing-view error.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatCheckBox staffMessagesCheck;

  @NonNull
  public final LinearLayout staffMessagesPanel;

  @NonNull
  public final AppCompatCheckBox transfersCheck;

  @NonNull
  public final LinearLayout transfersPanel;

  @NonNull
  public final TextView twoStepDescription;

  /**
   * The last view bind looks up. Once it is found, all 54 id lookups have succeeded and the
   * constructor runs.
   */
  @NonNull
  public final CardView viewsLayout;

  private ScreenEditUserProfileBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull TextView accountDeleteRequest, @NonNull LinearLayout accountDeleteRequestPanel,
      @NonNull TextView addMfaMethodsBtn, @NonNull TextView allMfaMethodsNoteTv,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView avatarImg,
      @NonNull AppCompatCheckBox bathroomCheck, @NonNull LinearLayout bathroomPanel,
      @NonNull ImageView changePhotoBtn, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout contentLayout, @NonNull LabeledEditText emailLet,
      @NonNull AppCompatCheckBox emailSisoMessagesCheck,
      @NonNull LinearLayout emailSisoMessagesPanel,
      @NonNull AppCompatCheckBox emailStaffMessagesCheck,
      @NonNull LinearLayout emailStaffMessagesPanel, @NonNull FrameLayout headerLayout,
      @NonNull AppCompatCheckBox mealsBottleCheck, @NonNull LinearLayout mealsBottlePanel,
      @NonNull AppCompatCheckBox medsIncidentCheck, @NonNull LinearLayout medsIncidentPanel,
      @NonNull TextView methodDescTv, @NonNull TextView methodTv,
      @NonNull LabeledMfaView mfaAuthenticatorApp, @NonNull LabeledMfaView mfaEmail,
      @NonNull MaterialSwitch mfaEnabledCheck, @NonNull LinearLayout mfaLayout,
      @NonNull RelativeLayout mfaMethodLayout, @NonNull LabeledMfaView mfaSms,
      @NonNull LabeledEditText nameLet, @NonNull AppCompatCheckBox napsMoodCheck,
      @NonNull LinearLayout napsMoodPanel, @NonNull AppCompatCheckBox notesLearningCheck,
      @NonNull LinearLayout notesLearningPanel, @NonNull AppCompatCheckBox parentMessagesCheck,
      @NonNull LinearLayout parentMessagesPanel, @NonNull LabeledEditText phoneLet,
      @NonNull AppCompatCheckBox photosVideosCheck, @NonNull LinearLayout photosVideosPanel,
      @NonNull TextView pinDescriptionTv, @NonNull LabeledEditText pinLet,
      @NonNull AppCompatCheckBox pushEventsCheck, @NonNull LinearLayout pushEventsPanel,
      @NonNull AppCompatCheckBox pushParentSisoCheck,
      @NonNull LinearLayout pushParentSisoPanel, @NonNull AppCompatCheckBox pushSisoMessagesCheck,
      @NonNull LinearLayout pushSisoMessagesPanel, @NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatCheckBox staffMessagesCheck, @NonNull LinearLayout staffMessagesPanel,
      @NonNull AppCompatCheckBox transfersCheck, @NonNull LinearLayout transfersPanel,
      @NonNull TextView twoStepDescription, @NonNull CardView viewsLayout) {
    this.rootView_ = rootView_;
    this.accountDeleteRequest = accountDeleteRequest;
    this.accountDeleteRequestPanel = accountDeleteRequestPanel;
    this.addMfaMethodsBtn = addMfaMethodsBtn;
    this.allMfaMethodsNoteTv = allMfaMethodsNoteTv;
    this.appBarLayout = appBarLayout;
    this.avatarImg = avatarImg;
    this.bathroomCheck = bathroomCheck;
    this.bathroomPanel = bathroomPanel;
    this.changePhotoBtn = changePhotoBtn;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentLayout = contentLayout;
    this.emailLet = emailLet;
    this.emailSisoMessagesCheck = emailSisoMessagesCheck;
    this.emailSisoMessagesPanel = emailSisoMessagesPanel;
    this.emailStaffMessagesCheck = emailStaffMessagesCheck;
    this.emailStaffMessagesPanel = emailStaffMessagesPanel;
    this.headerLayout = headerLayout;
    this.mealsBottleCheck = mealsBottleCheck;
    this.mealsBottlePanel = mealsBottlePanel;
    this.medsIncidentCheck = medsIncidentCheck;
    this.medsIncidentPanel = medsIncidentPanel;
    this.methodDescTv = methodDescTv;
    this.methodTv = methodTv;
    this.mfaAuthenticatorApp = mfaAuthenticatorApp;
    this.mfaEmail = mfaEmail;
    this.mfaEnabledCheck = mfaEnabledCheck;
    this.mfaLayout = mfaLayout;
    this.mfaMethodLayout = mfaMethodLayout;
    this.mfaSms = mfaSms;
    this.nameLet = nameLet;
    this.napsMoodCheck = napsMoodCheck;
    this.napsMoodPanel = napsMoodPanel;
    this.notesLearningCheck = notesLearningCheck;
    this.notesLearningPanel = notesLearningPanel;
    this.parentMessagesCheck = parentMessagesCheck;
    this.parentMessagesPanel = parentMessagesPanel;
    this.phoneLet = phoneLet;
    this.photosVideosCheck = photosVideosCheck;
    this.photosVideosPanel = photosVideosPanel;
    this.pinDescriptionTv = pinDescriptionTv;
    this.pinLet = pinLet;
    this.pushEventsCheck = pushEventsCheck;
    this.pushEventsPanel = pushEventsPanel;
    this.pushParentSisoCheck = pushParentSisoCheck;
    this.pushParentSisoPanel = pushParentSisoPanel;
    this.pushSisoMessagesCheck = pushSisoMessagesCheck;
    this.pushSisoMessagesPanel = pushSisoMessagesPanel;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.staffMessagesCheck = staffMessagesCheck;
    this.staffMessagesPanel = staffMessagesPanel;
    this.transfersCheck = transfersCheck;
    this.transfersPanel = transfersPanel;
    this.twoStepDescription = twoStepDescription;
    this.viewsLayout = viewsLayout;
  }

  /**
   * Returns the root cast in bind, so callers get a CoordinatorLayout without casting it
   * themselves.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes a null parent and no attaching. With no parent, the inflater ignores the layout_
   * attributes on the XML root, and the root gets layout parameters only when a caller later adds
   * it to a container.
   */
  @NonNull
  public static ScreenEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used to build proper layout parameters for the root. parent may be
   * null only when attachToParent is false.
   */
  @NonNull
  public static ScreenEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. With true, inflate
    // would return the parent instead of the layout root, and bind would then cast and search the
    // wrong view.
    View root = inflater.inflate(R.layout.screen_edit_user_profile, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand, after inflation. With attachToParent true and a null
      // parent, this call throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a CoordinatorLayout and whose descendants include every
   * required id. The lookups stop at the first miss, so a single call reports at most one missing
   * view.
   */
  @NonNull
  public static ScreenEditUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any null check jumps past the end of this labeled block to the error code
    // below. The success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no view has the id.
      id = R.id.account_delete_request;
      TextView accountDeleteRequest = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteRequest == null) {
        break missingId;
      }

      id = R.id.account_delete_request_panel;
      LinearLayout accountDeleteRequestPanel = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteRequestPanel == null) {
        break missingId;
      }

      id = R.id.add_mfa_methods_btn;
      TextView addMfaMethodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMfaMethodsBtn == null) {
        break missingId;
      }

      id = R.id.all_mfa_methods_note_tv;
      TextView allMfaMethodsNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (allMfaMethodsNoteTv == null) {
        break missingId;
      }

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

      // Example of the check-then-panel order: if the layout lacks both bathroom ids, the break
      // happens here with id set to R.id.bathroom_check, and R.id.bathroom_panel is never
      // examined.
      id = R.id.bathroom_check;
      AppCompatCheckBox bathroomCheck = ViewBindings.findChildViewById(rootView, id);
      if (bathroomCheck == null) {
        break missingId;
      }

      id = R.id.bathroom_panel;
      LinearLayout bathroomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bathroomPanel == null) {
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

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.email_let;
      LabeledEditText emailLet = ViewBindings.findChildViewById(rootView, id);
      if (emailLet == null) {
        break missingId;
      }

      id = R.id.email_siso_messages_check;
      AppCompatCheckBox emailSisoMessagesCheck = ViewBindings.findChildViewById(rootView, id);
      if (emailSisoMessagesCheck == null) {
        break missingId;
      }

      id = R.id.email_siso_messages_panel;
      LinearLayout emailSisoMessagesPanel = ViewBindings.findChildViewById(rootView, id);
      if (emailSisoMessagesPanel == null) {
        break missingId;
      }

      id = R.id.email_staff_messages_check;
      AppCompatCheckBox emailStaffMessagesCheck = ViewBindings.findChildViewById(rootView, id);
      if (emailStaffMessagesCheck == null) {
        break missingId;
      }

      id = R.id.email_staff_messages_panel;
      LinearLayout emailStaffMessagesPanel = ViewBindings.findChildViewById(rootView, id);
      if (emailStaffMessagesPanel == null) {
        break missingId;
      }

      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.meals_bottle_check;
      AppCompatCheckBox mealsBottleCheck = ViewBindings.findChildViewById(rootView, id);
      if (mealsBottleCheck == null) {
        break missingId;
      }

      id = R.id.meals_bottle_panel;
      LinearLayout mealsBottlePanel = ViewBindings.findChildViewById(rootView, id);
      if (mealsBottlePanel == null) {
        break missingId;
      }

      id = R.id.meds_incident_check;
      AppCompatCheckBox medsIncidentCheck = ViewBindings.findChildViewById(rootView, id);
      if (medsIncidentCheck == null) {
        break missingId;
      }

      id = R.id.meds_incident_panel;
      LinearLayout medsIncidentPanel = ViewBindings.findChildViewById(rootView, id);
      if (medsIncidentPanel == null) {
        break missingId;
      }

      id = R.id.method_desc_tv;
      TextView methodDescTv = ViewBindings.findChildViewById(rootView, id);
      if (methodDescTv == null) {
        break missingId;
      }

      id = R.id.method_tv;
      TextView methodTv = ViewBindings.findChildViewById(rootView, id);
      if (methodTv == null) {
        break missingId;
      }

      id = R.id.mfa_authenticator_app;
      LabeledMfaView mfaAuthenticatorApp = ViewBindings.findChildViewById(rootView, id);
      if (mfaAuthenticatorApp == null) {
        break missingId;
      }

      id = R.id.mfa_email;
      LabeledMfaView mfaEmail = ViewBindings.findChildViewById(rootView, id);
      if (mfaEmail == null) {
        break missingId;
      }

      id = R.id.mfa_enabled_check;
      MaterialSwitch mfaEnabledCheck = ViewBindings.findChildViewById(rootView, id);
      if (mfaEnabledCheck == null) {
        break missingId;
      }

      id = R.id.mfa_layout;
      LinearLayout mfaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfaLayout == null) {
        break missingId;
      }

      id = R.id.mfa_method_layout;
      RelativeLayout mfaMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfaMethodLayout == null) {
        break missingId;
      }

      id = R.id.mfa_sms;
      LabeledMfaView mfaSms = ViewBindings.findChildViewById(rootView, id);
      if (mfaSms == null) {
        break missingId;
      }

      id = R.id.name_let;
      LabeledEditText nameLet = ViewBindings.findChildViewById(rootView, id);
      if (nameLet == null) {
        break missingId;
      }

      id = R.id.naps_mood_check;
      AppCompatCheckBox napsMoodCheck = ViewBindings.findChildViewById(rootView, id);
      if (napsMoodCheck == null) {
        break missingId;
      }

      id = R.id.naps_mood_panel;
      LinearLayout napsMoodPanel = ViewBindings.findChildViewById(rootView, id);
      if (napsMoodPanel == null) {
        break missingId;
      }

      id = R.id.notes_learning_check;
      AppCompatCheckBox notesLearningCheck = ViewBindings.findChildViewById(rootView, id);
      if (notesLearningCheck == null) {
        break missingId;
      }

      id = R.id.notes_learning_panel;
      LinearLayout notesLearningPanel = ViewBindings.findChildViewById(rootView, id);
      if (notesLearningPanel == null) {
        break missingId;
      }

      id = R.id.parent_messages_check;
      AppCompatCheckBox parentMessagesCheck = ViewBindings.findChildViewById(rootView, id);
      if (parentMessagesCheck == null) {
        break missingId;
      }

      id = R.id.parent_messages_panel;
      LinearLayout parentMessagesPanel = ViewBindings.findChildViewById(rootView, id);
      if (parentMessagesPanel == null) {
        break missingId;
      }

      id = R.id.phone_let;
      LabeledEditText phoneLet = ViewBindings.findChildViewById(rootView, id);
      if (phoneLet == null) {
        break missingId;
      }

      id = R.id.photos_videos_check;
      AppCompatCheckBox photosVideosCheck = ViewBindings.findChildViewById(rootView, id);
      if (photosVideosCheck == null) {
        break missingId;
      }

      id = R.id.photos_videos_panel;
      LinearLayout photosVideosPanel = ViewBindings.findChildViewById(rootView, id);
      if (photosVideosPanel == null) {
        break missingId;
      }

      id = R.id.pin_description_tv;
      TextView pinDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (pinDescriptionTv == null) {
        break missingId;
      }

      id = R.id.pin_let;
      LabeledEditText pinLet = ViewBindings.findChildViewById(rootView, id);
      if (pinLet == null) {
        break missingId;
      }

      id = R.id.push_events_check;
      AppCompatCheckBox pushEventsCheck = ViewBindings.findChildViewById(rootView, id);
      if (pushEventsCheck == null) {
        break missingId;
      }

      id = R.id.push_events_panel;
      LinearLayout pushEventsPanel = ViewBindings.findChildViewById(rootView, id);
      if (pushEventsPanel == null) {
        break missingId;
      }

      id = R.id.push_parent_siso_check;
      AppCompatCheckBox pushParentSisoCheck = ViewBindings.findChildViewById(rootView, id);
      if (pushParentSisoCheck == null) {
        break missingId;
      }

      id = R.id.push_parent_siso_panel;
      LinearLayout pushParentSisoPanel = ViewBindings.findChildViewById(rootView, id);
      if (pushParentSisoPanel == null) {
        break missingId;
      }

      id = R.id.push_siso_messages_check;
      AppCompatCheckBox pushSisoMessagesCheck = ViewBindings.findChildViewById(rootView, id);
      if (pushSisoMessagesCheck == null) {
        break missingId;
      }

      id = R.id.push_siso_messages_panel;
      LinearLayout pushSisoMessagesPanel = ViewBindings.findChildViewById(rootView, id);
      if (pushSisoMessagesPanel == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, after the first 47 lookups have passed. If
      // the root is not a CoordinatorLayout, a ClassCastException escapes at this point, and none
      // of the remaining lookups from scroll_view through views_layout run.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.staff_messages_check;
      AppCompatCheckBox staffMessagesCheck = ViewBindings.findChildViewById(rootView, id);
      if (staffMessagesCheck == null) {
        break missingId;
      }

      id = R.id.staff_messages_panel;
      LinearLayout staffMessagesPanel = ViewBindings.findChildViewById(rootView, id);
      if (staffMessagesPanel == null) {
        break missingId;
      }

      id = R.id.transfers_check;
      AppCompatCheckBox transfersCheck = ViewBindings.findChildViewById(rootView, id);
      if (transfersCheck == null) {
        break missingId;
      }

      id = R.id.transfers_panel;
      LinearLayout transfersPanel = ViewBindings.findChildViewById(rootView, id);
      if (transfersPanel == null) {
        break missingId;
      }

      id = R.id.two_step_description;
      TextView twoStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (twoStepDescription == null) {
        break missingId;
      }

      id = R.id.views_layout;
      CardView viewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewsLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. rootView_ is passed
      // twice, once for the private root field and once for the public rootView field, which is
      // what makes the two identical.
      return new ScreenEditUserProfileBinding(rootView_, accountDeleteRequest,
          accountDeleteRequestPanel, addMfaMethodsBtn, allMfaMethodsNoteTv, appBarLayout,
          avatarImg, bathroomCheck, bathroomPanel, changePhotoBtn, collapsingToolbarLayout,
          contentLayout, emailLet, emailSisoMessagesCheck, emailSisoMessagesPanel,
          emailStaffMessagesCheck, emailStaffMessagesPanel, headerLayout, mealsBottleCheck,
          mealsBottlePanel, medsIncidentCheck, medsIncidentPanel, methodDescTv, methodTv,
          mfaAuthenticatorApp, mfaEmail, mfaEnabledCheck, mfaLayout, mfaMethodLayout, mfaSms,
          nameLet, napsMoodCheck, napsMoodPanel, notesLearningCheck, notesLearningPanel,
          parentMessagesCheck, parentMessagesPanel, phoneLet, photosVideosCheck, photosVideosPanel,
          pinDescriptionTv, pinLet, pushEventsCheck, pushEventsPanel, pushParentSisoCheck,
          pushParentSisoPanel, pushSisoMessagesCheck, pushSisoMessagesPanel, rootView_, scrollView,
          staffMessagesCheck, staffMessagesPanel, transfersCheck, transfersPanel, twoStepDescription,
          viewsLayout);
    }
    // Reached only through a break, so id still holds the id assigned just before the failed
    // lookup. For example, if the layout lacks mfa_email, getResourceName returns a name of the
    // form package:id/mfa_email, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of bind, or of either inflate method. When inflate throws, the root may
    // already have been added to the parent, because the attach step runs before bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

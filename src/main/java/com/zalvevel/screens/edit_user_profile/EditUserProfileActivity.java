/*
 * Shows and edits the signed-in user's profile: name, phone, notification checkboxes, profile
 * picture and multi-factor authentication methods. onCreate gets the view model, calls init, then
 * sets up views, click listeners and LiveData observers, and those observers redraw the form when
 * user or authenticator data arrives. Saving starts from the Save menu item, which validates the
 * fields, builds a request from the current view state and hands it to the view model; the
 * profile-edited event then closes the screen with RESULT_OK. A picture change runs from camera or
 * gallery to cropping to upload through onActivityResult, and profileImageFile carries the file
 * between those callbacks. The MFA switch listener is detached whenever the code sets the switch
 * itself, so only user taps reach the view model.
 */
package com.zalvevel.screens.edit_user_profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;

import com.canhub.cropper.CropImage;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenEditUserProfileBinding;
import com.zalvevel.network.models.Authenticator;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_EditUser;
import com.zalvevel.screens.mfa.ChooseMethodActivity;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CameraAvailabilityHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.CropImageHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.FilesHelper;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ScreenHelpers;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.kt_helpers.CropResultAccessor;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import java.io.File;

/**
 * Also acts as the listener for the profile-picture reminder dialog and the MFA
 * delete-confirmation dialog, whose callbacks come back through profilePicReminderWasRead and
 * onDeleteMfaMethod.
 */
public class EditUserProfileActivity extends BaseActivity
    implements ProfilePicReminderDialog.Listener, MfaMethodConfirmDeleteDialog.Listener {
  // Constants
  private static final int MAX_MFA_METHODS_COUNT = 3;

  // Request codes
  private static final int REQUEST_ADD_MFA_METHOD = 9595;

  // Views
  private ScreenEditUserProfileBinding binding;

  // Other stuff
  private EditUserProfileActivityVM viewModel;
  /**
   * Both progress dialogs are created once in setUpVmObservers and then shown or dismissed as the
   * view model's loading and saving flags change.
   */
  private ProgressDialog loadingProgressDialog;
  private ProgressDialog savingProgressDialog;
  /**
   * Kept as a field because the camera result arrives in a later callback. takePhoto sets it
   * before capture, and a successful crop replaces it with the cropped file that gets uploaded.
   */
  private File profileImageFile;
  /**
   * Tracks the shown tooltip so that tapping the same anchor again closes it instead of opening a
   * second one.
   */
  private ToolTipsManager toolTipsManager;

  //region Life cycle

  public static Intent getIntent(Context context) {
    // The screen calls setResult(RESULT_OK) after a profile save or a picture upload, so a caller
    // that starts it for a result can tell when data changed.
    return new Intent(context, EditUserProfileActivity.class);
  }

  @Override
  protected void setUpViewBinding() {
    binding = ScreenEditUserProfileBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  @Override
  protected void onCreate(Bundle savedInstanceBundle) {
    super.onCreate(savedInstanceBundle);

    // Set up the toolTips manager.
    toolTipsManager = new ToolTipsManager();

    // viewModel must be assigned before setUpViews, because setUpRoleSpecificViews calls
    // transfersDisabled() and the observers read the view model's LiveData.
    viewModel = ViewModelProviders.of(self).get(EditUserProfileActivityVM.class);
    viewModel.init();

    setUpViews();
  }

  @Override
  protected void onDestroy() {
    // Dismissing the dialogs before destruction keeps a dialog that is still showing from
    // outliving its window when the screen finishes mid-load or mid-save.
    if (loadingProgressDialog != null) loadingProgressDialog.dismiss();
    if (savingProgressDialog != null) savingProgressDialog.dismiss();
    super.onDestroy();
  }

  @Override protected void onActivityResult(
      int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only successful results are handled. A cancelled camera, gallery, crop or MFA flow changes
    // nothing, and profileImageFile keeps its last value.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // Cropping finished.
        case CropImageHelper.CROP_REQUEST_CODE:
          // Nothing is uploaded if the crop result is missing or its path is empty.
          CropImage.ActivityResult cropResult = data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
          if (cropResult != null) {
            String filePath = CropResultAccessor.Companion.getUriFilePath(self, cropResult);

            if (!TextUtils.isEmpty(filePath)) {
              profileImageFile = new File(filePath);
              viewModel.uploadProfilePic(profileImageFile);
            }
          }

          break;

        // Photo taken with the camera.
        case IntentsHelper.REQUEST_CAPTURE_IMAGE:
          // The camera writes into the file created in takePhoto, so cropping starts from that
          // same file.
          if (profileImageFile != null) {
            CropImageHelper.startProfilePicCropping(self, profileImageFile);
          }

          break;

        // Image picked from the gallery.
        case IntentsHelper.REQUEST_PICK_IMAGE:
          // The gallery returns a content Uri in the intent data rather than a file, so cropping
          // starts from the Uri.
          CropImageHelper.startProfilePicCropping(self, data.getData());

          break;

        case REQUEST_ADD_MFA_METHOD:
          // Tells the view model that a method was added through ChooseMethodActivity.
          viewModel.onNewMfaMethod();

          break;
      }
    }
  }

  //endregion

  //region ProfilePicReminderDialog

  @Override public void profilePicReminderWasRead() {
    // Reached in the parent app after the reminder dialog. The popup is anchored to the avatar
    // image whichever view was tapped.
    showProfilePicPopupMenu(binding.avatarImg);
  }

  //endregion

  //region Menu

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.save, menu);

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The keyboard is hidden first. fieldsValid marks every bad field before returning, and the
    // request goes out only if both checks pass; the item is still passed on to super.
    if (item.getItemId() == R.id.menu_save) {
      SoftKeyboardHelper.hide(binding.rootView);

      if (fieldsValid()) {
        Request_EditUser body = composeRequestBody();
        viewModel.editUserProfile(body);
      }
    }

    return super.onOptionsItemSelected(item);
  }

  //endregion

  //region Set up methods

  private void setUpViews() {
    // Email and PIN are always read-only here. Name and phone also become read-only when
    // isPeEnabled is true.
    binding.emailLet.setEditable(false);
    binding.pinLet.setEditable(false);

    if (UserDataStorage.isPeEnabled()) {
      binding.nameLet.setEditable(false);
      binding.phoneLet.setEditable(false);
    }

    // This only ever shows the MFA section; when the flag is off, it keeps the visibility set in
    // the layout.
    if (FeatureFlagHelper.getInstance().checkFeatureFlag("multi-factor-auth")) {
      binding.mfaLayout.setVisibility(View.VISIBLE);
    }

    setUpRoleSpecificViews();
    setUpOnClickListeners();
    setUpVmObservers();
    setUpGestureNavInsetsListener(binding.contentLayout);
  }

  private void setUpOnClickListeners() {
    // One listener serves both the avatar and the change-photo button. The parent app shows a
    // reminder dialog first, while other apps open the popup anchored to the tapped view.
    View.OnClickListener pictureOptionsClickListener = view -> {
      if (UserDataStorage.isParentApp()) {
        ProfilePicReminderDialog.show(self, false);
      } else {
        showProfilePicPopupMenu(view);
      }
    };

    binding.avatarImg.setOnClickListener(pictureOptionsClickListener);
    binding.changePhotoBtn.setOnClickListener(pictureOptionsClickListener);

    binding.accountDeleteRequest.setOnClickListener(v -> {
      Intent webPageIntent =
          WebPageActivity.getIntent(self, WebPageActivity.Target.REQUEST_ACCOUNT_DELETE);
      startActivity(webPageIntent);
    });
  }

  private void setUpVmObservers() {
    // The header and fields stay hidden while the user is null and are filled once a user arrives.
    viewModel.getUser().observe(self, user -> {
      ViewHelpers.setVisibility(user == null ? View.GONE : View.VISIBLE,
          binding.headerLayout, binding.viewsLayout);

      if (user != null) {
        drawUserProfileData(user);
      }
    });

    viewModel.getAuthenticators().observe(self, authenticators -> {
      // A null value leaves the MFA views as they were last drawn.
      if (authenticators != null) {
        drawMfaViews(authenticators);
      }
    });

    loadingProgressDialog =
        ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
    viewModel.getIsLoading().observe(self, isLoading -> {
      // A null flag counts as false, so the dialog is dismissed.
      if (isLoading != null && isLoading) {
        loadingProgressDialog.show();
      } else {
        loadingProgressDialog.dismiss();
      }
    });

    savingProgressDialog =
        ProgressDialogsHelper.create(self, R.string.progress_dialogs_saving);
    viewModel.getIsSaving().observe(self, isSaving -> {
      if (isSaving != null && isSaving) {
        savingProgressDialog.show();
      } else {
        savingProgressDialog.dismiss();
      }
    });

    // Any emission closes the screen with RESULT_OK; the emitted value itself is ignored.
    viewModel.getProfileEdited().observe(self, profileEdited -> {
      setResult(RESULT_OK);
      finish();
    });

    // The new picture is shown at once and RESULT_OK is set without closing, so the caller sees a
    // change even if the user then leaves without saving.
    viewModel.getProfilePicUrl().observe(self, url -> {
      AvatarsHelper.load(binding.avatarImg, url);
      setResult(RESULT_OK);
    });

    viewModel.getShouldResetMfaSwitch().observeEvent(self, isReset -> {
      // The listener is removed before setChecked(false) so this reset does not send
      // onMfaSwitchValue(false) back to the view model. It is then reattached, and the warning
      // toast explains why the switch turned off.
      binding.mfaEnabledCheck.setOnCheckedChangeListener(null);
      binding.mfaEnabledCheck.setChecked(false);
      setMfaSwitchListener();

      ToastsHelper.showCustom(
          self, R.string.screen_edit_user_profile_cant_turn_on_mfa, InfoMessageView.Type.WARNING);
    });

    viewModel.getShowMfaToggleToast().observeEvent(self, isEnabled -> {
      showMfaToggleToast(isEnabled);
    });
  }

  private void showProfilePicPopupMenu(View v) {
    PopupMenu popup = new PopupMenu(self, v);
    popup.inflate(R.menu.change_photo);
    popup.setOnMenuItemClickListener(item -> {
      int itemId = item.getItemId();

      // If no camera is available, a toast is shown and false is returned so the click counts as
      // unhandled. Unknown item ids also return false.
      if (itemId == R.id.change_photo_camera) {
        if (CameraAvailabilityHelper.isCameraAvailable(self)) {
          takePhoto();
        } else {
          CameraAvailabilityHelper.noCameraToast(self);

          return false;
        }

        return true;
      }

      if (itemId == R.id.change_photo_gallery) {
        openGallery();

        return true;
      }

      return false;
    });

    popup.show();
  }

  private Request_EditUser composeRequestBody() {
    // Name and phone are always sent, even when their fields are read-only. Settings are filled
    // only once a user has loaded; otherwise a freshly constructed Settings object is sent as is.
    Request_EditUser body = new Request_EditUser();
    body.setName(binding.nameLet.getText());
    body.setPhone(binding.phoneLet.getText());


    User.Settings settings = new User.Settings();

    User user = viewModel.getUser().getValue();
    if (user != null) {
      if (UserDataStorage.isParentApp()) {
        settings.setParentPushNotification_StaffMessages(binding.staffMessagesCheck.isChecked());

        settings.setParentPushNotification_Siso(binding.pushSisoMessagesCheck.isChecked());
        settings.setParentPushNotification_Events(binding.pushEventsCheck.isChecked());
        settings.setParentEmailNotification_Siso(binding.emailSisoMessagesCheck.isChecked());
        settings.setParentEmailNotification_StaffMessages(
            binding.emailStaffMessagesCheck.isChecked());

        // When transfers are disabled, the transfer setting is not touched and keeps the value new
        // User.Settings() gave it.
        if (!viewModel.transfersDisabled()) {
          settings.setParentPushNotification_Transfer(binding.transfersCheck.isChecked());
        }

        settings.setParentPushNotification_PhotosVideos(binding.photosVideosCheck.isChecked());
        settings.setParentPushNotification_NotesLearning(binding.notesLearningCheck.isChecked());
        settings.setParentPushNotification_NapsMood(binding.napsMoodCheck.isChecked());
        settings.setParentPushNotification_MealsBottle(binding.mealsBottleCheck.isChecked());
        settings.setParentPushNotification_MedsIncident(binding.medsIncidentCheck.isChecked());
        settings.setParentPushNotification_Bathroom(binding.bathroomCheck.isChecked());
      } else {
        settings.setTeacherPushNotification_ParentMessages(
            binding.parentMessagesCheck.isChecked());
        settings.setTeacherPushNotification_StaffMessages(binding.staffMessagesCheck.isChecked());
        settings.setTeacherPushNotification_ParentSiso(binding.pushParentSisoCheck.isChecked());

        settings.setTeacherEmailNotification_StaffMessages(
            binding.emailStaffMessagesCheck.isChecked());
      }
    }

    body.setSettings(settings);

    return body;
  }

  private void drawUserProfileData(User user) {
    // A current_role of "carer" selects the parent checkboxes and the carer PIN, and the PIN is
    // set only if a carer object is present. Any other role reads the teacher settings and the
    // teacher PIN.
    AvatarsHelper.load(binding.avatarImg, user);

    binding.nameLet.setText(user.getName());
    binding.phoneLet.setText(user.getPhone());
    binding.emailLet.setText(user.getEmail());

    if (user.getCurrent_role().equals("carer")) {
      drawParentSettings(user.getSettings());

      CarerFull carer = user.getCarer();
      if (carer != null) {
        binding.pinLet.setText(carer.getPin());
      }
    } else {
      drawTeacherSettings(user.getSettings());

      binding.pinLet.setText(user.getTeacher().getPin());
    }
  }

  private void drawTeacherSettings(User.Settings userSettings) {
    // With null settings, the checkboxes keep their current state. staffMessagesCheck and
    // emailStaffMessagesCheck are the same views that drawParentSettings uses.
    if (userSettings == null) {
      return;
    }

    binding.parentMessagesCheck.setChecked(userSettings.getTeacherPushNotification_ParentMessages());
    binding.staffMessagesCheck.setChecked(userSettings.getTeacherPushNotification_StaffMessages());

    binding.pushParentSisoCheck.setChecked(userSettings.getTeacherPushNotification_ParentSiso());

    binding.emailStaffMessagesCheck.setChecked(userSettings.getTeacherEmailNotification_StaffMessages());
  }

  private void drawParentSettings(User.Settings userSettings) {
    if (userSettings == null) {
      return;
    }

    binding.staffMessagesCheck.setChecked(userSettings.getParentPushNotification_StaffMessages());

    binding.pushSisoMessagesCheck.setChecked(userSettings.getParentPushNotification_Siso());
    binding.pushEventsCheck.setChecked(userSettings.getParentPushNotification_Events());

    binding.emailSisoMessagesCheck.setChecked(userSettings.getParentEmailNotification_Siso());
    binding.emailStaffMessagesCheck.setChecked(
        userSettings.getParentEmailNotification_StaffMessages());

    // The transfers checkbox is read only when transfers are enabled, matching transfersPanel's
    // visibility and composeRequestBody.
    if (!viewModel.transfersDisabled()) {
      binding.transfersCheck.setChecked(userSettings.getParentPushNotification_Transfer());
    }

    binding.photosVideosCheck.setChecked(userSettings.getParentPushNotification_PhotosVideos());
    binding.notesLearningCheck.setChecked(userSettings.getParentPushNotification_NotesLearning());
    binding.napsMoodCheck.setChecked(userSettings.getParentPushNotification_NapsMood());
    binding.mealsBottleCheck.setChecked(userSettings.getParentPushNotification_MealsBottle());
    binding.medsIncidentCheck.setChecked(userSettings.getParentPushNotification_MedsIncident());
    binding.bathroomCheck.setChecked(userSettings.getParentPushNotification_Bathroom());
  }

  private void setUpRoleSpecificViews() {
    // These 2 would show for both parent and teacher.
    ViewHelpers.setVisibility(View.VISIBLE, binding.staffMessagesPanel,
        binding.emailStaffMessagesPanel);

    // Teacher only.
    ViewHelpers.setVisibility(UserDataStorage.isParentApp() ? View.GONE : View.VISIBLE,
        binding.parentMessagesPanel, binding.pushParentSisoPanel);

    // Parent only.
    ViewHelpers.setVisibility(UserDataStorage.isParentApp() ? View.VISIBLE : View.GONE,
        binding.photosVideosPanel, binding.notesLearningPanel, binding.napsMoodPanel,
        binding.mealsBottlePanel, binding.medsIncidentPanel, binding.bathroomPanel,
        binding.pushSisoMessagesPanel, binding.pushEventsPanel, binding.emailSisoMessagesPanel);

    // The transfers panel needs both the parent app and enabled transfers; failing either check
    // hides it.
    ViewHelpers.setVisibility((UserDataStorage.isParentApp() && !viewModel.transfersDisabled())
        ? View.VISIBLE
        : View.GONE, binding.transfersPanel);

    // PIN label stuff.
    binding.pinLet.setLabel(UserDataStorage.isParentApp()
            ? R.string.screen_edit_user_profile_parents_pin_label
            : R.string.screen_edit_user_profile_teachers_pin_label);

    binding.pinDescriptionTv.setText(UserDataStorage.isParentApp()
            ? R.string.screen_edit_user_profile_parents_pin_description
            : R.string.screen_edit_user_profile_teachers_pin_description);
  }

  private void drawMfaViews(Authenticator.MultipleHolder multipleAuthenticatorsHolder) {
    // First, hide all MFA view elements.
    ViewHelpers.setVisibility(
        View.GONE, binding.mfaAuthenticatorApp, binding.mfaEmail, binding.mfaSms);

    // Check if MFA switch should be on.
    boolean shouldBeChecked = multipleAuthenticatorsHolder.getMfa_enabled()
        && !CollectionsHelper.isEmpty(multipleAuthenticatorsHolder.getMfa_methods());
    // The switch is on only when MFA is enabled and at least one method exists. Its listener is
    // detached around setChecked so this redraw does not count as a user toggle.
    binding.mfaEnabledCheck.setOnCheckedChangeListener(null);
    binding.mfaEnabledCheck.setChecked(shouldBeChecked);
    setMfaSwitchListener();

    // Then show views that must be displayed.
    if (multipleAuthenticatorsHolder.getMfa_methods() != null)
    for (Authenticator authenticator : multipleAuthenticatorsHolder.getMfa_methods()) {
      // Each recognised kind shows its row and wires delete to a confirmation dialog carrying that
      // authenticator's id, which comes back through onDeleteMfaMethod. Unrecognised kinds get no
      // row, and only the authenticator-app row gets a tooltip instead of a prompt.
      switch (authenticator.getKind()) {
        case "authenticator":
          binding.mfaAuthenticatorApp.setVisibility(View.VISIBLE);
          binding.mfaAuthenticatorApp.setDeleteListener(
              () -> MfaMethodConfirmDeleteDialog.show(self, authenticator.getId()));
          binding.mfaAuthenticatorApp.setTooltipListener(v -> showMfaAppTooltip(v));

          break;

        case "email":
          binding.mfaEmail.setVisibility(View.VISIBLE);
          binding.mfaEmail.setPrompt(authenticator.getPrompt());
          binding.mfaEmail.setDeleteListener(
              () -> MfaMethodConfirmDeleteDialog.show(self, authenticator.getId()));

          break;

        case "sms":
          binding.mfaSms.setVisibility(View.VISIBLE);
          binding.mfaSms.setPrompt(authenticator.getPrompt());
          binding.mfaSms.setDeleteListener(
              () -> MfaMethodConfirmDeleteDialog.show(self, authenticator.getId()));

          break;
      }
    }

    // Decide what to show based on the count of "MFA methods."
    if (CollectionsHelper.isEmpty(multipleAuthenticatorsHolder.getMfa_methods())
        || multipleAuthenticatorsHolder.getMfa_methods().size() < MAX_MFA_METHODS_COUNT) {
      // For example, a null list or two methods keep the add button, while three or more methods
      // hide it and show the note.
      binding.addMfaMethodsBtn.setVisibility(View.VISIBLE);
      binding.allMfaMethodsNoteTv.setVisibility(View.GONE);
    } else {
      binding.addMfaMethodsBtn.setVisibility(View.GONE);
      binding.allMfaMethodsNoteTv.setVisibility(View.VISIBLE);
    }

    // The listener is rebuilt on every draw so ChooseMethodActivity gets the latest method list.
    // Its result returns under REQUEST_ADD_MFA_METHOD.
    binding.addMfaMethodsBtn.setOnClickListener(view -> {
      Intent intent = ChooseMethodActivity.getIntent(
          self, multipleAuthenticatorsHolder.getMfa_methods());
      startActivityForResult(intent, REQUEST_ADD_MFA_METHOD);
    });
  }

  private void setMfaSwitchListener() {
    // Every toggle from here on goes to the view model, so any code that sets the switch itself
    // must remove this listener first.
    binding.mfaEnabledCheck.setOnCheckedChangeListener(
        (button, isChecked) -> viewModel.onMfaSwitchValue(isChecked));
  }

  private void showMfaAppTooltip(View anchorView) {
    // findAndDismiss returns true when a tooltip for this anchor was showing, and the method stops
    // after closing it.
    boolean isShown = toolTipsManager.findAndDismiss(anchorView);
    if (isShown) {
      return;
    }

    String text =
        getString(R.string.screen_edit_user_profile_authenticator_app_tooltip_note);

    // The tooltip is placed inside mfaMethodLayout, with its offsets converted from dp to pixels.
    ToolTip.Builder builder = new ToolTip.Builder(
        self, anchorView, binding.mfaMethodLayout, text, 1)
                          .setBackgroundColor(Color.parseColor("#3B3A39"))
                          .setTextAppearance(R.style.Mfa_TootTip_Text)
                          .setOffsetX(ScreenHelpers.dpToPx(-6.0F))
                          .setOffsetY(ScreenHelpers.dpToPx(-2.0F))
                          .setAlign(0)
                          .setGravity(1)
                          .withArrow(true);

    toolTipsManager.show(builder.build());
  }

  private void showMfaToggleToast(boolean isEnabled) {
    // Both states use the SUCCESS style; only the message differs.
    if (isEnabled) {
      ToastsHelper.showCustom(
          self, R.string.screen_verify_mfa_enabled_message, InfoMessageView.Type.SUCCESS);
    } else {
      ToastsHelper.showCustom(
          self, R.string.screen_verify_mfa_disabled_message, InfoMessageView.Type.SUCCESS);
    }
  }

  //endregion

  //region Helper methods

  private void takePhoto() {
    // The file is created before the permission and capture request so that onActivityResult can
    // find the photo through profileImageFile.
    profileImageFile = FilesHelper.createPhotoFile(self);

    IntentsHelper.requestPermissionAndCaptureImage(self, profileImageFile);
  }

  private void openGallery() {
    // No file is prepared here, because the picked image arrives as a Uri in the result intent.
    IntentsHelper.requestPermissionAndPickImage(self);
  }

  private boolean fieldsValid() {
    // Both checks always run so each failing field shows its error at the same time.
    boolean valid = true;

    if (!FieldValidators.notEmpty(binding.nameLet)) {
      binding.nameLet.setError(getString(R.string.validation_enter_your_name));

      valid = false;
    }

    if (!FieldValidators.phoneOptional(binding.phoneLet)) {
      binding.phoneLet.setError(getString(R.string.validation_incorrect_phone));

      valid = false;
    }

    return valid;
  }

  //endregion

  //region MfaMethodConfirmDeleteDialog

  @Override
  public void onDeleteMfaMethod(String id) {
    // The id comes from the delete listener registered for that method in drawMfaViews.
    viewModel.attemptToDeleteMfaMethod(id);
  }

  //endregion
}

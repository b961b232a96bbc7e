/*
 * Shows one child's profile inside the parent dashboard and lets the user edit it: name, medical
 * and address text fields, date of birth, avatar, and the lists of parents and pickup carers. The
 * fragment observes an activity-scoped PageKidProfileVM, and each emitted KidFull redraws every
 * field with the text listeners detached, then reattaches them so typing flows back into the view
 * model's change methods. Adding or editing a parent or carer opens ParentCarerActivity for a
 * result, and onActivityResult routes the returned CarerFull to the view model by request code. A
 * new avatar comes from the camera or the gallery and goes through cropping; the cropped path the
 * view model emits triggers the upload, with profileImageFile carrying the file between these
 * steps.
 */
package com.zalvevel.screens.parent_dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.base.TextMessageDialog;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.FragmentKidProfileBinding;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.screens.edit_kid_profile.EditKidProfileViewsHelper;
import com.zalvevel.screens.edit_kid_profile.NoCarerPhoneDialog;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.screens.edit_user_profile.ProfilePicReminderDialog;
import com.zalvevel.utils.CameraAvailabilityHelper;
import com.zalvevel.utils.CropImageHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.FilesHelper;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PageKidProfile extends BaseFragment {

    /**
     * Request codes for ParentCarerActivity results. They share one switch in onActivityResult
     * with the IntentsHelper capture and pick codes, so all six values must stay distinct or a
     * result lands in the wrong branch.
     */
    static final int REQUEST_EDIT_CARER = 3001, REQUEST_ADD_CARER = 3002,
            REQUEST_EDIT_PARENT = 4001, REQUEST_ADD_PARENT = 4002;
    private static final String KEY_PROFILE_IMAGE_FILE = "profileImageFile";

    /**
     * Both view models come from the activity scope, so their state outlives this fragment's view
     * and is the same instance other fragments of the activity get.
     */
    private ParentDashboardActivitySharedVM sharedViewModel;
    private PageKidProfileVM viewModel;
    /**
     * Holds a dialog built for the current view in setVmObservers; it is dismissed in
     * onDestroyView so it never outlives the window it was shown in.
     */
    private ProgressDialog isSavingDialog;
    private FragmentKidProfileBinding binding;

    /**
     * Set by takePhoto before capture, read when the capture result arrives, then replaced by the
     * cropped file just before upload.
     */
    File profileImageFile;

    public PageKidProfile() {
        // Required empty public constructor
    }

    public static PageKidProfile newInstance() {
        return new PageKidProfile();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may outlive this page; the file it writes to is kept across recreation.
        if (savedInstanceState != null) profileImageFile = (File) savedInstanceState.getSerializable(KEY_PROFILE_IMAGE_FILE);

        // requireActivity() means this must run once the fragment is attached, which onCreate
        // guarantees.
        viewModel = ViewModelProviders.of(requireActivity()).get(PageKidProfileVM.class);
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(ParentDashboardActivitySharedVM.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PROFILE_IMAGE_FILE, profileImageFile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentKidProfileBinding.inflate(inflater, container, false);

        // Observers use getViewLifecycleOwner, which only exists once a view is being created, so
        // they are registered here and not in onCreate.
        setUpViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (isSavingDialog != null) isSavingDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancel, is dropped before data is read, so the branches
        // below assume a successful result.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_EDIT_CARER:
                // The carer and the result type travel back in the keyCarer and keyResultType
                // extras; the view model decides from the type how to apply the change.
                viewModel.updateCarer((CarerFull) data.getSerializableExtra("keyCarer"),
                        (ParentCarerActivity.ResultType) data.getSerializableExtra("keyResultType"));
                break;
            case REQUEST_ADD_CARER:
                viewModel.addCarer((CarerFull) data.getSerializableExtra("keyCarer"));
                break;
            case REQUEST_EDIT_PARENT:
                CarerFull carerResult = (CarerFull) data.getSerializableExtra("keyCarer");
                ParentCarerActivity.ResultType resultType = (ParentCarerActivity.ResultType) data.getSerializableExtra("keyResultType");
                viewModel.updateParent(carerResult, resultType);
                // Only an edited parent is forwarded to the shared view model, so other dashboard
                // pages learn of the change; added parents and other result types update this page
                // alone.
                if(resultType == ParentCarerActivity.ResultType.EDIT)
                    sharedViewModel.onParentUpdate(carerResult);
                break;
            case REQUEST_ADD_PARENT:
                viewModel.addParent((CarerFull) data.getSerializableExtra("keyCarer"));
                break;
            //When camera capture completes, start cropping
            case IntentsHelper.REQUEST_CAPTURE_IMAGE:
                // If the file reference was lost, the capture result is ignored and no cropping
                // starts.
                if (profileImageFile != null)
                    CropImageHelper.startProfilePicCropping(requireActivity(), profileImageFile);
                break;
            case IntentsHelper.REQUEST_PICK_IMAGE:
                //when user picks photo from gallery
                //start cropping
                CropImageHelper.startProfilePicCropping(requireActivity(), data.getData());
                break;
        }
    }

    private void setUpViews() {
        // Observers go first so the views are already bound to view model state before any click
        // can act on it.
        setVmObservers();
        setOnClickListeners();
    }

    /**
     * Detaching before fields are filled from the model stops that programmatic text from being
     * reported back to the view model as user edits.
     */
    private void clearViewChangeListeners(){
        binding.firstNameLet.setOnTextChangedListener(null);
        binding.lastNameLet.setOnTextChangedListener(null);
        binding.medicationLet.setOnTextChangedListener(null);
        binding.allergiesLet.setOnTextChangedListener(null);
        binding.addressLet.setOnTextChangedListener(null);
        binding.cityLet.setOnTextChangedListener(null);
        binding.stateLet.setOnTextChangedListener(null);
        binding.zipLet.setOnTextChangedListener(null);
    }

    private void setUpViewChangeListeners(){
        // Each field forwards every text change to its own view model setter, so the model always
        // holds the current unsaved input.
        binding.firstNameLet.setOnTextChangedListener(text -> {
            viewModel.firstNameChanged(text);
        });
        binding.lastNameLet.setOnTextChangedListener(text -> {
            viewModel.lastNameChanged(text);
        });
        binding.medicationLet.setOnTextChangedListener(text -> {
            viewModel.medicationChanged(text);
        });
        binding.allergiesLet.setOnTextChangedListener(text -> {
            viewModel.allergiesChanged(text);
        });
        binding.addressLet.setOnTextChangedListener(text -> {
            viewModel.addressChanged(text);
        });
        binding.cityLet.setOnTextChangedListener(text -> {
            viewModel.cityChanged(text);
        });
        binding.stateLet.setOnTextChangedListener(text -> {
            viewModel.stateChanged(text);
        });
        binding.zipLet.setOnTextChangedListener(text -> {
            viewModel.zipChanged(text);
        });
    }

    private void setVmObservers() {
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading != null) {
                drawLoadingState(isLoading);
            }
        });

        // The dialog is created before its observer is attached, so the first emitted value can
        // already show or dismiss it; null counts as not saving.
        isSavingDialog = ProgressDialogsHelper.create(getContext(), R.string.progress_dialogs_saving);
        viewModel.getIsSaving().observe(getViewLifecycleOwner(), isSaving -> {
            if (isSaving == null || !isSaving) {
                isSavingDialog.dismiss();
            } else {
                isSavingDialog.show();
            }
        });

        // A null or empty path is ignored; otherwise the cropped file becomes profileImageFile and
        // is uploaded at once.
        viewModel.getCroppedFilePath().observeEvent(getViewLifecycleOwner(), path -> {
            if (!TextUtils.isEmpty(path)) {
                //existing file path
                profileImageFile = new File(path);
                viewModel.uploadAvatar(profileImageFile);
            }
        });

        // The menu is anchored to the avatar button. Picking the camera with no camera present
        // shows a toast and returns false, leaving the click unhandled; any unknown item also
        // returns false.
        viewModel.getShouldShowProfilePicPopup().observeEvent(getViewLifecycleOwner(), aVoid -> {
            Context wrapper = binding.changeAvatarBtn.getContext();
            PopupMenu popupMenu = new PopupMenu(wrapper, binding.changeAvatarBtn);
            popupMenu.inflate(R.menu.change_photo);
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.change_photo_camera) {
                    if (CameraAvailabilityHelper.isCameraAvailable(wrapper)) {
                        takePhoto();
                        return true;
                    } else {
                        CameraAvailabilityHelper.noCameraToast(wrapper);
                        return false;
                    }
                } else if (item.getItemId() == R.id.change_photo_gallery) {
                    openGallery();
                    return true;
                }
                return false;
            });
            popupMenu.show();
        });

        viewModel.getKidProfile().observe(getViewLifecycleOwner(), kidFull -> {
            if(kidFull != null)
                drawKidProfile(kidFull);
        });

        // Opens the editor for a carer who still needs a phone number. The role comes from the
        // carer, and isParent picks the request code so the result reaches the parent branch or
        // the carer branch. Nothing happens until a profile is loaded, since its id is needed.
        viewModel.getAddPhoneNumberToCarer().observe(getViewLifecycleOwner(), carerFull -> {
            KidFull kidFull = viewModel.getKidProfile().getValue();
            if(kidFull == null){
                return;
            }
            startActivityForResult(
                    ParentCarerActivity.getIntent(getContext(),
                            carerFull.getRoleForEdit(),
                            carerFull,
                            kidFull.getId(),
                            viewModel.canEdit() ? true : false),
                            carerFull.isParent() ? REQUEST_EDIT_PARENT : REQUEST_EDIT_CARER);
        });

        // A rejected save attempt re-runs validation here only to show the field errors.
        viewModel.getTriedToSaveKidDataNotValid().observeEvent(getViewLifecycleOwner(), aVoid ->
                isProfileDataValidDisplayErrors());

        // Only false has an effect; makeFieldsNotEditable has no counterpart in this class, so
        // once locked the fields stay locked for this view.
        viewModel.getCanEditKid().observe(getViewLifecycleOwner(), canEdit -> {
            if(canEdit != null){
                handleKidEditingAbility(canEdit);
            }
        });
    }

    private void setOnClickListeners() {
        //change avatar
        View.OnClickListener changeAvaListener = view -> {
            if (!firstNameValid()) {
                return;
            }
            if (UserDataStorage.isParentApp()) {
                ProfilePicReminderDialog.show(requireActivity(), true);
            }
        };
        binding.changeAvatarBtn.setOnClickListener(changeAvaListener);

        binding.dobLtv.setOnClickListener(view -> {
            KidFull kidFull = viewModel.getKidProfile().getValue();
            if(kidFull == null){
                return;
            }

            // The picker opens on the stored birth date when it parses, and on today when the date
            // is empty or unparseable.
            Calendar c = Calendar.getInstance();
            Date date = DateFormatHelper.parseYearMonthDayDate(kidFull.getDob());
            if(date != null){
                c.setTime(date);
            }
            if(getContext() == null)
                return;

            DatePickerDialog dpd = new DatePickerDialog(getContext(),
                    (view2, year2, monthOfYear, dayOfMonth) -> {
                        c.set(Calendar.YEAR, year2);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        viewModel.setDob(DateFormatHelper.formatForKidDob(c.getTime()));
                        drawDob(c.getTime());
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        });

        binding.addParentBtn.setOnClickListener(view -> {
            // When UserDataStorage reports the account as synced with the outside system, adding
            // parents is blocked and a message explains why.
            if(UserDataStorage.isSyncedWithProcare()){
                TextMessageDialog.show(requireActivity(), R.string.all_synced_with_procare);
                return;
            }
            // A null carer opens the editor for a new parent, tied to the current kid's id.
            startActivityForResult(
                    ParentCarerActivity.getIntent(getContext(),
                            ParentCarerActivity.Role.PARENT,
                            null,
                            viewModel.getKidProfile().getValue().getId()),
                    REQUEST_ADD_PARENT
            );
        });

        binding.addPickupBtn.setOnClickListener(view -> {
            // The same synced-account block applies to adding pickup carers.
            if(UserDataStorage.isSyncedWithProcare()){
                TextMessageDialog.show(requireActivity(), R.string.all_synced_with_procare);
                return;
            }
            startActivityForResult(
                    ParentCarerActivity.getIntent(getContext(),
                            ParentCarerActivity.Role.PICKUP,
                            null,
                            viewModel.getKidProfile().getValue().getId()),
                    REQUEST_ADD_CARER
            );
        });

        binding.saveBtn.setOnClickListener(view -> {
            // The keyboard is hidden first; validation then both shows any field errors and
            // decides whether the save request is sent.
            SoftKeyboardHelper.hide(binding.viewsContainer);
            if(isProfileDataValidDisplayErrors()) {
                viewModel.saveKidProfile(false);
            }
        });
    }

    private void takePhoto() {
        //create file for the image
        profileImageFile = FilesHelper.createPhotoFile(getContext());
        //capture image to profileImageFile path
        requestPermissionAndCaptureImage(requireActivity(), profileImageFile);
    }

    public void requestPermissionAndCaptureImage(final Activity activity, final File photoFile) {
        // Camera and storage permissions are requested together; unless both are granted the
        // callback does nothing, with no message.
        Dexter.withActivity(activity).withPermissions(Manifest.permission.CAMERA, CameraAvailabilityHelper.storagePermission)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            //capture image
                            Intent captureIntent = captureImage(activity, photoFile);
                            // Without an app that can handle the capture intent, a warning toast
                            // replaces the launch.
                            if (IntentsHelper.isIntentAvailable(activity, captureIntent)) {
                                startActivityForResult(captureIntent, IntentsHelper.REQUEST_CAPTURE_IMAGE);
                            } else {
                                ToastsHelper.showCustom(activity, R.string.all_no_camera, InfoMessageView.Type.WARNING);
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // The request simply continues, with no explanation shown to the user
                        // first.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    private static Intent captureImage(Context context, File photoFile) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes into a content URI from FileProvider whose authority is the
        // package name plus ".fileprovider"; that string must match the provider the app declares,
        // or getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName()
                        + ".fileprovider",
                photoFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Both grants let the camera app read and write the target URI without holding storage
        // permission of its own.
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return captureIntent;
    }

    private void openGallery(){
        requestPermissionAndPickImage(requireActivity());
    }

    public void requestPermissionAndPickImage(final Activity activity) {
        // Only the storage permission is needed to pick an image; a denial falls to the listener's
        // defaults and nothing visible happens.
        Dexter.withActivity(activity).withPermission(CameraAvailabilityHelper.storagePermission)
                .withListener(new BasePermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        //pick image from gallery
                        startActivityForResult(pickImage(), IntentsHelper.REQUEST_PICK_IMAGE);
                    }
                }).check();
    }

    private static Intent pickImage() {
        // ACTION_GET_CONTENT with an image MIME filter lets any picker that offers images return
        // one content URI.
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        return pickIntent;
    }

    private boolean firstNameValid() {
        // Shows the error on the first-name field itself as well as returning false.
        if (!FieldValidators.notEmpty(binding.firstNameLet)) {
            binding.firstNameLet.setError(getString(R.string.validation_enter_first_name));
            return false;
        }
        return true;
    }

    private boolean isProfileDataValidDisplayErrors() {
        // Passes the current profile straight from the view model, which may still be null before
        // loading finishes.
        return EditKidProfileViewsHelper.isProfileDataValid(binding.nestedScrollView, binding.firstNameLet, binding.dobLtv,
                viewModel.getKidProfile().getValue());
    }

    private void handleKidEditingAbility(boolean canEdit) {
        if (!canEdit) {
            makeFieldsNotEditable();
        }
    }

    private void makeFieldsNotEditable() {
        // Reveals the read-only note and hides every action that would change data.
        binding.updateInfoNoteTv.setVisibility(View.VISIBLE);
        ViewHelpers.setVisibility(View.GONE, binding.changeAvatarBtn, binding.addParentBtn, binding.addPickupBtn, binding.saveBtn);

        binding.firstNameLet.setEditable(false);
        // Hints are cleared on each locked field so empty read-only fields show no input
        // placeholder.
        binding.firstNameLet.setHint(null);

        binding.lastNameLet.setEditable(false);
        binding.lastNameLet.setHint(null);

        binding.dobLtv.setShouldUseWhiteBackground(false);
        binding.dobLtv.setClickable(false);
        binding.dobLtv.setHint(null);

        binding.medicationLet.setEditable(false);
        binding.medicationLet.setHint(null);

        binding.allergiesLet.setEditable(false);
        binding.allergiesLet.setHint(null);

        binding.addressLet.setEditable(false);
        binding.addressLet.setHint(null);

        binding.cityLet.setEditable(false);
        binding.cityLet.setHint(null);

        binding.stateLet.setEditable(false);
        binding.stateLet.setHint(null);

        binding.zipLet.setEditable(false);
        binding.zipLet.setHint(null);
    }

    private void drawLoadingState(boolean isLoading) {
        // The form and the progress bar are shown in turn, never both at once.
        binding.viewsContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void drawKidProfile(KidFull kidFull) {
        clearViewChangeListeners();

        binding.firstNameLet.setTextKeepState(kidFull.getFirst_name());
        binding.lastNameLet.setTextKeepState(kidFull.getLast_name());
        binding.medicationLet.setTextKeepState(kidFull.getMedications());
        binding.allergiesLet.setTextKeepState(kidFull.getAllergy());
        binding.addressLet.setTextKeepState(kidFull.getStreet_address());
        binding.cityLet.setTextKeepState(kidFull.getCity());
        binding.stateLet.setTextKeepState(kidFull.getState());
        binding.zipLet.setTextKeepState(kidFull.getZip());

        // Edit permission is read from the view model at draw time and given to both lists, so
        // each redraw reflects the current value.
        boolean canEdit = viewModel.canEdit();
        setUpParentsLayout(kidFull, canEdit);
        setUpCarersLayout(kidFull, canEdit);

        // An empty birth date clears the label instead of being parsed.
        if(!TextUtils.isEmpty(kidFull.getDob())) {
            drawDob(DateFormatHelper.parseYearMonthDayDate(kidFull.getDob()));
        } else {
            binding.dobLtv.setText(null);
        }
        // For a synced account, name and birth date are locked on every redraw even when edits are
        // otherwise allowed; the other fields keep their state.
        if(UserDataStorage.isSyncedWithProcare()){
            binding.firstNameLet.setEditable(false);
            binding.lastNameLet.setEditable(false);
            binding.dobLtv.setShouldUseWhiteBackground(false);
            binding.dobLtv.setClickable(false);
        }
        // Listeners are reattached only after all fields are filled, so only later user typing
        // reaches the view model.
        setUpViewChangeListeners();
    }

    private void drawDob(Date date) {
        binding.dobLtv.setText(DateFormatHelper.monthDayYearShort(date));
    }

    private void setUpParentsLayout(KidFull kidFull, boolean canEdit) {
        // Each row carries its CarerFull in its view tag; a click on a view without such a tag is
        // ignored.
        View.OnClickListener editClick = view -> {
            if (view.getTag() == null || !(view.getTag() instanceof CarerFull))
                return;
            CarerFull carer = (CarerFull) view.getTag();
            startActivityForResult(ParentCarerActivity.getIntent(getContext(), ParentCarerActivity.Role.PARENT,
                    carer, kidFull.getId(), canEdit ? true : false), REQUEST_EDIT_PARENT);
        };
        // With no mobile number a dialog is shown for that carer; otherwise the phone app is
        // started with that number.
        View.OnClickListener callClick = view -> {
            if (view.getTag() == null || !(view.getTag() instanceof CarerFull))
                return;
            CarerFull carer = (CarerFull) view.getTag();
            if (TextUtils.isEmpty(carer.getMobile_phone())) {
                NoCarerPhoneDialog.show(requireActivity(), carer);
            } else {
                IntentsHelper.callPhone(getContext(), carer.getMobile_phone());
            }
        };
        EditKidProfileViewsHelper.drawParents(getContext(), binding.parentsLayout, binding.parentsListLayout,
                kidFull, canEdit, editClick, callClick);
    }

    private void setUpCarersLayout(KidFull kidFull, boolean canEdit) {
        // Carpool carers open with the CARPOOL role and are never editable here; the rest open as
        // PICKUP and are editable when editing is allowed. No kid id is passed for either.
        View.OnClickListener editClick = view -> {
            if (view.getTag() == null || !(view.getTag() instanceof CarerFull))
                return;
            CarerFull carer = (CarerFull) view.getTag();
            startActivityForResult(ParentCarerActivity.getIntent(getContext(),
                    carer.isCarpool() ? ParentCarerActivity.Role.CARPOOL : ParentCarerActivity.Role.PICKUP,
                    carer, null, canEdit && !carer.isCarpool() ? true : false), REQUEST_EDIT_CARER);
        };
        View.OnClickListener callClick = view -> {
            if (view.getTag() == null || !(view.getTag() instanceof CarerFull))
                return;
            CarerFull carer = (CarerFull) view.getTag();
            if (TextUtils.isEmpty(carer.getMobile_phone())) {
                NoCarerPhoneDialog.show(requireActivity(), carer);
            } else {
                IntentsHelper.callPhone(getContext(), carer.getMobile_phone());
            }
        };
        // The rows and their tags are built by EditKidProfileViewsHelper, which receives both
        // click listeners.
        EditKidProfileViewsHelper.drawCarers(getContext(), binding.carersLayout, binding.carersListLayout,
                kidFull, canEdit, editClick, callClick);
    }
}

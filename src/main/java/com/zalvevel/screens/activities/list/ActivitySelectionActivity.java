/*
 * Lets a user pick a daily activity type from a grid and opens the screen that records it. A tile
 * tap sets the view model's selectedActivity. Its observer either opens a camera screen after a
 * permission check or gets kids: all loaded kids when fromKidProfile is set, otherwise a choice
 * from SelectKidsActivity. The selectedKids observer then opens the matching creation screen. When
 * that screen returns RESULT_OK, its DailyActivity is passed to this screen's caller and this
 * screen finishes. An EventBus subscription and onResume keep the upcoming-reminders badge
 * current.
 */
package com.zalvevel.screens.activities.list;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.f2prateek.dart.InjectExtra;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenActivitySelectionBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.activities.BathroomActivity;
import com.zalvevel.screens.activities.BottlesActivity;
import com.zalvevel.screens.activities.IncidentActivity;
import com.zalvevel.screens.activities.MealsActivity;
import com.zalvevel.screens.activities.MedicationActivity;
import com.zalvevel.screens.activities.MoodActivity;
import com.zalvevel.screens.activities.NameToFaceActivity;
import com.zalvevel.screens.activities.NapActivity;
import com.zalvevel.screens.activities.NotesActivity;
import com.zalvevel.screens.activities.learning.LearningActivity;
import com.zalvevel.screens.activities.list.ActivityItem.Type;
import com.zalvevel.screens.activities.observations.ObservationActivity;
import com.zalvevel.screens.activities.reminders.EventRemindersCountHasChanged;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.screens.activities.upcoming.UpcomingActivity;
import com.zalvevel.screens.camera.photo.PhotoActivity;
import com.zalvevel.screens.camera.video.VideoActivity;
import com.zalvevel.screens.lessons.LessonsActivity;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.CameraAvailabilityHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.zalvevel.screens.activities.list.ActivityItem.Type.MEALS;
import static com.zalvevel.screens.activities.list.ActivityItem.Type.NAME_TO_FACE;
import static com.zalvevel.screens.activities.list.ActivityItem.Type.NAP;

/**
 * Show a list of activities with names.
 * After an activity is selected, a new screen should be opened allowing to assign an activity to kid(s).
 */

public class ActivitySelectionActivity extends BaseActivity {

    private ScreenActivitySelectionBinding binding;
    private ActivitySelectionActivityVM viewModel;
    /**
     * Created once in setUpVmObservers, then shown and hidden by the isLoading observer.
     */
    private ProgressDialog progressDialog;

    /**
     * Kids are handed over through BundleSingleton, not the intent, so only the flag travels as an
     * extra; the view model reads the singleton in init and fetches kids from the network when it
     * holds null.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> kids, boolean fromKidProfile) {
        BundleSingleton.getInstance().setKids(kids);
        return new Intent(context, ActivitySelectionActivity.class)
                .putExtra(KEY_FROM_KID_PROFILE, fromKidProfile);
    }

    /**
     * Request codes only need to differ from each other: 1002 marks creation and camera screens,
     * 1003 the lessons screen and 3434 the kids selection screen, and onActivityResult dispatches
     * on them.
     */
    private final static int REQUEST_ADD_ACTIVITY = 1002;
    private final static int REQUEST_SHARE_LESSON = 1003;

    private final static int RESULT_KEY_SELECT_KIDS = 3434;

    /**
     * Must match the literal key the extra injector reads, or the injector throws when the screen
     * is launched.
     */
    private static final String KEY_FROM_KID_PROFILE = "keyFromKidProfile";
    @InjectExtra(KEY_FROM_KID_PROFILE)
    boolean fromKidProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so reminder-count events reach onEvent
        // for the whole lifetime of the screen.
        EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(this).get(ActivitySelectionActivityVM.class);
        // init runs before the observers are attached; LiveData hands each observer the latest
        // value once it becomes active, so the tile list and loading state set in init still reach
        // the UI.
        viewModel.init(fromKidProfile);
        setUpViews();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenActivitySelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the badge each time the screen comes back to the front; passing null is fine
        // because onEvent ignores its argument.
        onEvent(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed so it is not left showing over a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled child screen leaves this screen open
        // with its state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_ACTIVITY) {
                DailyActivity dailyActivity = null;
                // Each check guards one step of the chain, so a result without extras is still
                // accepted and passed on as a plain RESULT_OK.
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("keyDailyActivity")) {
                    dailyActivity = (DailyActivity) data.getExtras().getSerializable("keyDailyActivity");
                }

                if (dailyActivity != null) {
                    setResult(RESULT_OK, new Intent().putExtra("keyDailyActivity", dailyActivity));
                } else {
                    setResult(RESULT_OK);
                }

                // Finishing after any successful creation returns the user to the caller, which
                // gets the DailyActivity under the same key when there is one.
                finish();
            } else if (requestCode == REQUEST_SHARE_LESSON) {
                // A shared lesson sets the result to OK but keeps this screen open, unlike a
                // created activity.
                setResult(RESULT_OK);
            } else if (requestCode == RESULT_KEY_SELECT_KIDS) {
                ArrayList<Kid> selectedKids = (ArrayList<Kid>) data.getSerializableExtra("keyKids");
                // A missing or empty selection is ignored; otherwise onKidsSelected feeds the
                // selectedKids observer, which opens the creation screen for the type still held
                // in selectedActivity.
                if (!CollectionsHelper.isEmpty(selectedKids)) {
                    viewModel.onKidsSelected((selectedKids));
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventRemindersCountHasChanged event) {
        updateUpcomingDasBadge();
    }

    private void setUpViews() {
        // The info banner stays visible until its close button is tapped; the tap also stores
        // false, so the banner stays hidden on later visits.
        binding.infoLayout.setVisibility(UserDataStorage.getShouldShowDailyActivitiesInfo() ? View.VISIBLE : View.GONE);
        binding.infoLayoutCloseBtn.setOnClickListener(view -> {
            binding.infoLayout.setVisibility(View.GONE);
            UserDataStorage.setShouldShowDailyActivitiesInfo(false);
        });

        // Started for result so that a shared lesson can set this screen's result.
        binding.lessonsBtn.setOnClickListener(view ->
                startActivityForResult(LessonsActivity.getIntent(self), REQUEST_SHARE_LESSON)
        );

        binding.upcomingDasBtn.setOnClickListener(view ->
                startActivity(UpcomingActivity.getIntent(self))
        );

        setUpVmObservers();
    }

    private void setUpVmObservers() {
        // The dialog is created before the isLoading observer is attached because the observer may
        // get true right away from the kids fetch started in init.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        viewModel.getActivities().observe(this, items -> {
            if (items != null) {
                // Each emission installs a new layout manager and adapter; the span count comes
                // from an integer resource, so it can differ between configurations.
                binding.recyclerView.setLayoutManager(new GridLayoutManager(self,
                        getResources().getInteger(R.integer.activity_selection_list_span_count)));
                ActivitiesListAdapter adapter = new ActivitiesListAdapter(items);
                // Taps only go to the view model; its selectedActivity drives the observer below,
                // which opens the next screen.
                adapter.setClickListener(item -> viewModel.onActivitySelected(item));
                binding.recyclerView.setAdapter(adapter);
            }
        });

        viewModel.getSelectedActivity().observe(this, type -> {
            if (type != null) {
                switch (type) {
                    // Camera types skip kids selection and use the whole loaded kids list; on a
                    // device without a camera the user only gets a toast.
                    case PHOTO: {
                        if (CameraAvailabilityHelper.isCameraAvailable(self)) {
                            openPhotoActivity();
                        } else {
                            CameraAvailabilityHelper.noCameraToast(self);
                        }
                        return;
                    }
                    case VIDEO: {
                        if (CameraAvailabilityHelper.isCameraAvailable(self)) {
                            openVideoActivity();
                        } else {
                            CameraAvailabilityHelper.noCameraToast(self);
                        }
                        return;
                    }

                    default: {
                        // Open the kids selection screen; its result is passed to viewModel.onKidsSelected.
                        ArrayList<Kid> kids = viewModel.getKids().getValue();
                        // Until kids are loaded the tap does nothing, and since kids arriving
                        // later does not retrigger this observer, the user must tap again.
                        if (kids == null) {
                            return;
                        }

                        // Coming from a kid profile, the loaded kids are used as the selection
                        // without showing the picker.
                        if (fromKidProfile) {
                            viewModel.onKidsSelected(kids);
                        } else {
                            // The three flags are true only for NAP, MEALS and NAME_TO_FACE
                            // respectively; the fourth is always false here.
                            Intent intent = SelectKidsActivity.getIntent(self, kids,
                                    type.equals(NAP),
                                    type.equals(MEALS),
                                    type.equals(NAME_TO_FACE),
                                    false);

                            startActivityForResult(intent, RESULT_KEY_SELECT_KIDS);
                        }
                    }
                }
            }
        });

        viewModel.getSelectedKids().observe(this, kids -> {
            // The type is read from selectedActivity at this moment, so the kids are paired with
            // whatever type is currently selected.
            Type type = viewModel.getSelectedActivity().getValue();

            // Both values are required; a null list or no selected type opens nothing.
            if (kids != null && type != null) {
                goToActivityCreationScreen(kids, type);
            }
        });
    }

    /**
     * The kids list is captured before the permission request, so the listener uses the list
     * loaded at tap time; with no kids loaded, nothing is requested.
     */
    private void openPhotoActivity() {
        ArrayList<Kid> kids = viewModel.getKids().getValue();
        if (kids == null) {
            return;
        }
        // The photo screen starts only when every requested permission is granted; any denial ends
        // the flow without a message.
        Dexter.withActivity(self)
                .withPermissions(Manifest.permission.CAMERA, CameraAvailabilityHelper.storagePermission)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            startActivityForResult(PhotoActivity.getIntent(self, kids, fromKidProfile), REQUEST_ADD_ACTIVITY);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    private void openVideoActivity() {
        ArrayList<Kid> kids = viewModel.getKids().getValue();
        if (kids == null) {
            return;
        }
        // Same flow as openPhotoActivity, with RECORD_AUDIO added and a video-specific storage
        // permission.
        Dexter.withActivity(self)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        CameraAvailabilityHelper.storageVideoPermission)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            startActivityForResult(VideoActivity.getIntent(self, kids, fromKidProfile), REQUEST_ADD_ACTIVITY);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Opens the creation screen for the type with the chosen kids. Every branch uses
     * REQUEST_ADD_ACTIVITY, so its result is forwarded and this screen finishes. The camera
     * branches start their screens right after a check that the device has a camera.
     */
    private void goToActivityCreationScreen(ArrayList<Kid> kids, Type type) {
        switch (type) {
            case PHOTO: {
                if (CameraAvailabilityHelper.isCameraAvailable(self)) {
                    startActivityForResult(PhotoActivity.getIntent(self, kids, fromKidProfile), REQUEST_ADD_ACTIVITY);
                } else {
                    CameraAvailabilityHelper.noCameraToast(self);
                }
                return;
            }
            case VIDEO: {
                if (CameraAvailabilityHelper.isCameraAvailable(self)) {
                    startActivityForResult(VideoActivity.getIntent(self, kids, fromKidProfile), REQUEST_ADD_ACTIVITY);
                } else {
                    CameraAvailabilityHelper.noCameraToast(self);
                }
                return;
            }
            case BOTTLES: {
                startActivityForResult(BottlesActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
                return;
            }
            case MEALS: {
                startActivityForResult(MealsActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
                return;
            }
            case NAP: {
                startActivityForResult(NapActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
                return;
            }
            case BATHROOM: {
                startActivityForResult(BathroomActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
                return;
            }
            case MOOD: {
                startActivityForResult(MoodActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
                return;
            }
            case MEDICATION: {
                startActivityForResult(MedicationActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
                return;
            }
            case NOTES: {
                startActivityForResult(NotesActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
                return;
            }
            case INCIDENT: {
                startActivityForResult(IncidentActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
                return;
            }
            case LEARNING: {
                startActivityForResult(LearningActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
                return;
            }
            case NAME_TO_FACE: {
                startActivityForResult(NameToFaceActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
                return;
            }
            // This is the last case, so no return is needed to leave the switch.
            case OBSERVATION: {
                startActivityForResult(ObservationActivity.getIntent(self, kids), REQUEST_ADD_ACTIVITY);
            }
        }
    }

    private void updateUpcomingDasBadge() {
        // Counts reminders for the current section and the user's current school; for example, 0
        // hides the badge and 3 shows it with the text "3".
        int num = RemindersHelper.getInstance().getCountByRoom(
                UserDataStorage.getCurrentSectionId(),
                UserDataStorage.getUser().getCurrent_school());
        if (num == 0) {
            binding.upcomingDasBadgeTv.setVisibility(View.GONE);
        } else {
            binding.upcomingDasBadgeTv.setVisibility(View.VISIBLE);
            binding.upcomingDasBadgeTv.setText(String.valueOf(num));
        }
    }
}

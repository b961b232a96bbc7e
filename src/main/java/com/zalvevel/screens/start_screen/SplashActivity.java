/*
 * Routes each app launch to the right first screen while keeping the system splash visible until a
 * target screen is started. Logged-out users go to StartActivity. Logged-in users pass through a
 * chain of steps: get or send the FCM token, fetch the profile and sites, then load role-specific
 * data, ending in the kids list for teachers or the parent dashboard for carers. Each step starts
 * the next one from its callback, and goToActivity ends the chain. The reset-filters flag and
 * notification params arrive as injected extras.
 */
package com.zalvevel.screens.start_screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.ViewModelProviders;

import com.f2prateek.dart.InjectExtra;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.fcm.FcmParams;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApiV2;
import com.zalvevel.network.api.DeviceApi;
import com.zalvevel.network.api.ListOptionsApi;
import com.zalvevel.network.api.SchoolDataApiV2;
import com.zalvevel.network.api.UserApiV3;
import com.zalvevel.network.models.Device;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.screens.promotion.PromotionHelper;
import com.zalvevel.screens.rating.helper.RateAppScreenHelper;
import com.zalvevel.screens.teachersections.viewmodel.TeacherSectionViewModel;
import com.zalvevel.utils.LogoutHelper;
import com.zalvevel.utils.UserSessionTrackHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.HttpException;

@SuppressLint("CheckResult")
public class SplashActivity extends BaseActivity {

    private static final String KEY_FCM_PARAMS = "keyFcmParams";
    public static final String KEY_DEFAULT_FILTERS = "keyDefaultFilters";

    /**
     * A Boolean rather than a boolean, so a missing extra stays null; every check guards against
     * null before reading it.
     */
    @InjectExtra(KEY_DEFAULT_FILTERS)
    Boolean shouldSetDefaultFilters;

    @InjectExtra(KEY_FCM_PARAMS)
    FcmParams fcmParams;

    private TeacherSectionViewModel teacherSectionViewModel;
    /**
     * Read by the splash keep-on-screen condition and set by goToActivity; volatile makes that
     * write visible to whichever thread evaluates the condition.
     */
    private volatile boolean initializationFinished = false;


    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // If this activity already exists in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent getIntentResetFilters(Context context) {
        Intent intent = getIntent(context);
        intent.putExtra(KEY_DEFAULT_FILTERS, true);
        return intent;
    }

    public static Intent getIntentFcmParams(Context context, FcmParams fcmNotification) {
        Intent intent = getIntent(context);
        intent.putExtra(KEY_FCM_PARAMS, fcmNotification);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The library requires installSplashScreen before super.onCreate.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // The splash stays up until goToActivity sets initializationFinished.
        splashScreen.setKeepOnScreenCondition(() -> !initializationFinished);
        preventMultiTaskLaunch();
        checkIfLoggedIn();
        extractFcmParamsIfNeeded();
    }

    private void extractFcmParamsIfNeeded() {
        // Injected params win; when none were passed, they are rebuilt from the raw intent extras.
        if (fcmParams == null) {
            fcmParams = new FcmParams();
            fcmParams.extractParamsFromIntent(getIntent().getExtras());
        }
    }

    private void setUpVmObservers() {
        // Once sections load, the flow goes on to the kids list.
        teacherSectionViewModel.getSectionsLoaded().observe(self, loaded -> {
            if (loaded != null) goToActivity(KidsListActivity.getIntent(self, fcmParams, false, false));
        });

        // On a section error, default filters are set and the kids list opens anyway.
        teacherSectionViewModel.getError().observe(self, error -> {
            if (error != null) {
                UserDataStorage.setUpFilterDefaultValues();
                goToActivity(KidsListActivity.getIntent(self, fcmParams, false, false));
            }
        });
    }

    private void preventMultiTaskLaunch() {
        // When this is not the task root and a launcher MAIN intent started it, this instance
        // finishes, so the launcher icon brings back the existing task instead of stacking another
        // splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)){
                finish();
            }
        }
    }

    private void checkIfLoggedIn() {
        if (UserDataStorage.isLoggedIn()) {
            // Without a stored API base URL the user is logged out and routing stops here.
            if (UserDataStorage.getApiBaseUrl() == null || UserDataStorage.getApiBaseUrl().isEmpty()) {
                LogoutHelper.logout(getApplication());
                return;
            }
            RateAppScreenHelper.getInstance().increaseAppLaunchCounter();
            PromotionHelper.getInstance().increaseAppLaunchesCount();
            // The view model and its observers are set up before any step that may call
            // fetchSections.
            teacherSectionViewModel = ViewModelProviders.of(self).get(TeacherSectionViewModel.class);
            setUpVmObservers();
            // No token: fetch one from Firebase. A token that was never sent: register it.
            // Otherwise go straight to the profile fetch.
            if (!fcmTokenExists()) {
                retrieveFcmTokenAndProceed();
            } else if (!fcmTokenSent()) {
                sendFcmToken(UserDataStorage.getFcmToken());
            } else {
                fetchUserAndStartCurrentRoleScreen();
            }
        } else {
            goToActivity(StartActivity.getIntent(self));
            finish();
        }
    }

    private boolean fcmTokenExists() {
        return !TextUtils.isEmpty(UserDataStorage.getFcmToken());
    }

    private boolean fcmTokenSent() {
        return UserDataStorage.getFcmTokenSent();
    }

    private void retrieveFcmTokenAndProceed() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // If the fetch fails or returns an empty token, registration is skipped and the flow
            // goes on to the profile fetch.
            if (task.isSuccessful() && !TextUtils.isEmpty(task.getResult())) {
                String token = task.getResult();
                UserDataStorage.setFcmToken(token);
                sendFcmToken(token);
            } else {
                fetchUserAndStartCurrentRoleScreen();
            }
        });
    }

    private void sendFcmToken(String newToken) {
        Device device = new Device();
        device.setFcmToken(newToken);
        // doFinally moves on to the profile fetch whether the device update succeeded or not. A
        // non-success response throws inside onNext, which RxJava sends to the error handler, and
        // the sent flag stays false so a later launch tries again.
        disposables.add(DeviceApi.Creator.updateDevice(device)
                .doFinally(this::fetchUserAndStartCurrentRoleScreen)
                .subscribe(
                        response -> {
                            if (response.isSuccessful()) {
                                UserDataStorage.setFcmTokenSent(true);
                            } else {
                                throw new HttpException(response);
                            }
                        },
                        ErrorsHandler.onError(getApplication())
                ));
    }

    private void fetchUserAndStartCurrentRoleScreen() {
        // zip waits for both the profile and the sites. If either fails, only the error handler
        // runs and no screen is opened.
        disposables.add(Observable.zip(UserApiV3.Creator.userProfile(), AuthApiV2.Creator.sites(), Pair.zipFunc())
                .subscribe(pair -> {
                    User user = pair.getFirst().getUser();
                    // The profile is combined with the staff and parent site lists before it is
                    // stored.
                    user.setTeacher_schools(pair.getSecond().getStaff_sites());
                    user.setCarer_schools(pair.getSecond().getParent_sites());
                    UserDataStorage.setUser(user);
                    UserSessionTrackHelper.updateUser(user);

                    // Routing follows the stored role string; only "teacher" and "carer" start a
                    // data fetch.
                    switch (user.getCurrent_role()) {
                        case "teacher":
                            fetchTeacherData();
                            break;
                        case "carer":
                            fetchParentData();
                            break;
                    }
                }, ErrorsHandler.onError(self)));
    }

    private void fetchParentData() {
        // fetching list options
        disposables.add(ListOptionsApi.Creator.listOptions().subscribe(listOptionsHolder -> {
            // List options are stored before the dashboard opens so it can read them.
            UserDataStorage.setListOptions(listOptionsHolder.getList_options());
            goToActivity(ParentDashboardActivity.getIntent(self, fcmParams, false));
        }, ErrorsHandler.onError(self)));
    }

    private void fetchTeacherData() {
        // fetching school data and list options
        disposables.add(Observable.zip(SchoolDataApiV2.Creator.schoolData(),
                ListOptionsApi.Creator.listOptions(),
                Pair.zipFunc())
                .subscribe(pair -> {
                    // School data and list options are stored before the section check and filter
                    // setup that depend on them.
                    UserDataStorage.setSchoolData(pair.getFirst().getData());
                    UserDataStorage.setListOptions(pair.getSecond().getList_options());
                    changeSectionIfNeeded();
                    // An unassigned non-admin teacher who asked for reset filters has sections
                    // fetched first; navigation then comes from the section observers.
                    if (UserDataStorage.isUnassignedNonAdminTeacher() && shouldSetDefaultFilters != null && shouldSetDefaultFilters) {
                        teacherSectionViewModel.fetchSections();
                    } else {
                        if (shouldSetDefaultFilters != null && shouldSetDefaultFilters) {
                            UserDataStorage.setUpFilterDefaultValues();
                        }
                        UserDataStorage.changeSectionIfNeeded();
                        goToActivity(KidsListActivity.getIntent(self, fcmParams, false, false));
                    }
                }, ErrorsHandler.onError(self)));
    }

    /**
     * The splash is released, the target started, and this activity finished so Back does not
     * return to it.
     */
    private void goToActivity(Intent intent) {
        initializationFinished = true;
        startActivity(intent);
        finish();
    }

    private void changeSectionIfNeeded() {
        // Switches to the first section only when all of these hold: a current section and a
        // non-empty section list exist, the "show-room-vis-permission" flag is on, the user lacks
        // room-visibility write permission, and the current section is the "allRoomsId" entry.
        if (UserDataStorage.getCurrentSection() != null && UserDataStorage.getSections() != null &&
                !UserDataStorage.getSections().isEmpty() && FeatureFlagHelper.getInstance().checkFeatureFlag("show-room-vis-permission") && !UserDataStorage.hasWritePermission(Permissions.Name.ROOM_VISIBILITY) && UserDataStorage.getCurrentSection().getId().equals("allRoomsId")) {
            UserDataStorage.setCurrentSection(UserDataStorage.getSections().get(0));
        }
    }
}

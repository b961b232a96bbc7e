/*
 * Runs the parent home screen: a carousel of the carer's kids over three pages (activities,
 * documents, kid profile) inside a navigation drawer. A shared view model holds the kids, the
 * current kid and user state, and three page view models, all scoped to this activity, receive the
 * current kid's id. Choosing a kid goes through onKidChosen, which may save or drop profile edits
 * first, then selectKid, whose current-kid observer centres the carousel and re-points the pages.
 * Results of launched screens are routed by request code in onActivityResult. A push that opened
 * the app is routed once, after the kids arrive.
 */
package com.zalvevel.screens.parent_dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImage;
import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.EventAppReturnsToForeground;
import com.zalvevel.base.ListItemDialog;
import com.zalvevel.base.fcm.FcmParams;
import com.zalvevel.base.fcm.ZalvevelFirebaseMessagingService;
import com.zalvevel.custom_widgets.carousel_layout_manager.CarouselZoomPostLayoutListener;
import com.zalvevel.custom_widgets.carousel_layout_manager.CenterScrollListener;
import com.zalvevel.custom_widgets.carousel_layout_manager.manager.CarouselLayoutManager;
import com.zalvevel.databinding.ScreenParentDashboardBinding;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.Family;
import com.zalvevel.network.models.GeoData;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.calendar.CalendarActivity;
import com.zalvevel.screens.conversations.ParentMessagingChannelsActivity;
import com.zalvevel.screens.edit_kid_profile.NoCarerPhoneDialog;
import com.zalvevel.screens.edit_user_profile.EditUserProfileActivity;
import com.zalvevel.screens.edit_user_profile.LogoutConfirmationDialog;
import com.zalvevel.screens.edit_user_profile.ProfilePicReminderDialog;
import com.zalvevel.screens.family_list.FamilyListActivity;
import com.zalvevel.screens.help.AppSettingsDialog;
import com.zalvevel.screens.help.HelpPagesActivity;
import com.zalvevel.screens.kiosk.siso.SignInOutActivity;
import com.zalvevel.screens.mfa.MfaDialog;
import com.zalvevel.screens.parent_siso.InterimSisoActivity;
import com.zalvevel.screens.parent_siso.QrCodeScannerActivity;
import com.zalvevel.screens.register_kid.RegisterKidActivity;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.CropImageHelper;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.kt_helpers.CropResultAccessor;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Parent home: a carousel of the carer's kids, and for the selected kid the activity feed, the
 * documents and the profile tabs. The drawer leads to the family, payments, help, the user's
 * profile, other schools, the staff role, registering a child and logging out. Pushes opened from
 * a notification are routed from here once the kids are loaded.
 */
public class ParentDashboardActivity extends BaseActivity implements LogoutConfirmationDialog.Listener,
        ProfilePicReminderDialog.Listener, NoCarerPhoneDialog.Listener, MfaDialog.Listener,
        ListItemDialog.Listener<Serializable> {

    /**
     * These two keys must equal the strings read by the extra injector.
     */
    private static final String KEY_FCM_PARAMS = "keyFcmParams";
    private static final String KEY_JUST_LOGGED_IN = "keyJustLoggedIn";
    private static final String KEY_REDIRECTED_BY_FCM = "redirectedByFcm";
    private static final int NAV_DRAWER_GRAVITY = Gravity.START;

    /**
     * All request codes sit in one switch with the IntentsHelper and CropImageHelper codes, so
     * they must differ from those values.
     */
    private static final int REQUEST_EDIT_USER_PROFILE = 1301, REQUEST_REGISTER_KID = 1302, REQUEST_PAYMENTS = 1303,
            REQUEST_INTERIM_SISO = 1304, REQUEST_SISO = 1305;

    /**
     * Filled by the extra injector; null when the screen was not opened from a push.
     */
    @Nullable @InjectExtra(KEY_FCM_PARAMS) FcmParams fcmParams;
    /**
     * Required by the extra injector, which throws when it is missing; both getIntent methods
     * always put it.
     */
    @InjectExtra(KEY_JUST_LOGGED_IN) Boolean justLoggedIn;
    /**
     * Set once a push has been routed, and saved with the instance state so a recreated screen
     * does not route it again.
     */
    Boolean redirectedByFcm = false;

    private ScreenParentDashboardBinding binding;
    private ActionBarDrawerToggle drawerToggle;
    private ParentDashboardActivitySharedVM viewModel;
    private PageDailyActivitiesVM pageDailyActivitiesVM;
    private PageDocumentsVM pageDocumentsVM;
    private PageKidProfileVM pageKidProfileVM;
    private ProgressDialog progress;
    private CarouselAdapter carouselAdapter;
    private CarouselLayoutManager carouselLayoutManager;
    /**
     * The kid to show once the profile page has saved the current kid's changes.
     */
    private Kid pendingKid;

    public static Intent getIntent(Context context, @Nullable FcmParams fcmParams) {
        // Opens the screen with justLoggedIn set to false.
        return getIntent(context, fcmParams, false);
    }

    public static Intent getIntent(Context context, @Nullable FcmParams fcmParams, boolean justLoggedIn) {
        // The push extra is put even when null, and a null value reads back as absent, so the
        // injector leaves fcmParams unset.
        return new Intent(context, ParentDashboardActivity.class)
                .putExtra(KEY_FCM_PARAMS, fcmParams)
                .putExtra(KEY_JUST_LOGGED_IN, justLoggedIn);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenParentDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved flags replace the injected values, so a push already handled
        // stays handled after a rotation.
        if (savedInstanceState != null) {
            justLoggedIn = savedInstanceState.getBoolean(KEY_JUST_LOGGED_IN);
            redirectedByFcm = savedInstanceState.getBoolean(KEY_REDIRECTED_BY_FCM);
        }
        EventBus.getDefault().register(this);
        // The four view models are scoped to this activity and survive configuration changes.
        viewModel = ViewModelProviders.of(self).get(ParentDashboardActivitySharedVM.class);
        pageDailyActivitiesVM = ViewModelProviders.of(self).get(PageDailyActivitiesVM.class);
        pageDocumentsVM = ViewModelProviders.of(self).get(PageDocumentsVM.class);
        pageKidProfileVM = ViewModelProviders.of(self).get(PageKidProfileVM.class);
        // Views, adapters and observers are all in place before viewModel.init() is called.
        setUpViews();
        viewModel.init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_JUST_LOGGED_IN, justLoggedIn);
        outState.putBoolean(KEY_REDIRECTED_BY_FCM, redirectedByFcm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume; when the view model asks for it, the getShowMfaPrompt observer
        // shows MfaDialog.
        viewModel.checkMfa(justLoggedIn);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (progress != null) progress.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the home button first; other items fall through to the base
        // class.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer instead of leaving the screen.
        if (binding.drawerLayout.isDrawerOpen(NAV_DRAWER_GRAVITY)) {
            binding.drawerLayout.closeDrawer(NAV_DRAWER_GRAVITY);
        } else {
            closeApp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IntentsHelper.REQUEST_PICK_IMAGE_OR_VIDEO:
            case IntentsHelper.REQUEST_BROWSE_FILES:
                // The documents page asked for a file; it is uploaded for the selected kid.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    pageDocumentsVM.uploadDocument(data.getData());
                }
                break;
            case CropImageHelper.CROP_REQUEST_CODE:
                // The profile page cropped a new picture of the kid.
                if (resultCode == RESULT_OK && data != null) {
                    CropImage.ActivityResult result = data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
                    // The cropped image's file path is resolved from the crop result and handed to
                    // the profile page.
                    pageKidProfileVM.croppedPath(CropResultAccessor.Companion.getUriFilePath(self, result));
                }
                break;
            case REQUEST_EDIT_USER_PROFILE:
                if (resultCode == RESULT_OK) {
                    // After profile edits the drawer's user details are redrawn and the profile
                    // page is told the user changed.
                    setUpUserInfo();
                    pageKidProfileVM.onUserUpdate();
                }
                break;
            case REQUEST_REGISTER_KID:
                // A newly registered kid needs the kids, the pages and the user details reloaded.
                if (resultCode == RESULT_OK) reloadAll();
                break;
            case REQUEST_PAYMENTS:
                if (resultCode == RESULT_OK) viewModel.refreshUser();
                break;
            case REQUEST_INTERIM_SISO:
                // The interim screen returns a QR code or geo data under two distinct result
                // codes; the search answer arrives through the getSisoSearch observer, which
                // starts sign-in or sign-out with REQUEST_SISO.
                if (resultCode == QrCodeScannerActivity.RESULT_QR_CODE && data != null) {
                    viewModel.searchByQr(data.getStringExtra(QrCodeScannerActivity.KEY_QR_CODE));
                } else if (resultCode == InterimSisoActivity.RESULT_GEO_DATA && data != null) {
                    viewModel.searchByGeoData((GeoData) data.getSerializableExtra(InterimSisoActivity.KEY_GEO_DATA));
                }
                break;
            case REQUEST_SISO:
                if (resultCode == RESULT_OK) {
                    // After a sign-in or sign-out the activities page is notified and the shared
                    // data refreshed.
                    pageDailyActivitiesVM.onSuccessfulSiso();
                    viewModel.swipeRefresh();
                }
                break;
        }
    }

    // ------------------ Dialog listeners ----------------------------------------------------------

    @Override
    public void shouldLogout() {
        viewModel.logOut();
    }

    @Override
    public void profilePicReminderWasRead() {
        pageKidProfileVM.profilePicReminderWasRead();
    }

    @Override
    public void addPhoneNumber(CarerFull carer) {
        pageKidProfileVM.addPhoneNumber(carer);
    }

    @Override
    public void onTurnOnMfa() {
        // Uses the profile-edit request code, so a saved change refreshes the drawer the same way
        // as editing from the drawer.
        startActivityForResult(EditUserProfileActivity.getIntent(self), REQUEST_EDIT_USER_PROFILE);
    }

    /**
     * The school chosen in the switch-school list, by name.
     */
    @Override
    public void onItemSelected(Serializable item) {
        User user = UserDataStorage.getUser();
        // Nothing happens when the user or the school list is missing.
        if (user == null || user.getCarer_schools() == null) return;
        for (School school : user.getCarer_schools()) {
            // The choice is matched by name in list order, so with duplicate names the first
            // school wins; String.valueOf turns a null item into the text "null".
            if (TextUtils.equals(school.getName(), String.valueOf(item))) {
                viewModel.switchSchool(school);
                return;
            }
        }
    }

    // ------------------ Events --------------------------------------------------------------------

    @Subscribe
    public void onEvent(EventAppReturnsToForeground event) {
        // When the view model asks for a full update, the activities and documents pages are
        // cleared and reloaded for the current kid.
        if (viewModel.onAppReturnsToForeground(event.isShouldPerformFullUpdate())) {
            clearPagesData();
            selectPagesKid(viewModel.getCurrentKid().getValue());
        }
    }

    @Subscribe
    public void onEvent(EventKidUpdated event) {
        // Events without a kid are ignored.
        if (event.getKid() != null) viewModel.onKidUpdated(event.getKid());
    }

    /**
     * The profile could not be saved before leaving the kid: the kid stays, on its profile page.
     */
    @Subscribe
    public void onEvent(EventTriedToSaveKidDataNotValid event) {
        // Clearing the pending kid keeps the saving observer from switching kids once the failed
        // save ends.
        pendingKid = null;
        int position = viewModel.positionOf(viewModel.getCurrentKid().getValue());
        // The user may have swiped away, so the carousel goes back to the current kid; -1 means
        // that kid is no longer in the list.
        if (position >= 0) binding.kidsImagesRv.smoothScrollToPosition(position);
        binding.viewPager.setCurrentItem(ParentDashboardPagerAdapter.PAGE_KID_PROFILE);
    }

    // ------------------ Views ---------------------------------------------------------------------

    private void setUpViews() {
        // The toolbar title stays empty; the kid's name is shown in kidNameTv.
        setToolbarTitleNoDrawable("");
        binding.emptyView.setBottomMessage(R.string.screen_parent_dashboard_no_kids);
        binding.emptyView.showTextButton(false);
        binding.emptyView.showContainedButton(false);
        // The payment banner is only shown by an invoice push, and the mismatch banner is
        // recomputed in setUpUserInfo.
        ViewHelpers.setVisibility(GONE, binding.debugFeatureFlagSeparator, binding.debugFeatureFlagBtn,
                binding.paymentInfoLayout, binding.methodMismatchLayout);
        setUpDrawer();
        setUpCarousel();
        setUpPager();
        setUpUserInfo();
        setUpVmObservers();
        setOnClickListeners();
    }

    private void setUpDrawer() {
        drawerToggle = new ActionBarDrawerToggle(self, binding.drawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        // Syncs the toggle's icon with the drawer's current state.
        drawerToggle.syncState();
        if (getSupportActionBar() != null) getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setUpCarousel() {
        carouselLayoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL);
        carouselLayoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        binding.kidsImagesRv.setLayoutManager(carouselLayoutManager);
        binding.kidsImagesRv.setHasFixedSize(true);
        binding.kidsImagesRv.addOnScrollListener(new CenterScrollListener());
        // A kid is chosen where the user's swipe comes to rest; scrolls of the app itself choose none.
        binding.kidsImagesRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Only a user drag sets this flag; smoothScrollToPosition calls from the app settle to
            // idle without dragging, so they never reach onKidChosen.
            private boolean swiped;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    swiped = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && swiped) {
                    swiped = false;
                    // Example: the user flings from kid 0 and the carousel stops centred on 2, so
                    // onKidChosen(2) runs once, at idle.
                    onKidChosen(carouselLayoutManager.getCenterItemPosition());
                }
            }
        });
    }

    private void setUpPager() {
        String[] titles = {getString(R.string.screen_parent_dashboard_tab_activities),
                getString(R.string.screen_parent_dashboard_tab_documents),
                getString(R.string.screen_parent_dashboard_tab_profile)};
        binding.viewPager.setAdapter(new ParentDashboardPagerAdapter(getSupportFragmentManager(), titles));
        // With three pages, a limit of 2 keeps every page alive whichever tab is shown.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The back-to-top button only applies to the activities page.
                binding.backToTopBtnLayout.setVisibility(position == ParentDashboardPagerAdapter.PAGE_DAILY_ACTIVITIES ? VISIBLE : GONE);
            }
        });
    }

    private void setUpUserInfo() {
        User user = UserDataStorage.getUser();
        if (user == null) return;
        binding.userNameTv.setText(user.getName());
        AvatarsHelper.load(binding.userAvatarImg, user);
        School school = user.getCurrent_school();
        // The school name is left blank when there is no current school.
        binding.schoolNameBtn.setText(school == null ? "" : school.getName());
        // Switching school is offered only for more than one carer school.
        boolean severalSchools = user.getCarer_schools() != null && user.getCarer_schools().size() > 1;
        ViewHelpers.setVisibility(severalSchools ? VISIBLE : GONE, binding.switchSchoolSeparator, binding.switchSchoolBtn);
        ViewHelpers.setVisibility(CollectionsHelper.isEmpty(user.getTeacher_schools()) ? GONE : VISIBLE,
                binding.switchToStaffSeparator, binding.switchToStaffBtn);
        // Payments need mobile billing enabled and a parent family; openPayments also returns
        // silently without a family.
        boolean payments = !UserDataStorage.isMobileBillingDisabled() && UserDataStorage.getParentsFamily() != null;
        ViewHelpers.setVisibility(payments ? VISIBLE : GONE, binding.paymentsBtn, binding.transactionsBtn, binding.transactionsSeparator);
        // The mismatch banner needs payments shown and the school's flag, and is set again on each
        // call, so a banner the user closed reappears on the next user update.
        binding.methodMismatchLayout.setVisibility(payments && school != null && school.isMismatchedPaymentMethod() ? VISIBLE : GONE);
        // Documents count as available when no school is known or the school has not disabled
        // them.
        boolean docs = school == null || !school.areElectronicDocsDisabled();
        pageDocumentsVM.onElectronicDocsAvailabilityChanged(docs);
    }

    private void setUpVmObservers() {
        progress = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            // Null counts as not loading.
            if (Boolean.TRUE.equals(isLoading)) progress.show();
            else progress.dismiss();
        });
        viewModel.getKids().observe(self, kids -> {
            // Each kids list redraws the carousel, and push routing waits until kids have arrived.
            if (kids == null) return;
            drawKids(kids);
            checkIfNeedToRedirectByFcm();
        });
        viewModel.getCurrentKid().observe(self, kid -> {
            // The name is cleared before the null check, so a null kid leaves an empty label.
            binding.kidNameTv.setText(kid == null ? "" : kid.getName());
            if (kid == null) return;
            AvatarsHelper.load(binding.viewToolbar.toolbarAvatarImg, kid);
            int position = viewModel.positionOf(kid);
            // Scrolls only when the carousel is not already centred on the kid, e.g. when the kid
            // was chosen by a swipe that already stopped there.
            if (position >= 0 && carouselLayoutManager.getCenterItemPosition() != position) {
                binding.kidsImagesRv.smoothScrollToPosition(position);
            }
            selectPagesKid(kid);
        });
        viewModel.getKidsWithElectronicDocs().observe(self, ids -> {
            // Before the first kids list there is no adapter to update.
            if (carouselAdapter != null) carouselAdapter.setElectronicDocuments(ids);
        });
        viewModel.getUserWasUpdated().observe(self, o -> {
            setUpUserInfo();
            pageKidProfileVM.onUserUpdate();
        });
        viewModel.getRestartApp().observe(self, o -> {
            // The splash screen starts in a new task that clears the back stack, and this screen
            // finishes.
            startActivity(SplashActivity.getIntent(self).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
        viewModel.getShowMfaPrompt().observe(self, o -> MfaDialog.show(self));
        viewModel.getSisoSearch().observe(self, found -> {
            // Results without a first value are ignored; the second value is used when present,
            // otherwise the third.
            if (found == null || found.getFirst() == null) return;
            Intent intent = found.getSecond() != null
                    ? SignInOutActivity.getIntent(self, found.getFirst(), found.getSecond())
                    : SignInOutActivity.getIntent(self, found.getFirst(), found.getThird());
            startActivityForResult(intent, REQUEST_SISO);
        });
        pageDocumentsVM.getAllElectronicDocsSubmitted().observe(self, viewModel::electronicDocsSubmitted);
        pageKidProfileVM.getIsSavingExternal().observe(self, saving -> {
            // The changes of the kid being left are saved; now the chosen kid can be shown.
            if (!Boolean.TRUE.equals(saving) && pendingKid != null) {
                Kid kid = pendingKid;
                pendingKid = null;
                viewModel.selectKid(viewModel.positionOf(kid));
            }
        });
    }

    /**
     * The drawer entries close the drawer as they open their screens.
     */
    private void setOnClickListeners() {
        binding.childrenBtn.setOnClickListener(v -> drawerAction(() -> {
            // The kids list is null until loaded, and then the family screen is not opened.
            ArrayList<Kid> kids = viewModel.getKids().getValue();
            if (kids != null) startActivity(FamilyListActivity.getIntent(self, kids));
        }));
        binding.paymentsBtn.setOnClickListener(v -> drawerAction(() -> openPayments(WebPageActivity.Target.PARENT_PAYMENTS)));
        binding.transactionsBtn.setOnClickListener(v -> drawerAction(() -> openPayments(WebPageActivity.Target.PARENT_TRANSACTIONS)));
        binding.helpBtn.setOnClickListener(v -> drawerAction(() -> startActivity(HelpPagesActivity.getIntent(self))));
        binding.editProfileBtn.setOnClickListener(v -> drawerAction(() ->
                startActivityForResult(EditUserProfileActivity.getIntent(self), REQUEST_EDIT_USER_PROFILE)));
        // The school name and the switch button share one handler.
        View.OnClickListener switchSchool = v -> drawerAction(this::chooseSchool);
        binding.switchSchoolBtn.setOnClickListener(switchSchool);
        binding.schoolNameBtn.setOnClickListener(switchSchool);
        binding.switchToStaffBtn.setOnClickListener(v -> drawerAction(() -> viewModel.switchToStaff()));
        View.OnClickListener registerKid = v -> drawerAction(() ->
                startActivityForResult(RegisterKidActivity.getIntent(self), REQUEST_REGISTER_KID));
        binding.addYourChildBtn.setOnClickListener(registerKid);
        binding.registerKidBtn.setOnClickListener(registerKid);
        binding.logoutBtn.setOnClickListener(v -> drawerAction(() -> LogoutConfirmationDialog.show(self)));
        binding.debugFeatureFlagBtn.setOnClickListener(v -> AppSettingsDialog.show(self));
        binding.backToTopBtn.setOnClickListener(v -> pageDailyActivitiesVM.scrollToTop());
        // Paying now hides the banner before opening the payments page.
        binding.paymentInfoLayoutPayNowBtn.setOnClickListener(v -> {
            binding.paymentInfoLayout.setVisibility(GONE);
            openPayments(WebPageActivity.Target.PARENT_PAYMENTS);
        });
        binding.paymentInfoLayoutCloseBtn.setOnClickListener(v -> binding.paymentInfoLayout.setVisibility(GONE));
        binding.methodMismatchLayoutMessageBtn.setOnClickListener(v -> openPayments(WebPageActivity.Target.PARENT_PAYMENTS));
        binding.methodMismatchLayoutCloseBtn.setOnClickListener(v -> binding.methodMismatchLayout.setVisibility(GONE));
    }

    private void drawerAction(Runnable action) {
        // The drawer is closed before the action runs, so the next screen opens over a closed
        // drawer.
        binding.drawerLayout.closeDrawer(NAV_DRAWER_GRAVITY);
        action.run();
    }

    private void chooseSchool() {
        User user = UserDataStorage.getUser();
        if (user == null || user.getCarer_schools() == null) return;
        ArrayList<String> names = new ArrayList<>();
        // Names keep the carer_schools order, and onItemSelected maps the chosen name back to a
        // school.
        for (School school : user.getCarer_schools()) names.add(school.getName());
        ListItemDialog.show(self, getString(R.string.screen_parent_dashboard_choose_school), names);
    }

    /**
     * Payments and transactions are pages of the web app for the parent's family.
     */
    private void openPayments(WebPageActivity.Target target) {
        Family family = UserDataStorage.getParentsFamily();
        if (family == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put(WebPageActivity.KEY_FAMILY_ID, family.getFamily_id());
        params.put(WebPageActivity.KEY_SUB_FAMILY_ID, family.getId());
        // The payments request code makes the shown user refresh when the page returns OK.
        startActivityForResult(WebPageActivity.getIntent(self, target, params), REQUEST_PAYMENTS);
    }

    private void drawKids(ArrayList<Kid> kids) {
        boolean noKids = kids.isEmpty();
        binding.emptyView.setVisibility(noKids ? VISIBLE : GONE);
        binding.registerKidPanel.setVisibility(noKids ? VISIBLE : GONE);
        ViewHelpers.setVisibility(noKids ? GONE : VISIBLE, binding.tabLayoutPanel, binding.tabLayout, binding.viewPager,
                binding.kidsImagesRv, binding.kidNameTv);
        // A fresh adapter is built with the current document ids, and taps go through the same
        // onKidChosen path as swipes.
        carouselAdapter = new CarouselAdapter(kids, viewModel.getKidsWithElectronicDocs().getValue());
        carouselAdapter.setClickListener(this::onKidChosen);
        binding.kidsImagesRv.setAdapter(carouselAdapter);
        int position = viewModel.positionOf(viewModel.getCurrentKid().getValue());
        // Jumps without animation so the current kid stays centred after the redraw; -1 means no
        // current kid.
        if (position >= 0) binding.kidsImagesRv.scrollToPosition(position);
    }

    /**
     * A kid chosen in the carousel. Unsaved changes on the profile page of the kid being left are
     * saved or dropped first, as the user decides.
     */
    private void onKidChosen(int position) {
        ArrayList<Kid> kids = viewModel.getKids().getValue();
        // Out-of-range positions, e.g. any position on an empty list, are ignored.
        if (kids == null || position < 0 || position >= kids.size()) return;
        Kid chosen = kids.get(position);
        Kid current = viewModel.getCurrentKid().getValue();
        // Choosing the current kid again, or choosing before any kid is current, does nothing.
        if (current == null || chosen.getId().equals(current.getId())) return;
        if (!pageKidProfileVM.hasUnsavedChanges()) {
            viewModel.selectKid(position);
            return;
        }
        new AlertDialog.Builder(self)
                .setMessage(getString(R.string.screen_parent_dashboard_unsaved_changes, current.getFirst_name()))
                .setCancelable(false)
                .setPositiveButton(R.string.all_save, (d, i) -> {
                    // The switch waits: the saving observer selects this kid when saving ends, and
                    // an invalid save clears it instead.
                    pendingKid = chosen;
                    pageKidProfileVM.shouldSaveUnsavedChanges();
                })
                .setNegativeButton(R.string.all_discard, (d, i) -> {
                    // Discarding resets the edits and switches at once.
                    pageKidProfileVM.shouldResetUnsavedChanges();
                    viewModel.selectKid(position);
                })
                .show();
    }

    private void selectPagesKid(@Nullable Kid kid) {
        if (kid == null) return;
        // All three pages receive the same kid id.
        pageDailyActivitiesVM.onKidSelect(kid.getId());
        pageDocumentsVM.onKidSelect(kid.getId());
        pageKidProfileVM.onKidSelect(kid.getId());
    }

    private void clearPagesData() {
        // Only the activities and documents pages are cleared; the profile page is re-pointed by
        // selectPagesKid.
        pageDailyActivitiesVM.shouldClearLoadedData();
        pageDocumentsVM.shouldClearLoadedData();
    }

    private void reloadAll() {
        clearPagesData();
        viewModel.reloadAll();
        setUpUserInfo();
    }

    /**
     * Runs when the kids are loaded; a push leads at most once to its screen.
     */
    private void checkIfNeedToRedirectByFcm() {
        // The flag is set before the switch, so a category with no case still counts as handled;
        // e.g. a calendar push routes once, and later kids updates return here.
        if (fcmParams == null || TextUtils.isEmpty(fcmParams.getCategory()) || redirectedByFcm) return;
        redirectedByFcm = true;
        switch (fcmParams.getCategory()) {
            case ZalvevelFirebaseMessagingService.CATEGORY_MESSAGE_FOR_PARENT:
            case ZalvevelFirebaseMessagingService.CATEGORY_MESSAGE_FOR_PARENT_ADMIN:
                startActivity(ParentMessagingChannelsActivity.getIntent(self));
                break;
            case ZalvevelFirebaseMessagingService.CATEGORY_CALENDAR_EVENT:
                startActivity(CalendarActivity.getIntent(self));
                break;
            case ZalvevelFirebaseMessagingService.CATEGORY_PARENT_INVOICE:
                // The invoice banner needs a parent family, since its pay button opens the
                // family's payments.
                if (UserDataStorage.getParentsFamily() != null) {
                    binding.paymentInfoLayoutMessageTv.setText(R.string.screen_parent_dashboard_new_invoice);
                    binding.paymentInfoLayout.setVisibility(VISIBLE);
                }
                break;
            case ZalvevelFirebaseMessagingService.CATEGORY_PARENT_PAYMENT:
                openPayments(WebPageActivity.Target.PARENT_TRANSACTIONS);
                break;
            case ZalvevelFirebaseMessagingService.CATEGORY_SIGN_IN:
            case ZalvevelFirebaseMessagingService.CATEGORY_SIGN_OUT:
                // Sign-in and sign-out pushes land on the activities tab.
                binding.viewPager.setCurrentItem(ParentDashboardPagerAdapter.PAGE_DAILY_ACTIVITIES);
                break;
            case com.zalvevel.utils.notifications.NotificationsHelper.CATEGORY_GEOFENCE_REACHED:
                // Its answer comes back under REQUEST_INTERIM_SISO as a QR code or geo data.
                startActivityForResult(InterimSisoActivity.getIntent(self), REQUEST_INTERIM_SISO);
                break;
            default:
        }
    }
}

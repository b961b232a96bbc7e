/*
 * Hosts the kiosk person-selection screen: a tabbed pager of people, a search field and a lock
 * toggle in the menu. Text changes, unlock attempts and filter changes are handed to the shared
 * ViewModel, and its one-shot events come back here to open the next screen. A kid click opens PIN
 * confirmation or the pickup list depending on the current sign-in/out mode, a teacher click opens
 * PIN confirmation, and a confirmed PIN opens the sign-in/out screen. The lock state is kept in
 * UserDataStorage, and the activity listens on the default EventBus from onCreate to onDestroy for
 * filter changes.
 */
package com.zalvevel.screens.kiosk.person_selection;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.LockableScreen;
import com.zalvevel.databinding.ScreenKioskPersonSelectionBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.PinSearch;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.SchoolSettings;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.screens.kiosk.AuthDialog;
import com.zalvevel.screens.kiosk.KioskConfirmByPinActivity;
import com.zalvevel.screens.kiosk.PushNotificationsDisabler;
import com.zalvevel.screens.kiosk.parent_kiosk.KioskPickupListActivity;
import com.zalvevel.screens.kiosk.siso.SignInOutActivity;
import com.zalvevel.screens.login_sign_up.ForgotPasswordActivity;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KioskPersonSelectionActivity extends BaseActivity implements AuthDialog.Listener, LockableScreen {

    /**
     * Request codes telling onActivityResult which launched screen is reporting back.
     */
    private static final int REQUEST_CONFIRM_KID_PIN = 1015;
    private static final int REQUEST_CONFIRM_TEACHER_PIN = 1030;
    private static final int REQUEST_SELECT_KIDS_SISO_PERSON = 1045;
    private static final int REQUEST_SISO_KIDS = 1060;

    private ScreenKioskPersonSelectionBinding binding;

    KioskPersonSelectionActivitySharedVM sharedViewModel;
    private ProgressDialog progressDialog;

    KioskPersonSelectionPagerAdapter pagerAdapter;


    public static Intent getIntent(final Context context) {
        return new Intent(context, KioskPersonSelectionActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenKioskPersonSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restoreLockState must run before setUpViews, because setUpViews locks the screen when
        // the stored state says locked.
        EventBus.getDefault().register(this);
        sharedViewModel = ViewModelProviders.of(self).get(KioskPersonSelectionActivitySharedVM.class);
        restoreLockState();
        setUpViews();
        PushNotificationsDisabler.disable();
    }

    @Override
    public void onDestroy() {
        // Dismissed before destruction so the dialog window does not outlive the activity.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.siso_kiosk, menu);

        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The icon mirrors the inherited screenLocked flag; the null check covers a menu without
        // the lock item.
        final MenuItem lockMenuItem = menu.findItem(R.id.siso_kiosk_lock);
        if (lockMenuItem != null) {
            lockMenuItem.setIcon(screenLocked ? R.drawable.ic_lock_white_24dp : R.drawable.ic_lock_open_white_24dp);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        // The single lock item toggles: it locks an open screen and otherwise starts the unlock
        // flow.
        if (itemId == R.id.siso_kiosk_lock) {
            if (!screenLocked) {
                lockScreen();
            } else {
                tryToUnlockScreen();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on; cancelled screens return here with nothing done.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CONFIRM_KID_PIN:
                    // The confirmation screen returns its match as a serialized PinSearch under
                    // "keyPinSearch"; without it no sign-in/out screen opens.
                    final PinSearch kidSearch = (PinSearch) data.getSerializableExtra("keyPinSearch");
                    if (kidSearch != null) {
                        // Kids are opened for result so a success can be passed upward below; the
                        // teacher path starts without expecting a result.
                        startActivityForResult(SignInOutActivity.getIntent(self, kidSearch), REQUEST_SISO_KIDS);
                    }
                    break;
                case REQUEST_CONFIRM_TEACHER_PIN:
                    final PinSearch teacherSearch = (PinSearch) data.getSerializableExtra("keyPinSearch");
                    if (teacherSearch != null) {
                        startActivity(SignInOutActivity.getIntent(self, teacherSearch));
                    }
                    break;

                case REQUEST_SISO_KIDS:
                    // Passes a successful kid sign-in/out on to whatever started this activity.
                    setResult(RESULT_OK);
                    break;
            }
        }
    }


    @Override
    public void tryAuth(final String email, final String password) {
        // Only starts the request; the outcome arrives through the tryingToUnlock and
        // shouldUnlockKiosk observers.
        sharedViewModel.tryToUnlockKiosk(email, password);
    }


    @Override
    public void resetPassword() {
        startActivity(ForgotPasswordActivity.getIntent(self));
    }


    @Override
    public boolean isAuthRequiredToUnlock() {
        final SchoolSettings schoolSettings = UserDataStorage.getSchoolSettings();
        // With no stored school settings, unlocking needs no credentials.
        return schoolSettings != null && schoolSettings.getIs_kids_list_password_protected();
    }

    @Override
    public void keepLockState(final boolean lock) {
        // Lock state is saved as a sign-in/out mode value: MODE_2 means locked and NOT_SET means
        // open, the same mapping restoreLockState reads back.
        UserDataStorage.setKioskLockStatus(lock ? School.SisoMode.MODE_2 : School.SisoMode.NOT_SET);
    }


    @Override
    public void restoreLockState() {
        screenLocked = UserDataStorage.getKioskLockStatus() == School.SisoMode.MODE_2;
    }


    @Subscribe
    public void onEvent(final EventFiltersChanged event) {
        // Filters changed elsewhere: refresh the title and the pager's empty-state text, then
        // refetch kids under the new filters.
        setToolbarTitle(UserDataStorage.getCurrentSectionName());

        if (pagerAdapter != null) {
            pagerAdapter.updateEmptyView();
        }

        sharedViewModel.filtersUpdated();
    }

    private void setUpViews() {
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        setUpAdapter();
        setUpVmObservers();
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The query is trimmed, so typing a trailing space after "ann" yields "ann" again,
                // which the ViewModel ignores as unchanged.
                sharedViewModel.onFilterQueryTextChanged(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        if (screenLocked) {
            lockScreen();
        }

        if (toolbar != null) {
            // Tapping the toolbar opens the filters screen, whose changes come back as
            // EventFiltersChanged.
            toolbar.setOnClickListener(v -> startActivity(FiltersActivity.getIntent(self, true)));
        }
    }

    private void setUpVmObservers() {

        // Created before the observer below, which may fire as soon as it is attached.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);

        sharedViewModel.getTryingToUnlock().observe(self, isTrying -> {
            // A null value counts as not trying, so the dialog is dismissed.
            if (isTrying != null && isTrying) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        // The event value is ignored; every delivery unlocks.
        sharedViewModel.getShouldUnlockKiosk().observeEvent(self, shouldUnlock -> unlockScreen());

        sharedViewModel.getKidClicked().observeEvent(self, (Kid kid) -> {
            if (kid != null) {
                final School.SisoMode sisoMode = UserDataStorage.getCurrentSisoMode();
                // Only MODE_2 and MODE_3 lead anywhere; under any other mode a kid click does
                // nothing.
                switch (sisoMode) {
                    case MODE_2:
                        startActivityForResult(KioskConfirmByPinActivity.getIntent(self, kid, null), REQUEST_CONFIRM_KID_PIN);
                        return;
                    case MODE_3:
                        startActivityForResult(KioskPickupListActivity.getIntent(self, kid), REQUEST_SELECT_KIDS_SISO_PERSON);
                        return;
                }
            }
        });

        sharedViewModel.getTeacherClicked().observeEvent(self, (Teacher teacher) -> {
            if (teacher != null) {
                final School.SisoMode sisoMode = UserDataStorage.getCurrentSisoMode();
                // Teachers are handled only in MODE_2, through PIN confirmation.
                switch (sisoMode) {
                    case MODE_2:
                        startActivityForResult(KioskConfirmByPinActivity.getIntent(self, null, teacher), REQUEST_CONFIRM_TEACHER_PIN);
                        return;
                }
            }
        });
    }

    private void setUpAdapter() {
        // Tab titles come from a string array resource; setupWithViewPager below builds the tabs
        // from this pager adapter.
        pagerAdapter = new KioskPersonSelectionPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.screen_kiosk_person_selection_tab_titles));
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {

            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void clearSearch() {
        binding.searchEt.setText("");
        binding.searchEt.clearFocus();
    }

}

/*
 * Main screen of the parent kiosk mode: a pager with signed-out and signed-in tabs, a search box
 * that feeds a filter query to a shared view model, and a lock that blocks back navigation. Lock
 * state is read from storage before the views are built and written back through keepLockState.
 * Unlocking may require an email and password, which the view model checks before its one-shot
 * shouldUnlock event unlocks the screen. Tapping a kid opens KioskPickupListActivity for a result;
 * success is passed to this screen's caller and triggers checkDataUpdates. The screen listens on
 * EventBus from onCreate to onDestroy to retitle the toolbar after filter changes.
 */
package com.zalvevel.screens.kiosk.parent_kiosk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.LockableScreen;
import com.zalvevel.databinding.ScreenParentKioskBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.SchoolSettings;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.screens.kiosk.AuthDialog;
import com.zalvevel.screens.kiosk.PushNotificationsDisabler;
import com.zalvevel.screens.login_sign_up.ForgotPasswordActivity;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParentKioskActivity extends BaseActivity implements AuthDialog.Listener, LockableScreen {

    /**
     * Identifies the pickup-list screen's answer in onActivityResult.
     */
    private static final int REQUEST_SELECT_PICKUP = 2345;

    private ParentKioskActivitySharedVM viewModel;
    private ProgressDialog progressDialog;

    private ScreenParentKioskBinding binding;

    private ParentKioskPagerAdapter pagerAdapter;

    public static Intent getIntent(Context context, ArrayList<Kid> kids) {
        // The kid list goes through a process-wide singleton rather than the intent, so building
        // the intent also stores the list, which may be null.
        BundleSingleton.getInstance().setKids(kids);
        return new Intent(context, ParentKioskActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenParentKioskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by unregister in onDestroy, so onEvent is delivered only
        // while this activity exists.
        EventBus.getDefault().register(this);

        // Scoped to this activity, so fragments hosted here can get the same instance through
        // their activity.
        viewModel = ViewModelProviders.of(self).get(ParentKioskActivitySharedVM.class);

        //re-create lock state from stored kiosk lock status
        restoreLockState();

        setUpViews();

        PushNotificationsDisabler.disable();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventFiltersChanged event) {
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.siso_kiosk_mode_3, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem lockItem = menu.findItem(R.id.siso_kiosk_lock);

        if (lockItem != null) {
            // The icon follows the current lock state each time the menu is prepared.
            lockItem.setIcon(screenLocked ?
                    R.drawable.ic_lock_white_24dp
                    : R.drawable.ic_lock_open_white_24dp);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.siso_kiosk_lock) {
            if (!screenLocked)
                lockScreen();
            else { // asks for authentication (if it's required in current school settings) and then unlocks the screen
                tryToUnlockScreen();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pickup-list result matters here; cancellations change nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_PICKUP) {

            // Passes the success on to whoever started this kiosk screen.
            setResult(RESULT_OK);

            // After a sign-in or sign-out, the view model checks for data changes so the lists and
            // counts stay current.
            viewModel.checkDataUpdates();
        }
    }

    @Override
    public void onBackPressed() {
        // disable onBackPressed() if screen locked
        if (!screenLocked) super.onBackPressed();
    }

    @Override
    public void tryAuth(String email, String password) {
        viewModel.tryToUnlock(email, password);
    }

    @Override
    public void resetPassword() {
        startActivity(ForgotPasswordActivity.getIntent(self));
    }

    @Override
    public boolean isAuthRequiredToUnlock() {
        SchoolSettings schoolSettings = UserDataStorage.getSchoolSettings();
        // No stored settings means no authentication is needed to unlock.
        return schoolSettings != null && schoolSettings.getIs_kids_list_password_protected();
    }

    @Override
    public void keepLockState(boolean isLocked) {
        // use this screen's respective preference key and set whether or not it should be locked
        UserDataStorage.setKioskLockStatus(isLocked ? School.SisoMode.MODE_3 : School.SisoMode.NOT_SET);
    }

    @Override
    public void restoreLockState() {
        // Any stored value other than MODE_3, including NOT_SET, restores as unlocked.
        screenLocked = UserDataStorage.getKioskLockStatus() == School.SisoMode.MODE_3;
    }

    private void setUpViews() {
        setUpScreenLabel();
        setUpViewPager();
        setUpVmObservers();

        // apply currently entered value to search filter
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the trimmed query on every keystroke, so surrounding spaces never reach
                // the filter.
                viewModel.onFilterQueryTextChanged(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Reapplies a lock restored from storage once the views exist.
        if (screenLocked) lockScreen();
    }

    private void setUpScreenLabel() {
        setToolbarTitle(UserDataStorage.getCurrentSectionName());

        if (toolbar != null) {
            // The title shows the current section name, and tapping the toolbar opens the filters
            // screen.
            toolbar.setOnClickListener(v -> startActivity(FiltersActivity.getIntent(self, true)));
        }
    }

    private void setUpViewPager() {
        pagerAdapter = new ParentKioskPagerAdapter(
                getSupportFragmentManager(),
                getResources().getStringArray(R.array.screen_attendance_tab_titles));

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // select signed-in tab by default
        binding.viewPager.setCurrentItem(1);
    }

    private void setUpVmObservers() {
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);

        viewModel.getIsTryingToUnlock().observe(self, isTryingToUnlock -> {
            // A null value is treated as not trying, so the dialog is dismissed.
            if (isTryingToUnlock != null && isTryingToUnlock) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        viewModel.getShouldUnlock().observeEvent(self, shouldUnlock -> {
            // The event's value is ignored, so any emission unlocks the screen.
            unlockScreen();
        });

        viewModel.getSignedInKidsCount().observe(self, signedInCount -> {
            if (signedInCount != null) {
                // getTabAt returns null when there are fewer tabs than the index, so the count is
                // then dropped.
                TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
                if (tab != null) {
                    tab.setText(getString(R.string.screen_attendance_signed_in_n, signedInCount));
                }
            }
        });

        viewModel.getSignedOutKidsCount().observe(self, signedOutCount -> {
            if (signedOutCount != null) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.setText(getString(R.string.screen_attendance_signed_out_n, signedOutCount));
                }
            }
        });

        viewModel.getOnKidClick().observeEvent(self, kid -> {
            // A null kid opens nothing.
            if (kid != null) {
                startActivityForResult(KioskPickupListActivity.getIntent(self, kid), REQUEST_SELECT_PICKUP);
            }
        });

    }
}

/*
 * A two-tab screen, with sign-ins at index 0 and sign-outs at index 1 served through the pager
 * adapter. Its toolbar shows the current section's name and opens the filters screen. On creation
 * it may first make the section named by a sign-in notification the current one, then it registers
 * for filter-change events, gets both view models and builds the views. The pager opens the tab
 * that the notification category implies, or else the tab stored last time, and each filter change
 * reloads both lists through the shared view model.
 */
package com.zalvevel.screens.live_sign_in_feed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenLiveSignInFeedBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.screens.live_room_status.LiveRoomStatusActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveSignInFeedActivity extends BaseActivity {

    private ScreenLiveSignInFeedBinding binding;
    private LiveSignInPagerAdapter pagerAdapter;

    private LiveSignInFeedActivityVM viewModel;
    private LiveSignInFeedActivitySharedVM sharedViewModel;
    private ProgressDialog progressDialog;

    /**
     * These key strings must match the ones that LiveSignInFeedActivity$$ExtraInjector reads.
     */
    private static final String KEY_NOTIFICATION_CATEGORY = "keyNotificationCategory";
    private static final String KEY_SECTION_ID = "keySectionId";

    /**
     * Package-private so the injector can assign them; each stays null when its extra is missing.
     */
    String notificationCategory;
    String sectionId;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenLiveSignInFeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static Intent getIntent(Context context, String notificationCategory, String sectionId) {
        return new Intent(context, LiveSignInFeedActivity.class)
                .putExtra(KEY_NOTIFICATION_CATEGORY, notificationCategory)
                .putExtra(KEY_SECTION_ID, sectionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before EventBus registration and before the view models exist, so any
        // EventFiltersChanged it posts is not delivered to this activity.
        updateCurrentSectionIfNeeded();
        EventBus.getDefault().register(this);
        // ViewModelProviders.of(self) scopes both view models to this activity, so the same
        // instances survive configuration changes.
        viewModel = ViewModelProviders.of(self).get(LiveSignInFeedActivityVM.class);
        sharedViewModel = ViewModelProviders.of(self).get(LiveSignInFeedActivitySharedVM.class);
        setUpViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.attendance, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.attendance_live_room_status) {
            startActivity(LiveRoomStatusActivity.getIntent(self));
        }
        // The live room status item still falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the activity.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventFiltersChanged event) {
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        // Both tabs reload from their first page after the filters change.
        sharedViewModel.onFiltersUpdate();
    }

    private void updateCurrentSectionIfNeeded() {
        // Only sign-in notifications switch sections, and only when a current section is set and
        // differs from the notification's section.
        if (isSignInCategory() && currentSectionDiffersFromSisoSection()) {
            List<Section> sections = UserDataStorage.getSections();
            if (!CollectionsHelper.isEmpty(sections)) {
                for (Section section : sections) {
                    // The first stored section whose id equals sectionId becomes current; with no
                    // match nothing changes.
                    if (section.getId().equals(sectionId)) {
                        setToolbarTitle(UserDataStorage.getCurrentSectionName());
                        UserDataStorage.setCurrentSection(section);
                        EventBus.getDefault().post(new EventFiltersChanged());
                        break;
                    }
                }
            }
        }
    }

    private boolean isSignInCategory() {
        return "sign_in_activity".equals(notificationCategory) || "teacher_sign_in_activity".equals(notificationCategory);
    }

    private boolean currentSectionDiffersFromSisoSection() {
        // An empty current section id gives false, so no switch happens.
        return !TextUtils.isEmpty(UserDataStorage.getCurrentSectionId()) && !UserDataStorage.getCurrentSectionId().equals(sectionId);
    }

    private void setUpViews() {
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        setUpViewPager();
        setOnClickListeners();
        setUpVmObservers();
    }

    private void setUpViewPager() {
        pagerAdapter = new LiveSignInPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.screen_live_sign_in_tab_titles));
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that preselectTab can reopen this tab next time.
                UserDataStorage.setLiveSignInFeedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Called after setupWithViewPager so the tab strip follows the chosen page.
        preselectTab();
    }

    private void preselectTab() {
        // An empty or unrecognised category falls through to the tab stored by onPageSelected.
        if (!TextUtils.isEmpty(notificationCategory)) {
            // first highlight the tab in accordance with the notification
            switch (notificationCategory) {
                case "sign_in_activity":
                case "teacher_sign_in_activity":
                    binding.viewPager.setCurrentItem(0);
                    return;
                case "sign_out_activity":
                case "teacher_sign_out_activity":
                    binding.viewPager.setCurrentItem(1);
                    return;
            }
        }
        // otherwise, highlight the tab that was opened previously
        binding.viewPager.setCurrentItem(UserDataStorage.getLiveSignInFeedTab());
    }

    private void setOnClickListeners() {
        // The toolbar comes from the base class and may be absent, in which case the title does
        // not open the filters screen.
        if (toolbar != null) {
            toolbar.setOnClickListener(v -> {
                startActivity(FiltersActivity.getIntent(self, true, true));
            });
        }
    }

    private void setUpVmObservers() {
        // Created once here and reused for every loading change.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            // Null counts as not loading.
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
    }
}

/*
 * Hosts a two-page ViewPager whose fragments share AttendanceActivitySharedVM with this activity,
 * since ViewModelProviders.of is keyed to the activity. The activity observes the view model's
 * updating state, its attendance-taken event and the selection flag of each tab, and uses them to
 * drive the bottom buttons. The buttons read the selected kids from the visible page. Sign-in and
 * sign-out are started for a result, while transfer goes through a dialog and the view model. A
 * successful result, or an EventFiltersChanged posted while registered between onCreate and
 * onDestroy, makes the view model fetch the kids again.
 */
package com.zalvevel.screens.attendance;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenAttendanceBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.screens.live_room_status.LiveRoomStatusActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Group attendance for the current room: a signed-out and a signed-in tab of selectable kids.
 * Selected kids are signed in (or marked absent), signed out or moved to another room. Returns
 * RESULT_OK once any attendance was taken.
 */
public class AttendanceActivity extends BaseActivity {

    /**
     * Request codes for the sign-in and sign-out screens; a RESULT_OK from either counts as
     * attendance taken.
     */
    private static final int REQUEST_SIGN_IN = 1301;
    private static final int REQUEST_SIGN_OUT = 1302;

    private ScreenAttendanceBinding binding;
    private AttendanceActivitySharedVM viewModel;
    private ProgressDialog progressDialog;
    private AttendancePagerAdapter pagerAdapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, AttendanceActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenAttendanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole lifetime, so a room change made on the filters screen updates
        // the title and the kids here.
        EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(self).get(AttendanceActivitySharedVM.class);
        setUpViews();
        // Called after setUpViews so the observers exist before the first load. init skips the
        // fetch when the activity-scoped view model already has kids, for example after a
        // rotation.
        viewModel.init();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so a showing dialog is not left attached to a
        // destroyed activity.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventFiltersChanged event) {
        // The current room may have changed, so the title is re-read before the kids are fetched
        // again.
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        viewModel.kidsChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == REQUEST_SIGN_IN || requestCode == REQUEST_SIGN_OUT)) {
            setResult(RESULT_OK);
            viewModel.kidsChanged();
        }
    }

    private void setUpViews() {
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        // Tapping the toolbar opens the room filters; the guard covers screens that have no
        // toolbar.
        if (toolbar != null) toolbar.setOnClickListener(v -> startActivity(FiltersActivity.getIntent(self, true)));

        // Tab titles come from a string array in page order, so the array must list its titles in
        // the same order as the pager's pages.
        pagerAdapter = new AttendancePagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.screen_attendance_tab_titles));
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each tab offers different buttons, so they are recomputed on every page change.
                updateButtons();
            }
        });

        binding.viewModeBtn.setOnClickListener(v -> viewModel.toggleViewMode());
        binding.selectAllBtn.setOnClickListener(v -> {
            AttendancePageFragment page = currentPage();
            // Select-all toggles only the page that is currently visible.
            if (page != null) page.toggleSelection();
        });
        binding.signInBtn.setOnClickListener(v -> {
            ArrayList<Kid> kids = selectedKids();
            // selectedKids returns null for an empty selection, so no screen opens with zero kids.
            if (kids != null) startActivityForResult(AttendanceSignInActivity.getIntent(self, kids), REQUEST_SIGN_IN);
        });
        binding.signOutBtn.setOnClickListener(v -> {
            ArrayList<Kid> kids = selectedKids();
            if (kids != null) startActivityForResult(AttendanceSignOutActivity.getIntent(self, kids), REQUEST_SIGN_OUT);
        });
        binding.transferBtn.setOnClickListener(v -> showTransferDialog());
        // Sets the starting state only; updateButtons never shows the transfer button while
        // transfers are disabled.
        binding.transferBtn.setVisibility(UserDataStorage.areTransfersDisabled() ? View.GONE : View.VISIBLE);
        binding.moreBtn.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(self, binding.moreBtn);
            menu.inflate(R.menu.attendance);
            menu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.attendance_live_room_status) startActivity(LiveRoomStatusActivity.getIntent(self));
                return true;
            });
            menu.show();
        });

        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_updating);
        viewModel.getIsUpdating().observe(self, updating -> {
            // A null value is treated as not updating.
            if (updating != null && updating) progressDialog.show();
            else progressDialog.dismiss();
        });
        // One-shot event: a successful transfer alone is enough to return RESULT_OK.
        viewModel.getAttendanceWasTaken().observeEvent(self, v -> setResult(RESULT_OK));
        viewModel.getSignedInTabHasSelection().observe(self, has -> updateButtons());
        viewModel.getSignedOutTabHasSelection().observe(self, has -> updateButtons());
        // At this point neither selection flag has a value, so every action button starts
        // disabled.
        updateButtons();
    }

    private boolean isOnSignedInTab() {
        return binding.viewPager.getCurrentItem() == AttendancePagerAdapter.PAGE_SIGNED_IN;
    }

    /**
     * The signed-out tab offers sign-in, the signed-in tab sign-out and transfer, each enabled
     * while kids are selected on that tab.
     */
    private void updateButtons() {
        boolean signedIn = isOnSignedInTab();
        // Boolean.TRUE.equals counts a null flag as no selection.
        boolean hasSelection = Boolean.TRUE.equals(signedIn ? viewModel.getSignedInTabHasSelection().getValue()
                : viewModel.getSignedOutTabHasSelection().getValue());
        binding.signInBtn.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        binding.signOutBtnContainer.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        binding.signOutBtn.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        if (!UserDataStorage.areTransfersDisabled()) binding.transferBtn.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // Hidden buttons are updated too, so each one is already in the right state when a tab
        // switch shows it.
        for (View button : new View[]{binding.signInBtn, binding.signOutBtn, binding.transferBtn}) {
            button.setEnabled(hasSelection);
            // Disabled buttons stay visible but are dimmed to 40% opacity.
            button.setAlpha(hasSelection ? 1f : 0.4f);
        }
    }

    private AttendancePageFragment currentPage() {
        // The cast relies on every page being an AttendancePageFragment; callers handle a null
        // page.
        return (AttendancePageFragment) pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
    }

    private ArrayList<Kid> selectedKids() {
        AttendancePageFragment page = currentPage();
        ArrayList<Kid> kids = page == null ? null : page.getSelectedKids();
        // An empty selection becomes null, so callers need just one check.
        return CollectionsHelper.isEmpty(kids) ? null : kids;
    }

    private void showTransferDialog() {
        ArrayList<Kid> kids = selectedKids();
        ArrayList<Section> sections = viewModel.getSections().getValue();
        // No dialog opens without selected kids or without rooms to move them to.
        if (kids == null || CollectionsHelper.isEmpty(sections)) return;
        // ArrayAdapter labels each row with Section.toString(). The rows are added in list order,
        // so the tapped index maps straight back into sections.
        ArrayAdapter<Section> adapter = new ArrayAdapter<>(self, android.R.layout.select_dialog_item);
        adapter.addAll(sections);
        new AlertDialog.Builder(self)
                .setTitle(R.string.screen_attendance_transfer_to)
                .setAdapter(adapter, (dialog, which) -> viewModel.transferKids(kids, sections.get(which)))
                .show();
    }
}

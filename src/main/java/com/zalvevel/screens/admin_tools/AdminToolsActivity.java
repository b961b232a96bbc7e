/*
 * Runs the school admin hub. It shows counts of rooms, staff, students and families, and buttons
 * that open the admin screens. The counts come from the kids passed in and from stored sections
 * and teachers, and they are redrawn on every resume. Results from the staff, profile and
 * switch-school screens decide what happens next. A staff change reloads the teachers, a saved
 * profile redraws the title, and a school switch posts an event and closes the hub.
 */
package com.zalvevel.screens.admin_tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenAdminToolsBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.TeachersApiV2;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.admin_tools.admin_panel.AdminKidsListActivity;
import com.zalvevel.screens.admin_tools.admin_panel.InviteParentsActivity;
import com.zalvevel.screens.admin_tools.admin_panel.SectionsListActivity;
import com.zalvevel.screens.admin_tools.admin_panel.StaffListActivity;
import com.zalvevel.screens.admin_tools.staff.StaffProfileActivity;
import com.zalvevel.screens.family_list.FamilyListActivity;
import com.zalvevel.screens.settings.SettingsActivity;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The "my school" hub: tiles for rooms, staff, students and parents with their counts, and links
 * to invites, the school profile, school settings and switching school.
 */
public class AdminToolsActivity extends BaseActivity {

    /**
     * Must match the key the extra injector reads.
     */
    private static final String KEY_KIDS = "keyKids";
    /**
     * These codes tell onActivityResult which screen returned.
     */
    private static final int REQUEST_STAFF = 6100;
    private static final int REQUEST_SWITCH_SCHOOL = 6101;
    private static final int REQUEST_SCHOOL_PROFILE = 6102;

    /**
     * Null when the intent carried no kids; onCreate replaces null with an empty list before
     * anything iterates it.
     */
    @Nullable
    @InjectExtra(KEY_KIDS)
    ArrayList<Kid> kids;

    private ScreenAdminToolsBinding binding;

    public static Intent getIntent(Context context, ArrayList<Kid> kids) {
        return new Intent(context, AdminToolsActivity.class).putExtra(KEY_KIDS, kids);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenAdminToolsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (kids == null) kids = new ArrayList<>();
        setUpViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every return to the hub, so counts changed on the other screens show without a
        // result code.
        drawCounts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed screen changes nothing here.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_STAFF:
                fetchTeachers();
                break;
            case REQUEST_SCHOOL_PROFILE:
                drawTitle();
                break;
            case REQUEST_SWITCH_SCHOOL:
                // The hub shows the old school's data, so it closes once the home screen refreshes.
                EventBus.getDefault().post(new EventSchoolSwitched());
                finish();
                break;
        }
    }

    private void setUpViews() {
        drawTitle();
        User user = UserDataStorage.getUser();
        // Switching school is offered only when the user teaches at more than one school.
        ViewHelpers.setVisibility(user != null && user.getTeacher_schools() != null && user.getTeacher_schools().size() > 1
                ? View.VISIBLE : View.GONE, binding.switchSchoolSeparator, binding.switchSchoolBtn);

        binding.roomsBtn.setOnClickListener(v -> startActivity(SectionsListActivity.getIntent(self)));
        binding.staffBtn.setOnClickListener(v -> startActivityForResult(StaffListActivity.getIntent(self), REQUEST_STAFF));
        binding.studentsBtn.setOnClickListener(v -> startActivity(AdminKidsListActivity.getIntent(self, false)));
        // Passes the same kids list that the counts are based on.
        binding.parentsBtn.setOnClickListener(v -> startActivity(FamilyListActivity.getIntent(self, kids)));
        binding.inviteParentsBtn.setOnClickListener(v -> startActivity(InviteParentsActivity.getIntent(self)));
        // Uses REQUEST_STAFF as well, so adding staff here also reloads the stored teachers.
        binding.inviteStaffBtn.setOnClickListener(v -> startActivityForResult(StaffProfileActivity.getIntent(self, null), REQUEST_STAFF));
        binding.schoolProfileBtn.setOnClickListener(v -> startActivityForResult(SchoolProfileActivity.getIntent(self), REQUEST_SCHOOL_PROFILE));
        binding.settingsBtn.setOnClickListener(v -> startActivity(SettingsActivity.getIntent(self)));
        binding.switchSchoolBtn.setOnClickListener(v -> startActivityForResult(SwitchSchoolActivity.getIntent(self), REQUEST_SWITCH_SCHOOL));
    }

    private void drawTitle() {
        User user = UserDataStorage.getUser();
        // Read from the stored user, which the school profile screen renames after a save. Empty
        // when there is no user or no current school.
        binding.toolbarContent.toolbarTitleTv.setText(user != null && user.getCurrent_school() != null ? user.getCurrent_school().getName() : "");
        binding.toolbarContent.toolbarSubtitleTv.setText(R.string.screen_admin_tools_title);
    }

    private void drawCounts() {
        Set<String> families = new HashSet<>();
        // Families are counted as distinct non-null family ids. Kids in families f1, f1 and f2,
        // plus one with no family, give 4 students and 2 families.
        for (Kid kid : kids) if (kid.getFamily_id() != null) families.add(kid.getFamily_id());
        // A missing stored list counts as zero.
        int rooms = UserDataStorage.getSections() == null ? 0 : UserDataStorage.getSections().size();
        int staff = UserDataStorage.getSchoolTeachers() == null ? 0 : UserDataStorage.getSchoolTeachers().size();
        // The count is passed twice: once to pick the plural form and once to fill the number.
        binding.roomsTv.setText(getResources().getQuantityString(R.plurals.screen_admin_tools_rooms, rooms, rooms));
        binding.staffTv.setText(getResources().getQuantityString(R.plurals.screen_admin_tools_staff, staff, staff));
        binding.studentsTv.setText(getResources().getQuantityString(R.plurals.screen_admin_tools_students, kids.size(), kids.size()));
        binding.parentsTv.setText(getResources().getQuantityString(R.plurals.screen_admin_tools_families, families.size(), families.size()));
    }

    /**
     * Staff were added or removed, so the stored staff list is reloaded.
     */
    private void fetchTeachers() {
        disposables.add(TeachersApiV2.Creator.schoolTeachers()
                .subscribe(holder -> {
                    // The stored list is replaced before the counts are redrawn, because
                    // drawCounts reads the stored list. On an error the old list stays.
                    UserDataStorage.setSchoolTeachers(holder.getTeachers());
                    drawCounts();
                }, ErrorsHandler.onError(self)));
    }
}

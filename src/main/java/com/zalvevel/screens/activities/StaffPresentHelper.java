/*
 * Fills and reads the staff-present spinner, whose list is a none entry followed by the school's
 * teachers. When editing, the stored staff member is appended if they no longer appear in that
 * list. New activities start on the current teacher, and edits start on the stored staff id or on
 * none. Reads turn the none entry into an empty id or an empty list for the two request formats.
 */
package com.zalvevel.screens.activities;

import android.text.TextUtils;
import android.view.View;

import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

public class StaffPresentHelper {
    public static void setUpStaffPresentLs(LabeledSpinner staffPresentLs, DailyActivity dailyActivity) {
        staffPresentLs.setVisibility(View.VISIBLE);
        boolean editing = dailyActivity != null;

        ArrayList<IconSpinnerItem> teachers = schoolTeachers();
        if (editing && hasDeactivatedStaff(teachers, dailyActivity)) { //if editing activity and an existing staff member is deactivated - add him to the list
            IconSpinnerItem deactivatedTeacher = teacherItem(dailyActivity);
            if (deactivatedTeacher != null) {
                teachers.add(deactivatedTeacher);
            }
        }
        staffPresentLs.setAdapter(teachers);

        // Only a new activity defaults to the current user's teacher; an edit gets its selection
        // from setExistingStaffPresentValue.
        if (!editing && UserDataStorage.getUser() != null && UserDataStorage.getUser().getTeacher() != null) {
            staffPresentLs.setSelection(UserDataStorage.getUser().getTeacher().getId());
        }
    }

    public static void setExistingStaffPresentValue(LabeledSpinner staffPresentLs, DailyActivity dailyActivity) {
        // A null or empty stored id selects the none entry.
        if (!TextUtils.isEmpty(dailyActivity.getStaff_present_id())) { //add existing value
            staffPresentLs.setSelection(dailyActivity.getStaff_present_id());
        } else { //add none value
            staffPresentLs.setSelection(Teacher.noneTeacherId());
        }
    }
    public static ArrayList<String> getStaffList(LabeledSpinner staffPresentLs) {
        ArrayList<String> staffArray = new ArrayList<String>();
        String teacherId = staffPresentLs.getSelectionOrEmpty_ForAPI();
        // For example, the none entry yields an empty list, and a selected teacher yields a list
        // holding just that id.
        if (!teacherId.equals(Teacher.noneTeacherId())) {
            staffArray.add(teacherId);
        }
        return staffArray;
    }
    public static String getSelection(LabeledSpinner staffPresentLs) {
        // The none entry maps to an empty string in the request; any other key is returned
        // unchanged.
        String teacherId = staffPresentLs.getSelectionOrEmpty_ForAPI();
        if (teacherId.equals(Teacher.noneTeacherId())) { //none value
            return "";
        } else { //regular value
            return teacherId;
        }
    }

    private static ArrayList<IconSpinnerItem> schoolTeachers() {
        ArrayList<Teacher> teachers = UserDataStorage.getSchoolTeachers();
        ArrayList<IconSpinnerItem> items = new ArrayList<>();
        // The none entry is always first, ahead of the teachers in their stored order.
        items.add(noneTeacher());
        for (int i = 0; i < teachers.size(); i++) {
            Teacher t = teachers.get(i);
            items.add(new IconSpinnerItem(t.getId(), t.getName()));
        }
        return items;
    }
    //HELPER: for edit, returns true if existing activity has a staff present who is deactivated
    private static boolean hasDeactivatedStaff(ArrayList<IconSpinnerItem> staff, DailyActivity a) {
        // Counts as deactivated only when a stored id is set and matches no key in the list; for
        // example stored id "7" against keys none, "3" and "5" returns true.
        if (a == null) return false;
        if (TextUtils.isEmpty(a.getStaff_present_id())) return false; //none selected
        for (IconSpinnerItem item : staff) {
            if (item.getKey().equals(a.getStaff_present_id())) return false;
        }
        return true;
    }
    private static IconSpinnerItem teacherItem(DailyActivity a) {
        // Without both a stored id and a name no entry is built, and the caller adds nothing.
        if (TextUtils.isEmpty(a.getStaff_present_id()) || TextUtils.isEmpty(a.getStaff_present_name())) return null;
        return new IconSpinnerItem(a.getStaff_present_id(), a.getStaff_present_name());
    }
    private static IconSpinnerItem noneTeacher() {
        Teacher none = Teacher.noneTeacher();
        return new IconSpinnerItem(none.getId(), none.getName());
    }
}

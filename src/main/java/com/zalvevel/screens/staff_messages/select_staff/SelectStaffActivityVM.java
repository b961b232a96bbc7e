/*
 * Holds the full staff list and the section chosen in the filter, and publishes the teachers of
 * that section through filteredStaff. init and roomSelectedHasChanged each store their input and
 * recompute the list at once with setValue, so both must be called on the main thread. The section
 * starts as the all-rooms section, which means no filtering.
 */
package com.zalvevel.screens.staff_messages.select_staff;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;

public class SelectStaffActivityVM extends BaseViewModel {

    private ArrayList<Teacher> staff;

    MutableLiveData<ArrayList<Teacher>> filteredStaff = new MutableLiveData<>(); // staff filtered by section

    MutableLiveData<String> filterQuery = new MutableLiveData<>();
    private Section currentFilterSection = Section.allRoomsSection(); // room (section) selected in the filter

    public MutableLiveData<ArrayList<Teacher>> getFilteredStaff() {
        return filteredStaff;
    }

    public MutableLiveData<String> getFilterQuery() {
        return filterQuery;
    }

    public Section getCurrentFilterSection() {
        return currentFilterSection;
    }

    public SelectStaffActivityVM(Application application) {
        super(application);
    }

    void init(ArrayList<Teacher> staff) {
        this.staff = staff;
        filterStaff();
    }

    void roomSelectedHasChanged(Section section) {
        this.currentFilterSection = section;
        filterStaff();
    }

    private void filterStaff() {
        filteredStaff.setValue(filteredStaff());
    }

    /**
     * A null or empty staff list yields a new empty list. With no section id, the stored list
     * itself is returned rather than a copy. Otherwise, for teachers with section ids "a", "b" and
     * null and a filter of "a", only the first teacher is kept, because a null or empty section id
     * never matches.
     */
    private ArrayList<Teacher> filteredStaff() {
        if (CollectionsHelper.isEmpty(staff)) {
            return new ArrayList<>();
        }

        ArrayList<Teacher> filteredStaff;
        String filtersCurrentSectionId = getFiltersCurrentSectionId();
        if (TextUtils.isEmpty(filtersCurrentSectionId)) {
            filteredStaff = staff;
        } else {
            filteredStaff = new ArrayList<>();
            for (Teacher teacher : staff) {
                if (!TextUtils.isEmpty(teacher.getSection_id()) && teacher.getSection_id().equals(filtersCurrentSectionId)) {
                    filteredStaff.add(teacher);
                }
            }
        }

        return filteredStaff;
    }

    /**
     * Returns null, meaning no filter, when the section is null or is the all-rooms section.
     */
    private String getFiltersCurrentSectionId() {
        if (currentFilterSection != null && !currentFilterSection.isAllRooms()) {
            return currentFilterSection.getId();
        }
        return null;
    }

    /**
     * A null section gives an empty toolbar title.
     */
    String getCurrentSectionName() {
        return currentFilterSection == null ? "" : currentFilterSection.getName();
    }
}

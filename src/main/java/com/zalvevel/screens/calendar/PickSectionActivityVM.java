/*
 * Holds, in LiveData, the section list and the positions to preselect for PickSectionActivity, so
 * both outlive re-creation of the activity.
 */
package com.zalvevel.screens.calendar;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PickSectionActivityVM extends BaseViewModel {
    MutableLiveData<List<Section>> sections = new MutableLiveData<>();
    MutableLiveData<List<Integer>> selectedSectionPositions = new MutableLiveData<>();

    public PickSectionActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<Section>> getSections() {
        return sections;
    }

    public MutableLiveData<List<Integer>> getSelectedSectionPositions() {
        return selectedSectionPositions;
    }

    void init(@Nullable ArrayList<Section> selectedSections) {
        // Loads only once; later calls, such as after a rotation, keep the existing values and
        // ignore selectedSections.
        if(sections.getValue() == null) {
            List<Section> allSections = UserDataStorage.getSections();
            // A missing stored list becomes an empty list, so observers still receive a non-null
            // value.
            if(allSections == null) {
                allSections = new ArrayList<>();
            }
            if(!CollectionsHelper.isEmpty(selectedSections)
                    && !CollectionsHelper.isEmpty(allSections)) {
                Set<String> selectedIds = new HashSet<>();
                for(Section section : selectedSections) {
                    selectedIds.add(section.getId());
                }
                List<Integer> positions = new ArrayList<>();
                int i = 0;
                // Positions follow the order of allSections, not of the selection: with all [A, B,
                // C] and selected [C, A] the result is [0, 2]. Selected ids absent from
                // allSections are ignored.
                for(Section section : allSections) {
                    if(selectedIds.contains(section.getId())) {
                        positions.add(i);
                    }
                    i++;
                }
                if(!positions.isEmpty()) {
                    selectedSectionPositions.setValue(positions);
                }
            }
            // Set after the positions, because the activity's sections observer reads the
            // positions when it runs.
            sections.setValue(allSections);
        }
    }

}

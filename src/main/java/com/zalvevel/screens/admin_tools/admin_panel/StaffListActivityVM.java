/*
 * Holds the staff list and a loading flag for the list screen. Construction starts the single
 * fetch, whose result replaces the list. When the fetch completes, on success or error, the flag
 * is cleared. Errors go to the shared handler and leave the list null.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.TeachersApiV2;
import com.zalvevel.network.models.Teacher;

import java.util.ArrayList;
import java.util.List;

public class StaffListActivityVM extends BaseViewModel {

    MutableLiveData<List<Teacher>> teachers;
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public StaffListActivityVM(@NonNull Application application) {
        super(application);

        teachers = new MutableLiveData<>();

        if (teachers.getValue() == null) {
            fetchTeachers();
        }
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<List<Teacher>> getTeachers() {
        return teachers;
    }

    private void fetchTeachers() {
        isLoading.setValue(true);

        disposables.add(
            TeachersApiV2.Creator.schoolTeachers()
                .doFinally(() -> isLoading.setValue(false))
                .subscribe( result -> {
                    teachers.setValue(result.getTeachers());
                }, ErrorsHandler.onError(getApplication()))
        );
    }

    /**
     * Appends to the list the adapter currently shows, or to a new list if the fetch has not
     * delivered yet, then re-emits it so observers rebuild.
     */
    void addTeacher(@NonNull Teacher newTeacher) {
        List<Teacher> staff = teachers.getValue();
        if (staff == null) {
            staff = new ArrayList<>();
        }

        staff.add(newTeacher);

        teachers.setValue(staff);
    }
}

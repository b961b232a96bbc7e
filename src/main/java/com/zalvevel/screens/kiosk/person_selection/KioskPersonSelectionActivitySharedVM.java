/*
 * Holds the kiosk selection state shared by the activity and its fragments: full and filtered kid
 * and teacher lists, the search query, progress flags and one-shot events. Kids come from KidsApi
 * at construction and again whenever filters change, while teachers are read once from
 * UserDataStorage. Each list update runs the current query through filterKids or filterTeachers,
 * so a query typed during a fetch still applies when the result arrives. Clicks and a successful
 * unlock are published as SingleLiveEvents for the activity to act on.
 */
package com.zalvevel.screens.kiosk.person_selection;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.SisoApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

public class KioskPersonSelectionActivitySharedVM extends BaseViewModel {

    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> filteredKids = new MutableLiveData<>();
    MutableLiveData<ArrayList<Teacher>> teachers = new MutableLiveData<>();
    MutableLiveData<ArrayList<Teacher>> filteredTeachers = new MutableLiveData<>();

    MutableLiveData<Boolean> tryingToUnlock = new MutableLiveData<>();
    SingleLiveEvent<Boolean> shouldUnlockKiosk = new SingleLiveEvent<>();

    MutableLiveData<Boolean> isFetchingKids = new MutableLiveData<>();

    MutableLiveData<String> filterQuery = new MutableLiveData<>();

    SingleLiveEvent<Kid> kidClicked = new SingleLiveEvent<>();
    SingleLiveEvent<Teacher> teacherClicked = new SingleLiveEvent<>();

    public KioskPersonSelectionActivitySharedVM(@NonNull final Application application) {
        super(application);

        if (CollectionsHelper.isEmpty(kids.getValue())) {
            fetchKids();
        }
        teachers.setValue(UserDataStorage.getSchoolTeachers());
        // filterQuery has no value yet at this point, so filterTeachers returns the full teacher
        // list.
        filteredTeachers.setValue(filterTeachers(filterQuery.getValue()));
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<ArrayList<Kid>> getFilteredKids() {
        return filteredKids;
    }

    public MutableLiveData<ArrayList<Teacher>> getTeachers() {
        return teachers;
    }

    public MutableLiveData<ArrayList<Teacher>> getFilteredTeachers() {
        return filteredTeachers;
    }

    public MutableLiveData<Boolean> getTryingToUnlock() {
        return tryingToUnlock;
    }

    public SingleLiveEvent<Boolean> getShouldUnlockKiosk() {
        return shouldUnlockKiosk;
    }

    public MutableLiveData<Boolean> getIsFetchingKids() {
        return isFetchingKids;
    }

    public MutableLiveData<String> getFilterQuery() {
        return filterQuery;
    }

    public SingleLiveEvent<Kid> getKidClicked() {
        return kidClicked;
    }

    public SingleLiveEvent<Teacher> getTeacherClicked() {
        return teacherClicked;
    }

    private void fetchKids() {
        // doFinally clears the flag after success and error alike, so the progress bar does not
        // stay up after a failed fetch.
        isFetchingKids.setValue(true);
        disposables.add(KidsApi.Creator.kids(true)
                .doFinally(() -> isFetchingKids.setValue(false))
                .subscribe(kidsHolder -> {
                    kids.setValue(kidsHolder.getKids());
                    // Filters against the query current when the response arrives, not the one at
                    // request time.
                    filteredKids.setValue(filterKids(filterQuery.getValue()));
                }, ErrorsHandler.onError(getApplication())));
    }

    private ArrayList<Kid> filterKids(final String filterQuery) {
        if (TextUtils.isEmpty(filterQuery)) {
            // An empty or null query returns the kids list object itself, not a copy, and null if
            // no fetch has delivered yet.
            return kids.getValue();
        }

        final ArrayList<Kid> filteredKids = new ArrayList<>();

        if (kids.getValue() != null) {
            // Case-insensitive substring match: query "An" becomes "an", which keeps "Joanna" and
            // "Dan" but drops "Ben".
            final String lc_filterQuery = filterQuery.toLowerCase();
            for (final Kid kid : kids.getValue()) {
                if (kid.getName().toLowerCase().contains(lc_filterQuery)) {
                    filteredKids.add(kid);
                }
            }
        }

        return filteredKids;
    }

    private ArrayList<Teacher> filterTeachers(final String filterQuery) {
        if (TextUtils.isEmpty(filterQuery)) {
            // Same rule as filterKids, applied to teacher names.
            return teachers.getValue();
        }

        final ArrayList<Teacher> filteredTeachers = new ArrayList<>();

        if (teachers.getValue() != null) {
            final String lc_filterQuery = filterQuery.toLowerCase();
            for (final Teacher teacher : teachers.getValue()) {
                if (teacher.getName().toLowerCase().contains(lc_filterQuery)) {
                    filteredTeachers.add(teacher);
                }
            }
        }

        return filteredTeachers;
    }

    void filtersUpdated() {
        fetchKids();
    }

    void onFilterQueryTextChanged(final String newQuery) {
        // Repeated values are skipped; a null stored query differs from "", so the first empty
        // query still refilters.
        if (TextUtils.equals(newQuery, filterQuery.getValue())) {
            return;
        }
        filterQuery.setValue(newQuery);
        // Both lists are refiltered with the same query so the kid and teacher tabs stay in step.
        filteredKids.setValue(filterKids(newQuery));
        filteredTeachers.setValue(filterTeachers(newQuery));
    }

    void tryToUnlockKiosk(final String email, final String password) {
        tryingToUnlock.setValue(true);

        disposables.add(SisoApi.Creator.auth(email, password)
                .doFinally(() -> tryingToUnlock.setValue(false))
                .subscribe(() -> {
                    // Fires only on success; errors go to ErrorsHandler, and tryingToUnlock is
                    // cleared either way.
                    shouldUnlockKiosk.call();
                }, ErrorsHandler.onError(getApplication())));
    }


    void kidClicked(final Kid kid) {
        // Observed by the activity, which routes the kid according to the current sign-in/out
        // mode.
        kidClicked.setValue(kid);
    }

    void teacherClicked(final Teacher teacher) {
        teacherClicked.setValue(teacher);
    }
}

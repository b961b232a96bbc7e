/*
 * Holds the LiveData that the attendance screen and its two pages observe. fetchKids loads the
 * room's kids, and splitKids divides them by their signed-in flag into the two tab lists. The
 * pages push their selection state here, and the activity reads it to enable its buttons.
 * transferKids sends a group move, then fetches the kids again so both tabs reflect it. Rooms are
 * read from UserDataStorage once, at construction.
 */
package com.zalvevel.screens.attendance;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.R;
import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.SisoApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.request_body_models.Request_GroupSiso;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Date;

/**
 * State of the attendance screen shared by its two pages: the room's kids split into signed out
 * and signed in, the selection on each tab and the list or grid mode. The sign-in and sign-out
 * screens read only the rooms from it.
 */
public class AttendanceActivitySharedVM extends BaseViewModel {

    /**
     * Filled once in the constructor and never reloaded, so it keeps the rooms that existed when
     * the view model was created.
     */
    MutableLiveData<ArrayList<Section>> sections = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> signedInKids = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> signedOutKids = new MutableLiveData<>();
    /**
     * Fired only when a swipe-started fetch ends, so the page can stop its spinner.
     */
    SingleLiveEvent<Void> stopSwipeRefresh = new SingleLiveEvent<>();
    /**
     * Has no value until the first toggle; the pages read the stored mode for their starting
     * state.
     */
    MutableLiveData<Boolean> shouldShowGridView = new MutableLiveData<>();
    MutableLiveData<Boolean> signedInTabHasSelection = new MutableLiveData<>();
    MutableLiveData<Boolean> signedOutTabHasSelection = new MutableLiveData<>();
    MutableLiveData<Boolean> isUpdating = new MutableLiveData<>();
    /**
     * One-shot signal, raised after a transfer succeeds, that the activity turns into RESULT_OK.
     */
    SingleLiveEvent<Void> attendanceWasTaken = new SingleLiveEvent<>();

    public AttendanceActivitySharedVM(@NonNull Application application) {
        super(application);
        sections.setValue(UserDataStorage.getSections());
    }

    public MutableLiveData<ArrayList<Section>> getSections() {
        return sections;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<ArrayList<Kid>> getSignedInKids() {
        return signedInKids;
    }

    public MutableLiveData<ArrayList<Kid>> getSignedOutKids() {
        return signedOutKids;
    }

    public SingleLiveEvent<Void> getStopSwipeRefresh() {
        return stopSwipeRefresh;
    }

    public MutableLiveData<Boolean> getShouldShowGridView() {
        return shouldShowGridView;
    }

    public MutableLiveData<Boolean> getSignedInTabHasSelection() {
        return signedInTabHasSelection;
    }

    public MutableLiveData<Boolean> getSignedOutTabHasSelection() {
        return signedOutTabHasSelection;
    }

    public MutableLiveData<Boolean> getIsUpdating() {
        return isUpdating;
    }

    public SingleLiveEvent<Void> getAttendanceWasTaken() {
        return attendanceWasTaken;
    }

    /**
     * Called by the attendance screen only, so the sign-in and sign-out screens load no kids.
     */
    void init() {
        if (signedInKids.getValue() == null) fetchKids(false);
    }

    void swipedToRefresh() {
        fetchKids(true);
    }

    void kidsChanged() {
        fetchKids(false);
    }

    private void fetchKids(boolean bySwipe) {
        // A swipe refresh shows its own spinner, so isLoading is raised only for other fetches.
        // doFinally still clears it on both paths and on failure.
        if (!bySwipe) isLoading.setValue(true);
        disposables.add(KidsApi.Creator.kids(true)
                .doFinally(() -> {
                    isLoading.setValue(false);
                    if (bySwipe) stopSwipeRefresh.call();
                })
                .subscribe(holder -> splitKids(holder.getKids()), ErrorsHandler.onError(getApplication())));
    }

    private void splitKids(ArrayList<Kid> kids) {
        // Fresh lists on every call, so observers always receive new instances. A null response
        // leaves both tabs empty.
        ArrayList<Kid> in = new ArrayList<>();
        ArrayList<Kid> out = new ArrayList<>();
        if (kids != null) {
            // Only an explicit true counts as signed in: kids flagged true, null and false give in
            // = [A] and out = [B, C].
            for (Kid kid : kids) {
                (Boolean.TRUE.equals(kid.getIs_signed_in()) ? in : out).add(kid);
            }
        }
        signedInKids.setValue(in);
        signedOutKids.setValue(out);
    }

    void signedInTabSelectionStatusUpdated(boolean hasSelection) {
        signedInTabHasSelection.setValue(hasSelection);
    }

    void signedOutTabSelectionStatusUpdated(boolean hasSelection) {
        signedOutTabHasSelection.setValue(hasSelection);
    }

    void toggleViewMode() {
        // Flips the stored mode rather than the LiveData value, which may still be null before the
        // first toggle.
        boolean grid = !UserDataStorage.getShouldShowGridViewInAttendance();
        // Stored first: the pages pick their adapter from the stored mode.
        UserDataStorage.setAttendanceViewMode(grid);
        shouldShowGridView.setValue(grid);
    }

    /**
     * Moves signed-in kids to another room, in the name of the signed-in teacher.
     */
    void transferKids(ArrayList<Kid> kids, Section section) {
        Request_GroupSiso request = new Request_GroupSiso();
        request.setKid_ids(Kid.getIds(kids));
        request.setSection_id(section.getId());
        // The move is stamped with the current device time.
        request.setTime(DateFormatHelper.formatAsRegularDateString(new Date()));
        // The name and id of the person making the move are left unset when there is no stored
        // user or the user has no teacher.
        if (UserDataStorage.getUser() != null && UserDataStorage.getUser().getTeacher() != null) {
            request.setSiso_by(UserDataStorage.getUser().getTeacher().getName());
            request.setSiso_by_id(UserDataStorage.getUser().getTeacher().getId());
        }
        isUpdating.setValue(true);
        disposables.add(SisoApi.Creator.kidsGroupTransfer(request)
                .doFinally(() -> isUpdating.setValue(false))
                .subscribe(holder -> {
                    ToastsHelper.showCustom(getApplication(), R.string.screen_attendance_transfer_complete, InfoMessageView.Type.SUCCESS);
                    // The event fires before the refetch, so the result is set even if the refetch
                    // fails.
                    attendanceWasTaken.call();
                    fetchKids(false);
                }, ErrorsHandler.onError(getApplication())));
    }
}

/*
 * Runs the attendance screen's group actions (sign in, sign out and transfer to a section) for a
 * list of selected kids. Each action builds a request body stamped with the current time and, when
 * known, the signed-in teacher. It sets isUpdating to true, sends the request and clears the flag
 * when the call ends, whether it succeeds or fails. On success it shows a toast and publishes the
 * kid list from the response through attendanceWasTaken. Failures go to the shared error handler.
 */
package com.zalvevel.screens.attendance;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.R;
import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SisoApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.request_body_models.Request_GroupSiso;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Date;

public class AttendanceActivityVM extends BaseViewModel {

    /**
     * True while a group request is running; it is set back to false in doFinally, so it also
     * clears on error or when the subscription is disposed.
     */
    MutableLiveData<Boolean> isUpdating = new MutableLiveData<>();
    /**
     * Carries the kid list returned by each successful sign-in, sign-out or transfer.
     */
    SingleLiveEvent<ArrayList<KidFull>> attendanceWasTaken = new SingleLiveEvent<>();


    public MutableLiveData<Boolean> getIsUpdating() {
        return isUpdating;
    }

    public SingleLiveEvent<ArrayList<KidFull>> getAttendanceWasTaken() {
        return attendanceWasTaken;
    }


    public AttendanceActivityVM(@NonNull Application application) {
        super(application);
    }


    void signInKids(ArrayList<Kid> selectedKids) {
        isUpdating.setValue(true);
        // The subscription is added to disposables, so it can be disposed with the view model.
        disposables.add(SisoApi.Creator.kidsGroupSignin(groupSignInRequestBody(selectedKids))
                .doFinally(() -> isUpdating.setValue(false))
                .subscribe(holder -> {
                            ToastsHelper.showCustom(getApplication(), R.string.screen_sign_in_out_sign_in_successful, InfoMessageView.Type.SUCCESS);
                            // Observers get the server's kid list, not the list that was passed
                            // in.
                            attendanceWasTaken.setValue(holder.getKids());
                        },
                        ErrorsHandler.onError(getApplication())));
    }

    private Request_GroupSiso groupSignInRequestBody(ArrayList<Kid> selectedKids) {
        final Request_GroupSiso siso = new Request_GroupSiso();
        siso.setKid_ids(Kid.getIds(selectedKids));
        siso.setTime(DateFormatHelper.formatAsRegularDateString(new Date()));
        // Checks for a user and a teacher first; without both, siso_by and siso_by_id stay unset
        // and the request still goes out.
        if (UserDataStorage.getUser() != null && UserDataStorage.getUser().getTeacher() != null) {
            siso.setSiso_by(UserDataStorage.getUser().getTeacher().getName());
            siso.setSiso_by_id(UserDataStorage.getUser().getTeacher().getId());
        }
        return siso;
    }

    void signOutKids(ArrayList<Kid> selectedKids) {
        isUpdating.setValue(true);
        // A null section id leaves section_id unset, which is what separates a plain sign-out body
        // from a transfer body.
        disposables.add(SisoApi.Creator.kidsGroupSignout(groupSignOutRequestBody(selectedKids, null))
                .doFinally(() -> isUpdating.setValue(false))
                .subscribe(holder -> {
                            ToastsHelper.showCustom(getApplication(), R.string.screen_sign_in_out_sign_out_successful, InfoMessageView.Type.SUCCESS);
                            attendanceWasTaken.setValue(holder.getKids());
                            // Reminders are cleared only on sign-out, and only after the server
                            // has confirmed it.
                            RemindersHelper.getInstance().removeByKid(selectedKids);
                        },
                        ErrorsHandler.onError(getApplication())));
    }

    void transferKids(ArrayList<Kid> selectedKids, String sectionId) {
        isUpdating.setValue(true);
        // A transfer reuses the sign-out body builder with a target section id.
        disposables.add(SisoApi.Creator.kidsGroupTransfer(groupSignOutRequestBody(selectedKids, sectionId))
                .doFinally(() -> isUpdating.setValue(false))
                .subscribe(holder -> {
                            ToastsHelper.showCustom(getApplication(), R.string.screen_attendance_transfer_complete, InfoMessageView.Type.SUCCESS);
                            attendanceWasTaken.setValue(holder.getKids());
                        },
                        ErrorsHandler.onError(getApplication())));
    }

    private Request_GroupSiso groupSignOutRequestBody(ArrayList<Kid> selectedKids, String sectionId) {
        final Request_GroupSiso siso = new Request_GroupSiso();
        siso.setKid_ids(Kid.getIds(selectedKids));
        siso.setTime(DateFormatHelper.formatAsRegularDateString(new Date()));
        // TextUtils.isEmpty treats both null and "" as missing, so either one leaves section_id
        // unset.
        if (!TextUtils.isEmpty(sectionId)) {
            siso.setSection_id(sectionId);
        }
        if (UserDataStorage.getUser() != null && UserDataStorage.getUser().getTeacher() != null) {
            siso.setSiso_by(UserDataStorage.getUser().getTeacher().getName());
            siso.setSiso_by_id(UserDataStorage.getUser().getTeacher().getId());
        }
        return siso;
    }

}

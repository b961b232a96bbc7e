/*
 * Loads the kids for the drop-off-note screen and prepares them for display. It copies each kid's
 * sign-in state from the matching entry in the attendance list, then drops any kid that the
 * attendance list marks as inactive. The result is published through the kids LiveData, and
 * isLoading tracks whether a request is in flight. The attendance list is read only inside the
 * mapping functions, that is, when a response arrives.
 */
package com.zalvevel.screens.drop_off_notes;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ParentApp_KidsApi;
import com.zalvevel.network.models.Kid;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class KidSelectionActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    MutableLiveData<List<Kid>> kids = new MutableLiveData<>();

    private ArrayList<Kid> attendanceKids;

    public KidSelectionActivityVM(@NonNull Application application) {
        super(application);
        // The first fetch starts as soon as the view model is constructed.
        init();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<List<Kid>> getKids() {
        return kids;
    }

    private void init() {
        fetchKids();
    }

    protected void fetchKids() {
        // isLoading is set to true here, and doFinally sets it back to false on success, on error
        // or on disposal.
        isLoading.setValue(true);
        disposables.add(ParentApp_KidsApi.Creator.dropOffNotes()
                .map(setIsSignedIn())
                .map(removeInactive())
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(holder -> kids.setValue(holder.getKids()),
                           ErrorsHandler.onError(getApplication())));
    }

    // The sign-in state is taken from the matching kid of the attendance list
    private Function<Kid.MultipleHolder, Kid.MultipleHolder> setIsSignedIn() {
        return holder -> {
            // A fetched kid with no matching id in the attendance list keeps the sign-in value it
            // came with. The inner break stops at the first match.
            for (Kid kid : holder.getKids()) {
                for (Kid attendanceKid : attendanceKids) {
                    if (attendanceKid.getId().equals(kid.getId())) {
                        kid.setIs_signed_in(attendanceKid.getIs_signed_in());
                        break;
                    }
                }
            }
            return holder;
        };
    }

    private Function<Kid.MultipleHolder, Kid.MultipleHolder> removeInactive() {
        return holder -> {
            List<Kid> kids = holder.getKids();
            // The loop runs backwards so that remove(i) only shifts entries already visited. For
            // example, removing index 2 of 4 leaves indices 0 and 1 unchanged for the next steps.
            for (int i = kids.size() - 1; i >= 0; i--) {
                Kid holderKid = kids.get(i);
                for (Kid kid : attendanceKids) {
                    if (kid.getId().equals(holderKid.getId())) {
                        // Kids missing from the attendance list are kept; only a matched kid that
                        // is not active is removed.
                        if (!kid.isActive()) kids.remove(i);
                        break;
                    }
                }
            }
            return holder;
        };
    }

    protected void setAttendanceKids(ArrayList<Kid> attendanceKids) {
        // The mapping lambdas read this field when a response is emitted, not when fetchKids is
        // called.
        this.attendanceKids = attendanceKids;
    }
}

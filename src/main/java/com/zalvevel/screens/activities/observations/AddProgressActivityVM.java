/*
 * Requests the progress options once, when the view model is created, and exposes loading, list
 * and done-button state for AddProgressActivity. The done flag starts false and afterward follows
 * the selection count that the adapter reports.
 */
package com.zalvevel.screens.activities.observations;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.MilestonesApi;
import com.zalvevel.network.models.Progress;

import java.util.List;

public class AddProgressActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Boolean> doneBtnEnabled = new MutableLiveData<>();
    MutableLiveData<List<Progress>> progresses = new MutableLiveData<>();

    public AddProgressActivityVM(@NonNull Application application) {
        super(application);

        doneBtnEnabled.setValue(false);

        fetchProgresses();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getDoneBtnEnabled() {
        return doneBtnEnabled;
    }

    public MutableLiveData<List<Progress>> getProgresses() {
        return progresses;
    }

    private void fetchProgresses() {
        isLoading.setValue(true);

        // The loading flag is cleared in doFinally, so it goes false on success and on error
        // alike. Errors go to ErrorsHandler and leave the list unset.
        disposables.add(MilestonesApi.Creator.progresses()
                .map((holder) -> {
                    // put the "no selection" item first
                    holder.getProgresses().add(0, Progress.noSelectionListItem(getApplication()));
                    return holder;
                })
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(holder -> {
                    progresses.setValue(holder.getProgresses());
                }, ErrorsHandler.onError(getApplication())));
    }

    void selectionCountChanged(int selectionCount) {
        // Any positive count enables the button; zero disables it.
        doneBtnEnabled.setValue(selectionCount > 0);
    }
}

/*
 * Holds the drop-off note form state and the screen's mode, and calls the kids API to create the
 * note. init stores the kid: with a kid it enables or disables submit from the current inputs;
 * otherwise it forwards the given note for read-only display. In both modes init then loads
 * question labels from the stored list options. Each input setter stores its value and calls
 * validateData, and onSubmit builds the request from whatever is stored.
 */
package com.zalvevel.screens.drop_off_notes;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ParentApp_KidsApi;
import com.zalvevel.network.models.DropOffNote;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.ListOptions;
import com.zalvevel.network.models.request_body_models.Request_CreateDropOffNote;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DropOffNotesActivityVM extends BaseViewModel {

    /**
     * Non-null only in create mode; onSubmit does nothing without it.
     */
    private Kid kid;

    private Calendar wakeUp;
    private Calendar lastMeal;
    private Calendar lastPotty;
    private String additionalNote;

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    MutableLiveData<Boolean> submitBtnEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> getSubmitBtnEnabled() {
        return submitBtnEnabled;
    }

    SingleLiveEvent<DropOffNote> dropOffNoteCreate = new SingleLiveEvent<>();
    public SingleLiveEvent<DropOffNote> getDropOffNoteCreate() {
        return dropOffNoteCreate;
    }

    SingleLiveEvent<Void> dropOffNoteFailure = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> getDropOffNoteFailure() {
        return dropOffNoteFailure;
    }

    SingleLiveEvent<DropOffNote> dropOffNoteView = new SingleLiveEvent<>();
    public SingleLiveEvent<DropOffNote> getDropOffNoteView() {
        return dropOffNoteView;
    }

    MutableLiveData<Map<String, String>> fieldLabels = new MutableLiveData<>();
    public MutableLiveData<Map<String, String>> getFieldLabels() {
        return fieldLabels;
    }

    public DropOffNotesActivityVM(Application application) {
        super(application);
    }

    void init(Kid kid, DropOffNote dropOffNote) {
        this.kid = kid;
        if (isCreateMode()) {
            validateData();
        } else {
            dropOffNoteView.setValue(dropOffNote);
        }

        fetchFieldLabels();
    }

    private boolean isCreateMode() {
        return kid != null;
    }

    Calendar wakeUpCalendar() {
        // Returns the stored calendar itself, not a copy, so the picker starts from the last
        // chosen time; otherwise a fresh current-time instance is returned.
        return wakeUp == null ? Calendar.getInstance() : wakeUp;
    }

    Calendar lastMealCalendar() {
        return lastMeal == null ? Calendar.getInstance() : lastMeal;
    }

    Calendar lastPottyCalendar() {
        return lastPotty == null ? Calendar.getInstance() : lastPotty;
    }

    void onWakeUp(Calendar cal) {
        this.wakeUp = cal;
        validateData();
    }

    void onLastMeal(Calendar cal) {
        this.lastMeal = cal;
        validateData();
    }

    void onLastPotty(Calendar cal) {
        this.lastPotty = cal;
        validateData();
    }

    void onAdditionalNote(String additionalNote) {
        // Trimmed, so a note of only spaces counts as empty in validateData and is sent as null.
        this.additionalNote = additionalNote.trim();
        validateData();
    }

    private void validateData() {
        // Submit is enabled once at least one field is filled. For example, only lastMeal set
        // gives true, while all times null with the note "   " (trimmed to empty) gives false.
        if (TextUtils.isEmpty(additionalNote) && wakeUp == null
                && lastMeal == null && lastPotty == null) {
            submitBtnEnabled.setValue(false);
        } else {
            submitBtnEnabled.setValue(true);
        }
    }

    void onSubmit() {
        if (kid == null) return;

        isLoading.setValue(true);

        // No subscribeOn or observeOn is applied here, so threading depends on what createNote
        // returns.
        disposables.add(
                ParentApp_KidsApi.Creator
                        .createNote(kid.getId(), requestBody())
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(
                                holder -> dropOffNoteCreate.setValue(holder.getDrop_off_note()),
                                error -> {
                                    // The error is reported first, then the failure event makes
                                    // the activity close.
                                    ErrorsHandler.onError(getApplication()).accept(error);
                                    dropOffNoteFailure.call();
                                }
                        )
        );
    }

    private Request_CreateDropOffNote requestBody() {
        // Unset times become empty strings through formatCalendarTime, while an empty note becomes
        // null.
        return new Request_CreateDropOffNote(
                formatCalendarTime(wakeUp),
                formatCalendarTime(lastMeal),
                formatCalendarTime(lastPotty),
                TextUtils.isEmpty(additionalNote) ? null : additionalNote
        );
    }

    private String formatCalendarTime(Calendar cal) {
        if (cal == null) return "";
        return DateFormatHelper.formatAsRegularDateString(cal.getTime());
    }

    private void fetchFieldLabels() {
        ListOptions listOptions = UserDataStorage.getListOptions();
        // Without stored options or questions no labels are published, and the activity keeps its
        // layout labels.
        if (listOptions == null || CollectionsHelper.isEmpty(listOptions.getDrop_off_note_questions()))
            return;

        Map<String, String> labels = new HashMap<>();
        for (ListOptions.DropOffNoteQuestion question : listOptions.getDrop_off_note_questions()) {
            // A duplicate question id keeps the text of the later question.
            labels.put(question.getId(), question.getText());
        }

        fieldLabels.setValue(labels);
    }

}

/*
 * Holds the event form's state and sends create or edit requests: the selected rooms and their
 * display string, start and end time, the event being edited and the saved result. init must be
 * called first. It stores the event to edit, whose presence decides edit mode, and seeds sections
 * and times from it, or sets the start to now. Time changes go through setStartTime or setEndTime,
 * which keep the end on the start's calendar day. postEvent builds the request body from these
 * values and publishes the server's event in event on success.
 */
package com.zalvevel.screens.calendar;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.EventsApi;
import com.zalvevel.network.models.Event;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarEventActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<ArrayList<Section>> selectedSections = new MutableLiveData<>();
    MutableLiveData<String> selectedSectionsString = new MutableLiveData<>();
    MutableLiveData<Calendar> startTime = new MutableLiveData<>();
    MutableLiveData<Calendar> endTime = new MutableLiveData<>();
    MutableLiveData<Event> event = new MutableLiveData<>();
    MutableLiveData<Event> editableEvent = new MutableLiveData<>();

    public CalendarEventActivityVM(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<ArrayList<Section>> getSelectedSections() {
        return selectedSections;
    }

    public MutableLiveData<String> getSelectedSectionsString() {
        return selectedSectionsString;
    }

    public MutableLiveData<Calendar> getStartTime() {
        return startTime;
    }

    public MutableLiveData<Calendar> getEndTime() {
        return endTime;
    }

    public MutableLiveData<Event> getEvent() {
        return event;
    }

    public MutableLiveData<Event> getEditableEvent() {
        return editableEvent;
    }

    void init(Event editableEvent) {
        this.editableEvent.setValue(editableEvent);
        initializeEventData(editableEvent);
    }

    private void initializeEventData(Event event) {
        // A new event starts now and has no end time until one is picked.
        if (event == null) {
            setStartTime(Calendar.getInstance());
            return;
        }

        List<Section> stateSections = UserDataStorage.getSections();
        // Only sections still present in the stored list are preselected; when none match, the
        // selection stays empty.
        if (!CollectionsHelper.isEmpty(event.getSection_ids()) && !CollectionsHelper.isEmpty(stateSections)) {
            ArrayList<Section> sections = new ArrayList<>();
            for (Section section : stateSections) {
                if (event.getSection_ids().contains(section.getId())) sections.add(section);
            }
            if (!CollectionsHelper.isEmpty(sections)) onSectionsSelect(sections);
        }

        if (!TextUtils.isEmpty(event.getStarts_at())) {
            Calendar requestCalendar = Calendar.getInstance();
            Date requestDate = DateFormatHelper.parseRegularApiDate(event.getStarts_at());
            // An unparsable start leaves requestCalendar at the current time.
            if (requestDate != null) requestCalendar.setTime(requestDate);
            setStartTime(requestCalendar);
        } else {
            setStartTime(Calendar.getInstance());
        }

        // The end is set after the start so syncStartEndDate can align its date; an empty or
        // unparsable end leaves endTime unset.
        if (!TextUtils.isEmpty(event.getEnds_at())) {
            Calendar endDateCalendar = Calendar.getInstance();
            Date endDate = DateFormatHelper.parseRegularApiDate(event.getEnds_at());
            if (endDate != null) {
                endDateCalendar.setTime(endDate);
                setEndTime(endDateCalendar);
            }
        }
    }

    void setStartTime(Calendar requestCalendar) {
        startTime.setValue(requestCalendar);
        syncStartEndDate();
    }

    void setEndTime(Calendar calendar) {
        endTime.setValue(calendar);
        syncStartEndDate();
    }

    /**
     * Copies the start's year, month and day onto the end Calendar in place, keeping its hour and
     * minute: a start on day 10 and an end picked on day 12 at 18:00 give an end on day 10 at
     * 18:00.
     */
    private void syncStartEndDate() {
        Calendar startTimeCalendar = startTime.getValue();
        Calendar endTimeCalendar = endTime.getValue();
        if (startTimeCalendar != null && endTimeCalendar != null) {
            endTimeCalendar.set(Calendar.YEAR, startTimeCalendar.get(Calendar.YEAR));
            endTimeCalendar.set(Calendar.MONTH, startTimeCalendar.get(Calendar.MONTH));
            endTimeCalendar.set(Calendar.DAY_OF_MONTH, startTimeCalendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    boolean isInEditMode() {
        return editableEvent.getValue() != null;
    }

    void onSectionsSelect(ArrayList<Section> sections) {
        selectedSections.setValue(sections);
        generateSectionsString(sections);
    }

    private void generateSectionsString(ArrayList<Section> sections) {
        if (CollectionsHelper.isEmpty(sections)) {
            selectedSectionsString.setValue("");
            return;
        }
        StringBuilder result = new StringBuilder();
        for (Section s : sections) result.append(s.getName()).append(", ");
        // For sections named A and B the builder holds "A, B, " and the published string is "A,
        // B".
        selectedSectionsString.setValue(result.substring(0, result.length() - 2)); // remove ", " from the end
    }

    void postEvent(String title, String description, Boolean staffOnly, Boolean sendNotify) {
        isLoading.setValue(true);
        // A missing start falls back to the current time, while a missing end is sent as null.
        String startTimeString = DateFormatHelper.formatAsRegularDateString(
                startTime.getValue() != null ? startTime.getValue().getTime() : Calendar.getInstance().getTime()
        );
        String endTimeString = endTime.getValue() != null ? DateFormatHelper.formatAsRegularDateString(endTime.getValue().getTime()) : null;
        Event.Holder body = getRequestBody(title, startTimeString, endTimeString, description, staffOnly, sendNotify);
        // The id is used only in edit mode; a new event goes through createEvent without it.
        String id = editableEvent.getValue() != null ? editableEvent.getValue().getId() : "";
        Observable<Event.Holder> request = isInEditMode() ? EventsApi.Creator.editEvent(id, body) : EventsApi.Creator.createEvent(body);
        disposables.add(
                request.doFinally(() -> isLoading.setValue(false))
                        .subscribe(holder -> event.setValue(holder.getEvent()),
                                ErrorsHandler.onError(getApplication())
                        )
        );
    }

    private Event.Holder getRequestBody(String title, String startsAt, String endsAt, String description, Boolean staffOnly, Boolean sendNotify) {
        Event event = new Event();
        event.setTitle(title);
        event.setStarts_at(startsAt);
        event.setEnds_at(endsAt);
        event.setDescription(description);
        event.setStaff_only(staffOnly);
        event.setSend_notify(sendNotify);
        // The body always carries a section id list, empty when no room is selected.
        ArrayList<String> sectionIds = new ArrayList<>();
        List<Section> sections = selectedSections.getValue();
        if(!CollectionsHelper.isEmpty(sections))
            for (Section s : sections) sectionIds.add(s.getId());
        event.setSection_ids(sectionIds);
        return new Event.Holder(event);
    }

    boolean isEndTimeAfterStartTime() {
        if (startTime.getValue() != null && endTime.getValue() != null) {
            // Equal times count as valid, and a missing time on either side passes the check.
            return endTime.getValue().getTimeInMillis() >= startTime.getValue().getTimeInMillis();
        } else return true;
    }
}

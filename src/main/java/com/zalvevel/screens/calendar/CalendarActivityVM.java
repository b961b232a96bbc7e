/*
 * Loads one month of calendar events page by page and exposes them to the calendar screen as
 * LiveData, together with loading, deleting, error and swipe-refresh signals. Every reload goes
 * through fetchEvents. It picks the parent-app or staff endpoint, limits the request to the month
 * held in calendar, and runs the response through CalendarEventsFormatter steps before publishing
 * it to events. Month navigation, section changes, additions and edits that move an event to
 * another day trigger a fresh first-page load, while loadNextPage asks for the page after the
 * current holder's. Deletion calls the server, then rebuilds the labels and separators of the list
 * held locally.
 */
package com.zalvevel.screens.calendar;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.EventsApi;
import com.zalvevel.network.api.ParentApp_EventsApi;
import com.zalvevel.network.models.Event;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.HttpException;

public class CalendarActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Boolean> isDeleting = new MutableLiveData<>();
    MutableLiveData<Event.MultipleHolder> events = new MutableLiveData<>();
    SingleLiveEvent<Void> onErrorLoading = new SingleLiveEvent<>();
    MutableLiveData<Void> swipeRefreshShouldStop = new MutableLiveData<>();
    MutableLiveData<Calendar> calendar = new MutableLiveData<>();
    String pendingNativeCalendarEventId;
    private Disposable eventsFetch;

    public CalendarActivityVM(Application application) {
        super(application);
        init();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsDeleting() {
        return isDeleting;
    }

    public MutableLiveData<Event.MultipleHolder> getEvents() {
        return events;
    }

    public SingleLiveEvent<Void> getOnErrorLoading() {
        return onErrorLoading;
    }

    public MutableLiveData<Void> getSwipeRefreshShouldStop() {
        return swipeRefreshShouldStop;
    }

    public MutableLiveData<Calendar> getCalendar() {
        return calendar;
    }

    public String getPendingNativeCalendarEventId() {
        return pendingNativeCalendarEventId;
    }

    public void setPendingNativeCalendarEventId(final String pendingNativeCalendarEventId) {
        this.pendingNativeCalendarEventId = pendingNativeCalendarEventId;
    }

    /**
     * Linear scan of the loaded list; returns null when nothing is loaded, when id is empty, or
     * when no event has an equal non-empty id.
     */
    Event getEventById(String id) {
        if (hasLoadedEvents() && !TextUtils.isEmpty(id)) {
            for (Event e : events.getValue().getEvents())
                if (!TextUtils.isEmpty(e.getId()) && e.getId().equals(id))
                    return e;
        }
        return null;
    }

    boolean canEdit() {
        // Editing is offered only outside the parent app.
        return !UserDataStorage.isParentApp();
    }

    private void init() {
        // At construction events is still empty, so the check below passes and the first page is
        // fetched at once.
        calendar.setValue(Calendar.getInstance());
        if (!hasLoadedEvents())
            fetchEvents(false, false);
    }

    private void fetchEvents(boolean nextPage, boolean forcedSwipe) {
        // Paging stops once the current holder reports it cannot load more; a fresh load (nextPage
        // false) is never blocked here.
        if (canNotLoadMoreEvents(nextPage)) return;
        // A newer request cancels the pending one, so an older response cannot overwrite a newer
        // month or page.
        if (eventsFetch != null) eventsFetch.dispose();
        // Clearing events makes nextPageNumber return null, so the first page is requested, and
        // makes hasLoadedEvents false for the formatter steps below.
        if (!nextPage) events.setValue(null);
        if (shouldShowProgressWhileLoading(nextPage, forcedSwipe))
            isLoading.setValue(true);
        // The formatter arguments are evaluated now, before the request runs: a next-page load
        // passes the holder already shown and true, a fresh load passes null and false.
        disposables.add(eventsFetch =
                eventsRequest()
                        .map(CalendarEventsFormatter.addDateLabels(events.getValue()))
                        .map(CalendarEventsFormatter.addSeparators(hasLoadedEvents()))
                        .map(CalendarEventsFormatter.fillSectionsString(UserDataStorage.getSections()))
                        .doFinally(() -> {
                            // Runs on success, error and disposal, so the flag is cleared even
                            // when a newer fetch cancels this one; setting null on
                            // swipeRefreshShouldStop still notifies its observers.
                            isLoading.setValue(false);
                            if (forcedSwipe) swipeRefreshShouldStop.setValue(null);
                        })
                        .subscribe(events -> this.events.setValue(events),
                                error -> {
                                    ErrorsHandler.onError(getApplication()).accept(error);
                                    // Only failed paging raises onErrorLoading; failed first-page
                                    // loads are reported through ErrorsHandler alone.
                                    if (nextPage) onErrorLoading.call();
                                })
        );
    }

    private Observable<Event.MultipleHolder> eventsRequest() {
        // Parent-app requests carry no section id; staff requests are limited to the currently
        // stored section.
        if (UserDataStorage.isParentApp())
            return ParentApp_EventsApi.Creator.getEvents(nextPageNumber(), dateFrom(), dateTo());
        else
            return EventsApi.Creator.getEvents(nextPageNumber(), UserDataStorage.getCurrentSectionId(), dateFrom(), dateTo());
    }

    private String dateFrom() {
        //forcing date to first day of the month and time to 00:00:00
        if (calendar.getValue() == null) calendar.setValue(Calendar.getInstance());
        // temp is the very Calendar held in calendar, so it is changed in place without notifying
        // observers; on the 15th of a month this yields the 1st at 00:00:00.
        Calendar temp = calendar.getValue();
        temp.set(Calendar.DAY_OF_MONTH, temp.getActualMinimum(Calendar.DAY_OF_MONTH));
        temp.set(Calendar.HOUR_OF_DAY, 0);
        temp.set(Calendar.MINUTE, 0);
        temp.set(Calendar.SECOND, 0);
        return DateFormatHelper.formatAsRegularDateString(temp.getTime());
    }

    private String dateTo() {
        //forcing date to last day and time to 23:59:59
        if (calendar.getValue() == null) calendar.setValue(Calendar.getInstance());
        // Java evaluates eventsRequest's arguments left to right, so this runs after dateFrom on
        // the same Calendar and leaves it on the month's last day (28 to 31, from
        // getActualMaximum) at 23:59:59.
        Calendar temp = calendar.getValue();
        temp.set(Calendar.DAY_OF_MONTH, temp.getActualMaximum(Calendar.DAY_OF_MONTH));
        temp.set(Calendar.HOUR_OF_DAY, 23);
        temp.set(Calendar.MINUTE, 59);
        temp.set(Calendar.SECOND, 59);
        return DateFormatHelper.formatAsRegularDateString(temp.getTime());
    }

    private boolean canNotLoadMoreEvents(boolean nextPage) {
        // With no holder yet, paging is allowed and simply requests the first page.
        return nextPage && events.getValue() != null && !events.getValue().canLoadMore();
    }

    private Integer nextPageNumber() {
        if (events.getValue() == null) return null;
        // A holder on page 2 makes the next request ask for page 3.
        return events.getValue().getPage() + 1;
    }

    private boolean hasLoadedEvents() {
        // An empty month counts as not loaded.
        return events.getValue() != null && !CollectionsHelper.isEmpty(events.getValue().getEvents());
    }

    // view callbacks - start
    void swipeRefresh() {
        // Swipe loads skip the progress flag and end by signalling swipeRefreshShouldStop instead.
        fetchEvents(false, true);
    }

    void loadNextPage() {
        fetchEvents(true, false);
    }

    void newEventWasAdded() {
        fetchEvents(false, false);
    }

    void onEventWasEdited(Event event) {
        // Without a holder the edit is ignored; the edited event needs a non-null id for the
        // comparison below.
        Event.MultipleHolder multipleHolder = events.getValue();
        if(multipleHolder != null) {
            ArrayList<Event> eventsList = multipleHolder.getEvents();
            for (int i = 0, n = eventsList.size(); i < n; i++) {
                if(event.getId().equals(eventsList.get(i).getId())) {
                    // On the same start day the event is replaced in place and only section names
                    // are refilled; a changed day triggers a full reload so labels and separators
                    // are rebuilt.
                    if(DateFormatHelper.isSameDay(event.getStarts_at(), eventsList.get(i).getStarts_at())) {
                        eventsList.set(i, event);
                        try {
                            // apply may throw a checked exception; if it does, events keeps its
                            // old holder although its list was already changed in place.
                            events.setValue(CalendarEventsFormatter.fillSectionsString(UserDataStorage.getSections()).apply(multipleHolder));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        fetchEvents(false, false);
                    }
                    return;
                }
            }
        }
    }

    void deleteEvent(String eventId) {
        // Stays true until doFinally clears it after success, error or disposal.
        isDeleting.setValue(true);
        disposables.add(
                EventsApi.Creator.deleteEvent(eventId)
                        .map(response -> {
                            // An unsuccessful response becomes an HttpException, so it reaches
                            // ErrorsHandler instead of removing the event locally.
                            if (response.isSuccessful()) return CalendarEventsFormatter.removeEvent(events.getValue(), eventId);
                            else throw new HttpException(response);
                        })
                        .map(CalendarEventsFormatter.removeSeparatorsAndDateLabels())
                        .map(CalendarEventsFormatter.addDateLabels(null))
                        .map(CalendarEventsFormatter.addSeparators(false))
                        .doFinally(() -> isDeleting.setValue(false))
                        .subscribe(events -> this.events.setValue(events),
                                ErrorsHandler.onError(getApplication()))
        );
    }

    void dateWasChanged(int year, int month) {
        Calendar cal = calendar.getValue();
        if (cal == null) return;
        int calYear = cal.get(Calendar.YEAR);
        int calMonth = cal.get(Calendar.MONTH);
        // month uses Calendar.MONTH's zero-based numbering, since it is compared with
        // cal.get(Calendar.MONTH).
        if (year != calYear || month != calMonth) {
            cal.set(Calendar.DAY_OF_MONTH, 5);// avoids day overflow when switching to a shorter month
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.YEAR, year);
            calendar.setValue(cal);
        }
        // The list is reloaded even when year and month are unchanged.
        fetchEvents(false, false);
    }

    void sectionWasChanged() {
        fetchEvents(false, false);
    }

    void monthForward() {
        Calendar monthForward = calendar.getValue();
        if (monthForward != null) {
            // Calendar.add carries into the year, so December plus one month becomes January of
            // the next year.
            monthForward.add(Calendar.MONTH, 1);
            calendar.setValue(monthForward);
            fetchEvents(false, false);
        }
    }

    void monthBackward() {
        Calendar monthBack = calendar.getValue();
        if (monthBack != null) {
            // January minus one month becomes December of the previous year.
            monthBack.add(Calendar.MONTH, -1);
            calendar.setValue(monthBack);
            fetchEvents(false, false);
        }
    }
    // view callbacks - end

    private boolean shouldShowProgressWhileLoading(boolean nextPage, boolean forcedSwipe) {
        // Only plain reloads raise the progress flag; paging and swipe refreshes do not.
        return !nextPage && !forcedSwipe;
    }
}

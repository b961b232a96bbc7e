/*
 * Keeps the shown day and that day's lesson plans for the current section, publishing both and a
 * loading flag as LiveData. The constructor starts on today and fetches at once. Each day step
 * replaces the Calendar and refetches, and a section change refetches the same day. A request
 * counter makes sure only the newest response updates the lessons and clears the loading flag.
 */
package com.zalvevel.screens.lessons;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.LessonPlansApi;
import com.zalvevel.network.models.Lesson;
import com.zalvevel.utils.DateFormatHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds the shown day and the lesson plans of that day for the current room.
 */
public class LessonsActivityVM extends BaseViewModel {

    MutableLiveData<Calendar> day = new MutableLiveData<>();
    MutableLiveData<ArrayList<Lesson>> lessons = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * Incremented by every fetch; a response is applied only if its request number still equals
     * this value.
     */
    private int lessonsRequest;

    public LessonsActivityVM(Application application) {
        super(application);
        // The day is set before fetching because fetchLessons reads it; after this it is never
        // null.
        day.setValue(Calendar.getInstance());
        fetchLessons();
    }

    public MutableLiveData<Calendar> getDay() {
        return day;
    }

    public MutableLiveData<ArrayList<Lesson>> getLessons() {
        return lessons;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    void dayForward() {
        moveDay(1);
    }

    void dayBackward() {
        moveDay(-1);
    }

    void sectionWasChanged() {
        fetchLessons();
    }

    private void moveDay(int days) {
        // Cloning leaves the Calendar already published unchanged and makes observers receive a
        // new value.
        Calendar cal = (Calendar) day.getValue().clone();
        // The add rolls over month and year, e.g. January 31 plus 1 gives February 1.
        cal.add(Calendar.DAY_OF_MONTH, days);
        day.setValue(cal);
        fetchLessons();
    }

    /**
     * Asks for the plans from 00:00:00 to 23:59:59 of the shown day.
     */
    private void fetchLessons() {
        Calendar from = (Calendar) day.getValue().clone();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        // The end is the next midnight minus 1 ms, so a day of 00:00:00.000 gives 23:59:59.999 of
        // the same day.
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 1);
        to.add(Calendar.MILLISECOND, -1);
        // Example: two quick taps start requests 1 and 2; if request 1 answers last,
        // lessonsRequest is 2, so its lessons are dropped.
        int request = ++lessonsRequest;
        isLoading.setValue(true);
        disposables.add(LessonPlansApi.Creator.lessonPlansApi(
                        DateFormatHelper.formatAsRegularDateString(from.getTime()),
                        DateFormatHelper.formatAsRegularDateString(to.getTime()))
                .doFinally(() -> {
                    // Only the newest request clears the flag, so an older one finishing does not
                    // hide the progress of a newer one.
                    if (request == lessonsRequest) isLoading.setValue(false);
                })
                .subscribe(holder -> {
                            // A null list becomes an empty one, so the activity swaps in an empty
                            // adapter and the empty view shows.
                            if (request == lessonsRequest)
                                lessons.setValue(holder.getLessons() == null ? new ArrayList<>() : holder.getLessons());
                        },
                        ErrorsHandler.onError(getApplication())));
    }
}

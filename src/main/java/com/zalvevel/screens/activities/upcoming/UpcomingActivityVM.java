/*
 * Gathers the reminders that belong to the user's current school and section, sorts them by
 * trigger time on a computation thread and publishes the sorted list through LiveData. Loading
 * starts from the constructor. isLoading is set true on the calling thread before the work starts
 * and set false again on the main thread, in doFinally, after success or error. The subscription
 * goes into the base class's disposables.
 */
package com.zalvevel.screens.activities.upcoming;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.activities.reminders.ReminderData;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class UpcomingActivityVM extends BaseViewModel {

    /**
     * Both LiveData fields are handed out as mutable through the getters below, so observers see
     * exactly these instances.
     */
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<List<ReminderData>> reminders = new MutableLiveData<>();

    public UpcomingActivityVM(Application application) {
        super(application);
        init();
    }

    /* Getters ***************************************************************************/

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<List<ReminderData>> getReminders() {
        return reminders;
    }

    /* Initial methods **********************************************************************/

    private void init() {
        formatReminders();
    }

    /* FormatReminders *************************************************************************/

    private void formatReminders() {
        // LiveData.setValue must be called on the main thread, so this view model has to be
        // constructed there.
        isLoading.setValue(true);
        Disposable d = reminders()
                .map(reminders -> {
                    // The sort runs on a copy, so the list emitted by reminders() is never
                    // reordered in place.
                    ArrayList<ReminderData> sortedCopy = new ArrayList<>(reminders);
                    Collections.sort(sortedCopy, new ReminderComparator());
                    return sortedCopy;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(reminders -> this.reminders.setValue(reminders), ErrorsHandler.onError(getApplication()));
        disposables.add(d);
    }

    /**
     * The storage reads happen only on subscription, so under subscribeOn they run on the
     * computation thread. The stream emits exactly one list, possibly empty, and then completes.
     */
    private static Observable<List<ReminderData>> reminders() {
        return Observable.create(emitter -> {
            Section section = UserDataStorage.getCurrentSection();
            School school = UserDataStorage.getUser().getCurrent_school();

            List<ReminderData> resultReminders = new ArrayList<>();
            for (Map.Entry<String, ReminderData> stringReminderDataEntry : RemindersHelper.getInstance().getRemindersData().entrySet()) {
                // A reminder is kept only when its school id matches the current school. The
                // section filter has one special case: the id "allRoomsId" accepts reminders from
                // every section of that school, while any other section id must match exactly.
                // With no current section or school, nothing passes and an empty list is emitted.
                if(section != null && school != null &&
                        school.getId().equals(stringReminderDataEntry.getValue().getSchoolId()) &&
                        (section.getId().equals("allRoomsId") || section.getId().equals(stringReminderDataEntry.getValue().getSectionId()))){
                    resultReminders.add(stringReminderDataEntry.getValue());
                }
            }

            emitter.onNext(resultReminders);
            emitter.onComplete();
        });
    }

    /* ReminderComparator ++*************************************************************************/

    private static class ReminderComparator implements Comparator<ReminderData> {

        @Override
        public int compare(ReminderData o1, ReminderData o2) {
            // Ascending order, earliest first: 1000 against 2000 gives a negative value, so the
            // 1000 reminder comes first. Long.compare avoids the overflow that subtracting the two
            // values could cause.
            return Long.compare(o1.getTriggerAtMillis(), o2.getTriggerAtMillis());
        }
    }
}

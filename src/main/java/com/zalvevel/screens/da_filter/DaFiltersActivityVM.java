/*
 * Holds the filter's date range as two Calendars and publishes its formatted text through a
 * LiveData that the activity observes. init must run first, with the caller's dates or with a
 * default range ending now, because onNewDateRange edits those same Calendar objects in place. It
 * then republishes the text. currentRange feeds the picker, getResult packs the final range and
 * type into an intent, and daTypes builds the spinner's item list.
 */
package com.zalvevel.screens.da_filter;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.R;
import com.zalvevel.base.BaseViewModel;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.screens.activities.observations.ObservationActivityVM;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DaFiltersActivityVM extends BaseViewModel {

    @NonNull MutableLiveData<String> dateRangeString = new MutableLiveData<>();
    Calendar dateFrom;
    Calendar dateTo;

    public DaFiltersActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getDateRangeString() {
        return dateRangeString;
    }


    void init(Calendar dateFrom, Calendar dateTo) {
        if (dateFrom != null && dateTo != null) {
            // The caller's Calendar objects are stored by reference, so later in-place edits by
            // onNewDateRange also change the objects the activity holds.
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
            deliverDateRangeString();
        } else {
            initDefaultDates();
        }
    }


    /**
     * The pair holds the picker's UTC millis for the start and end days. Both Calendars must
     * already exist from init.
     */
    void onNewDateRange(Pair<Long, Long> timeInMills) {
        setToUtcDay(this.dateFrom, timeInMills.first);
        setToUtcDay(this.dateTo, timeInMills.second);

        deliverDateRangeString();
    }


    /**
     * Reads year, month and day in UTC and writes them as a local date at midnight, so the tapped
     * day survives the zone change. For example, UTC midnight of the 5th seen from UTC−5 is the
     * 4th at 19:00, but the target becomes the 5th at 00:00 local. clear() drops the old time
     * fields first.
     */
    private static void setToUtcDay(Calendar target, long utcMillis) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcMillis);
        target.clear();
        target.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
    }


    /**
     * With DEFAULT_RANGE_DAYS at 7 and now being the 10th at 14:00, dateFrom becomes the 3rd at
     * 14:00 and dateTo stays the 10th at 14:00.
     */
    private void initDefaultDates() {
        dateTo = Calendar.getInstance();

        dateFrom = Calendar.getInstance();
        dateFrom.add(Calendar.DATE, -DateRangeFormatter.DEFAULT_RANGE_DAYS);

        deliverDateRangeString();
    }


    private void deliverDateRangeString() {
        // true selects the format that always shows the year.
        dateRangeString.setValue(DateRangeFormatter.formatDateRange(dateFrom.getTime(), dateTo.getTime(), true));
    }


    /**
     * Returns the live Calendars, not copies; the picker helper only reads them.
     */
    Pair<Calendar, Calendar> currentRange() {
        return new Pair<>(dateFrom, dateTo);
    }


    Intent getResult(Object daType) {
        Intent result = new Intent();
        result.putExtra(DaFiltersActivity.KEY_DATE_FROM, dateFrom);
        result.putExtra(DaFiltersActivity.KEY_DATE_TO, dateTo);

        if (daType instanceof IconSpinnerItem) {
            result.putExtra(DaFiltersActivity.KEY_DA_TYPE, (IconSpinnerItem) daType);
        }

        return result;
    }


    List<IconSpinnerItem> daTypes() {
        List<IconSpinnerItem> result = new ArrayList<>();
        // The null-keyed first entry stands for every type. Its index 0 matches
        // ALL_ACTIVITIES_POSITION, and its empty key matches the "no type" checks elsewhere.
        result.add(new IconSpinnerItem(null, getApplication().getString(R.string.all_all_activities)));
        result.add(new IconSpinnerItem("photo_activity", getApplication().getString(R.string.menu_photo)));
        result.add(new IconSpinnerItem("video_activity", getApplication().getString(R.string.menu_video)));
        result.add(new IconSpinnerItem("bottle_activity", getApplication().getString(R.string.menu_bottle)));
        result.add(new IconSpinnerItem("meal_activity", getApplication().getString(R.string.menu_meal)));
        result.add(new IconSpinnerItem("nap_activity", getApplication().getString(R.string.menu_nap)));
        result.add(new IconSpinnerItem("bathroom_activity", getApplication().getString(R.string.menu_bathroom)));
        result.add(new IconSpinnerItem("learning_activity", getApplication().getString(R.string.menu_learning)));
        result.add(new IconSpinnerItem("mood_activity", getApplication().getString(R.string.menu_mood)));
        result.add(new IconSpinnerItem("medication_activity", getApplication().getString(R.string.menu_medication)));
        result.add(new IconSpinnerItem("note_activity", getApplication().getString(R.string.menu_note)));
        result.add(new IconSpinnerItem("incident_activity", getApplication().getString(R.string.menu_incident)));
        result.add(new IconSpinnerItem("sign_in_activity", getApplication().getString(R.string.menu_sign_in)));
        result.add(new IconSpinnerItem("sign_out_activity", getApplication().getString(R.string.menu_sign_out)));
        result.add(new IconSpinnerItem("transfer_activity", getApplication().getString(R.string.menu_transfer)));
        result.add(new IconSpinnerItem("absent_activity", getApplication().getString(R.string.menu_absent)));

        // The 16 fixed entries are followed by both extras outside the parent app. Inside it, only
        // the observation entry is added, and only when sharing is allowed, so the list has 16 to
        // 18 items.
        if (!UserDataStorage.isParentApp()) {
            result.add(new IconSpinnerItem("name_to_face_activity", getApplication().getString(R.string.menu_name_to_face)));
            result.add(new IconSpinnerItem("observation_activity", getApplication().getString(R.string.menu_observation)));
        } else {
            if (ObservationActivityVM.isAbleToShareObservationActivity()) {
                result.add(new IconSpinnerItem("observation_activity", getApplication().getString(R.string.menu_observation)));
            }
        }

        return result;
    }
}

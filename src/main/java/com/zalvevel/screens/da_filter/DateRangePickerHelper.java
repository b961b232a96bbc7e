/*
 * Prepares a Material date range picker builder with a title, a theme and a preselected range
 * taken from the view model's local Calendars. Because the picker selection is in UTC millis, each
 * Calendar's local date and time fields are copied into a UTC Calendar before its millis are read.
 * The caller builds and shows the picker and gets the chosen pair back in UTC millis.
 */
package com.zalvevel.screens.da_filter;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.zalvevel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class DateRangePickerHelper {

    /**
     * Returns the builder instead of the picker so that callers can adjust it before building.
     */
    public static MaterialDatePicker.Builder<Pair<Long, Long>> builder(Pair<Calendar, Calendar> currentRange) {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder;
        builder = MaterialDatePicker.Builder.dateRangePicker();

        builder.setTitleText(R.string.screen_da_filters_select_date_range);
        builder.setSelection(selectionInUTC(currentRange));

        builder.setTheme(R.style.MaterialDateRangePicker);

        return builder;
    }


    // The picker works with UTC millis, so local date fields are carried over into UTC calendars
    private static Pair<Long, Long> selectionInUTC(Pair<Calendar, Calendar> currentRange) {
        Calendar from = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar to = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        copyBasicValues(from, currentRange.first);
        copyBasicValues(to, currentRange.second);
        return new Pair<>(from.getTimeInMillis(), to.getTimeInMillis());
    }

    private static void copyBasicValues(Calendar destination, Calendar source) {
        // Carries over fields down to seconds, so 14:30 local on the 5th becomes 14:30 UTC on the
        // 5th. Milliseconds keep whatever getInstance set.
        destination.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH), source.get(Calendar.HOUR_OF_DAY), source.get(Calendar.MINUTE), source.get(Calendar.SECOND));
    }

    private static CalendarConstraints.Builder calendarConstraints() {
        CalendarConstraints.Builder result = new CalendarConstraints.Builder();
        long now = System.currentTimeMillis();

        DateValidatorPointBackward pointBackward = DateValidatorPointBackward.before(now);
        ArrayList<CalendarConstraints.DateValidator> dateValidators = new ArrayList<>();
        dateValidators.add(pointBackward);
        CalendarConstraints.DateValidator composite = CompositeDateValidator.allOf(dateValidators);
        result.setValidator(composite);

        return result;
    }
}

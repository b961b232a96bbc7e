/*
 * Turns date ranges into display text and builds the "dates / type" summary of the current
 * filters, along with a flag for whether any filter is set. It also snaps a Calendar to the start
 * or end of its day in place.
 */
package com.zalvevel.screens.da_filter;

import android.content.Context;
import android.text.TextUtils;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.tuples.Pair;

import java.util.Calendar;
import java.util.Date;

public class DateRangeFormatter {

    /**
     * Length of the default range the view model uses when it gets no dates.
     */
    public static int DEFAULT_RANGE_DAYS = 7;


    public static String formatDateRange(Date from, Date to, boolean isForFiltersScreen) {
        return dateString(from, isForFiltersScreen) + " - " + dateString(to, isForFiltersScreen);
    }


    private static String dateString(Date date, boolean isForFiltersScreen) {
        // Outside the filters screen, dates in the current year drop the year; on the filters
        // screen the year is always shown.
        if (!isForFiltersScreen && DateFormatHelper.isThisYear(date)) {
            return DateFormatHelper.monthDayShort(date);
        } else {
            return DateFormatHelper.monthDayYearShort(date);
        }
    }


    /**
     * If the dates are missing, the range shown runs from fallBackDateFrom to now and doesn't
     * count as filtered. For example, set dates with no type give isFiltered true and the
     * all-activities label.
     */
    public static Pair<String, Boolean> filteringOptions(Context context, Calendar dateFrom, Calendar dateTo, Calendar fallBackDateFrom, IconSpinnerItem daType) {
        boolean isFiltered = false;
        String resultDatePart;
        String resultTypePart;

        // A single null date is enough to trigger the fallback, which then needs fallBackDateFrom
        // to be non-null.
        if (dateFrom == null || dateTo == null) {
            resultDatePart = formatDateRange(fallBackDateFrom.getTime(), Calendar.getInstance().getTime(), false);
        } else {
            resultDatePart = formatDateRange(dateFrom.getTime(), dateTo.getTime(), false);
            isFiltered = true;
        }

        if (daType == null || TextUtils.isEmpty(daType.getKey())) {
            resultTypePart = context.getString(R.string.all_all_activities);
        } else {
            resultTypePart = daType.getValue();
            isFiltered = true;
        }

        // Spaces in the type label become non-breaking so that a line wrap can't split the label.
        String result = String.format("%s / %s", resultDatePart, resultTypePart.replace(" ", "\u00A0"));

        return new Pair<>(result, isFiltered);
    }


    /**
     * Only the time fields change; the date and the time zone stay as they were.
     */
    public static void moveToTheBeginningOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }


    public static void moveToTheEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }
}

package com.zalvevel.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.zalvevel.R;
import com.zalvevel.base.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date formatting helper utilities.
 *
 * WARNING: SimpleDateFormat is not thread safe, thus it must always be instantiated
 * as a local variable instead of static or global.
 */
public class DateFormatHelper {
    private static final String NAP_OLD_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String NAP_OLD_TIME_FORMAT_2 = "yyyy-MM-dd'T'HH:mm:ssZ";
    // Works for ms precision strings such as "2017-10-19T04:33:38.632Z"
    private static final String NAP_TIME_FORMAT  = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Unlike NAP_TIME_FORMAT, the offset here is a pattern field and not a quoted letter, so a
     * parsed instant follows the offset written in the string.
     */
    private static final String REGULAR_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
    private static final String YEAR_MONTH_DAY = "yyyy-MM-dd";

    // The time in KioskForm is in "7:00 AM" or similar format.
    // Use this constant to do the conversion, always with Locale.US.
    private static final String HOUR_MINUTE_MARKER = "h:mm a";

    // Formats for month, day, year, hours and minutes
    private static final String MONTH_DAY_SHORT = "MMM dd";
    private static final String WEEK_MONTH_DAY_SHORT = "EEE, MMM dd";
    private static final String MONTH_DAY_YEAR_SHORT = "MMM dd, y";
    private static final String MONTH_DAY_YEAR_TIME_SHORT = "MMM dd, y h:mm a";
    private static final String MONTH_YEAR = "MMMM yyyy";
    private static final String MONTH_DAY = "MMMM dd";
    private static final String MONTH_DAY_YEAR = "MMMM dd, yyyy";

    /**
     * @return Get current date in {@link Date} format
     */
    public static Date getCurrentDate() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * @param regularDateString Regular date string returned from server
     * @return Corresponding parsed {@link Date}
     */
    public static Date parseRegularApiDate(String regularDateString) {
        // Tries the zoned format first, then falls back to a literal 'Z' suffix.
        SimpleDateFormat formatter = new SimpleDateFormat(REGULAR_DATE_FORMAT, Locale.US);
        // SimpleDateFormat.parse reads from the start of the string and may leave trailing text
        // unused, so any string that begins in this layout is accepted.
        try {
            return formatter.parse(regularDateString);
        } catch (ParseException e) {
            e.printStackTrace();
            // This is the second attempt, using the millisecond layout that ends in a quoted Z. It
            // runs only when the zoned layout rejects the string.
            formatter = new SimpleDateFormat(NAP_TIME_FORMAT, Locale.US);
            try {
                return formatter.parse(regularDateString);
            } catch (ParseException | NullPointerException e1) {
                e1.printStackTrace();
            }
        }
        // Null means neither layout matched, and callers must check for it.
        return null;
    }

    /**
     * Given a kid's date string in format {yyyy-MM-dd} such as 2016-10-21
     * for Oct, 21, 2016. This method will convert it to {@link Date}.
     *
     * @param kidDateString {yyyy-MM-dd}
     * @return {@link Date} object representing the kid's date
     */
    public static Date parseYearMonthDayDate(String kidDateString) {
        // Parsing is lenient by default, so out-of-range fields roll over instead of failing:
        // "2016-13-01" becomes January of the next year.
        SimpleDateFormat formatter = new SimpleDateFormat(YEAR_MONTH_DAY, Locale.US);
        try {
            // The result is midnight at the start of that day in the device's default time zone.
            return formatter.parse(kidDateString);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param kioskFormTime The time in KioskForm in "7:00 AM" or similar format
     * @return The converted {@link Date}
     */
    public static Date parseKioskFormTime(String kioskFormTime) {
        // Locale.US keeps the marker as English AM/PM, so "7:00 AM" parses whatever the device
        // locale is.
        SimpleDateFormat formatter = new SimpleDateFormat(HOUR_MINUTE_MARKER, Locale.US);
        try {
            // Only hour, minute and marker are set, so the result falls on the epoch day.
            // isInTimeInterval reads just the hour and minute.
            return formatter.parse(kioskFormTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This takes care of parsing Nap start and end times which have different formats.
     *
     * @param napTimeString Nap time string returned from server
     * @return Corresponding parsed {@link Date}
     */
    public static Date parseNapTime(String napTimeString) {
        // Tries each known nap time format in turn.
        SimpleDateFormat formatter = new SimpleDateFormat(NAP_TIME_FORMAT, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Each layout must match from the start of the string. For example, "2017-10-19 04:33:38"
        // fails this first layout at the space and is read by the second.
        try {
            return formatter.parse(napTimeString);
        } catch (ParseException e) {
            formatter = new SimpleDateFormat(NAP_OLD_TIME_FORMAT, Locale.US);
            try {
                return formatter.parse(napTimeString);
            } catch (ParseException e1) {
                // This layout expects an RFC 822 offset such as +0000 after the seconds.
                formatter = new SimpleDateFormat(NAP_OLD_TIME_FORMAT_2, Locale.US);
                try {
                    return formatter.parse(napTimeString);
                } catch (ParseException e2) {
                    formatter = new SimpleDateFormat(REGULAR_DATE_FORMAT, Locale.US);
                    try {
                        return formatter.parse(napTimeString);
                    } catch (ParseException e3) {
                        // Only the first failure is logged. Null means none of the four layouts
                        // matched.
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks if the current time is within time.
     *
     * @param beginTime Begin time in {@link Date} format
     * @param endTime End time in {@link Date} format
     * @return True if current time is within time, false otherwise
     */
    public static boolean isInTimeInterval(Date beginTime, Date endTime) {
        // Extract and compare only hour and minute

        Calendar now = Calendar.getInstance();
        int nowHour = now.get(Calendar.HOUR_OF_DAY);
        int nowMinute = now.get(Calendar.MINUTE);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);
        int beginHour = begin.get(Calendar.HOUR_OF_DAY);
        int beginMinute = begin.get(Calendar.MINUTE);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        int endHour = end.get(Calendar.HOUR_OF_DAY);
        int endMinute = end.get(Calendar.MINUTE);

        // Both ends are inclusive: with 7:00 to 18:30, 18:30 counts and 18:31 does not. A window
        // that crosses midnight, such as 22:00 to 02:00, never matches, because the begin and end
        // tests can't both hold on the same clock.
        return ((beginHour < nowHour) || (beginHour == nowHour && beginMinute <= nowMinute))
                &&
                ((endHour > nowHour) || (endHour == nowHour && endMinute >= nowMinute));
    }

    /**
     * @param date1 First {@link Date}
     * @param date2 Second {@link Date}
     * @return True if the two are of the same day.
     */
    private static boolean isSameDay(Date date1, Date date2) {
        // The deprecated Date getters read fields in the default time zone. A null on either side
        // gives false rather than throwing.
        return date1 != null && date2 != null
                && date1.getYear() == date2.getYear()
                && date1.getMonth() == date2.getMonth()
                && date1.getDate() == date2.getDate();
    }

    /**
     * @param dateString1 First date string. WARNING: cannot be kid's date of birth.
     * @param dateString2 Second date string. WARNING: cannot be kid's date of birth.
     * @return True if the two are of the same day.
     */
    public static boolean isSameDay(String dateString1, String dateString2) {
        // Both strings go through parseRegularApiDate, which has no date-only layout. A
        // "yyyy-MM-dd" value parses to null, so the result is false.
        if (!TextUtils.isEmpty(dateString1) && !TextUtils.isEmpty(dateString2)) {
            Date date1 = parseRegularApiDate(dateString1);
            Date date2 = parseRegularApiDate(dateString2);
            if (date1 != null && date2 != null) {
                return isSameDay(date1, date2);
            }
        }
        return false;
    }

    /**
     * Checks if the date given is within this current year.
     *
     * @param date Date to check
     * @return True if the date is within this year, false otherwise.
     */
    private static boolean isSameYear(Date date) {
        // getYear is offset from 1900 on both sides, so the equality still holds. date must not be
        // null.
        return getCurrentDate().getYear() == date.getYear();
    }

    /**
     * Checks if the date given is yesterday.
     *
     * @param date Date to check
     * @return True if the date is yesterday, false otherwise.
     */
    private static boolean isYesterday(Date date) {
        Calendar cal = Calendar.getInstance();
        // Calendar.add carries across month and year ends, so on the first of January "yesterday"
        // is the last day of December of the prior year.
        cal.add(Calendar.DATE, -1);
        Date yesterday = cal.getTime();

        return (date.getYear() == yesterday.getYear()
                && date.getMonth() == yesterday.getMonth()
                && date.getDate() == yesterday.getDate());
    }

    /**
     * @param date Date to check
     * @return True if the date is within this year, false otherwise.
     */
    public static boolean isThisYear(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR));
    }

    /**
     * @param date Date
     * @return An abbreviated month day string in format "Jan 01"
     */
    public static String monthDayShort(Date date) {
        // A null date throws inside format and comes back as an empty string. The formatters below
        // follow the same rule.
        SimpleDateFormat shortFormat = new SimpleDateFormat(MONTH_DAY_SHORT, Locale.US);
        try {
            return shortFormat.format(date);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param date Date
     * @return An abbreviated month day year string in format "Jan 01, 2017"
     */
    public static String monthDayYearShort(Date date) {
        SimpleDateFormat shortFormat = new SimpleDateFormat(MONTH_DAY_YEAR_SHORT, Locale.US);
        try {
            return shortFormat.format(date);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param date Date
     * @return An abbreviated month day year time string in format "Jan 01, 2017 10:01 AM"
     */
    public static String monthDayYearTimeShort(Date date) {
        SimpleDateFormat shortFormat = new SimpleDateFormat(MONTH_DAY_YEAR_TIME_SHORT, Locale.US);
        try {
            return shortFormat.format(date);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param date Date
     * @return A month year string in format "January 2017"
     */
    public static String monthYear(Date date) {
        SimpleDateFormat shortFormat = new SimpleDateFormat(MONTH_YEAR, Locale.US);
        try {
            return shortFormat.format(date);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param date Date
     * @return A hour minute string in format "8:01 AM"
     */
    public static String hoursMinutes(Date date) {
        // Locale.US keeps the marker as AM/PM, matching the layout parseKioskFormTime reads.
        SimpleDateFormat shortFormat = new SimpleDateFormat(HOUR_MINUTE_MARKER, Locale.US);
        try {
            return shortFormat.format(date);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Format a date string in the format yyyy-MM-dd. Primarily used
     * for storing a kid's date of birth on server.
     *
     * @param date Date
     * @return Formatted date string {yyyy-MM-dd}
     */
    public static String formatForKidDob(Date date) {
        SimpleDateFormat shortFormat = new SimpleDateFormat(YEAR_MONTH_DAY, Locale.US);
        try {
            return shortFormat.format(date);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats a Date object as a regular date string.
     *
     * @param calendar {@link Date}
     * @return A regular date string using "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ" format.
     */
    public static String formatAsRegularDateString(Date calendar) {
        SimpleDateFormat shortFormat = new SimpleDateFormat(REGULAR_DATE_FORMAT, Locale.US);
        try {
            return shortFormat.format(calendar);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Converts seconds to time mm:ss format.
     *
     * @param totalSeconds Total seconds to format
     * @return The formatted time string.
     */
    public static String secondsToTime(Long totalSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Only the minute and second of the resulting clock time are printed. In a default time
        // zone whose offset is whole hours, 3725 seconds gives "02:05", not "62:05".
        Date dt = new Date(TimeUnit.SECONDS.toMillis(totalSeconds));
        return formatter.format(dt);
    }

    /**
     * @param date Date
     * @return Date formatted for separator in chat. If it's today,
     * it will show Today, May 05 (localized). Else, it will show
     * Wed, May 05
     */
    public static String formatDateSeparatorLabel(Date date) {
        if (date == null) {
            return "";
        }
        // Today uses a localized resource that receives the "MMM dd" text as its argument. Other
        // days stay in Locale.US.
        if (android.text.format.DateUtils.isToday(date.getTime())) {
            String monthDay = monthDayShort(date);
            return App.getAppContext().getString(R.string.activities_today_n_day, monthDay);
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat(WEEK_MONTH_DAY_SHORT, Locale.US);
            return formatter.format(date);
        }
    }

    /**
     * Formats a time duration in milliseconds into hours and minutes.
     *
     * @param timeDurationMillis Time duration in milliseconds.
     * @return Formatted time duration XX hrs YY mins
     */
    public static String formatRemainingHrsAndMins(long timeDurationMillis) {
        StringBuilder formatHour = new StringBuilder();

        long hours = TimeUnit.MILLISECONDS.toHours(timeDurationMillis);
        // Minutes come from what remains after whole hours: 5,400,000 ms gives 1 hour and 30
        // minutes. Both values truncate toward zero.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDurationMillis - TimeUnit.HOURS.toMillis(hours));

        if (hours != 0) {
            // Only add the hours part if hrs != 0
            formatHour.append(hours);
            // The plural text follows the number with no separator, so any space between them must
            // come from the resource string.
            formatHour.append(App.getAppContext().getResources().getQuantityString(R.plurals.promotions_remaining_hours, (int) hours));
            formatHour.append(" ");
        }
        // Minutes are always written, even when zero, so a duration under one minute prints 0 with
        // the minutes plural.
        formatHour.append(minutes);
        formatHour.append(App.getAppContext().getResources().getQuantityString(R.plurals.promotions_remaining_minutes, (int) minutes));

        return formatHour.toString();
    }

    /**
     * Formats a time duration in milliseconds into days and hours.
     *
     * @param timeDurationMillis Time duration in milliseconds.
     * @return Formatted time duration DD days HH hours
     */
    public static String formatRemainingDaysAndHrs(long timeDurationMillis) {
        StringBuilder formattedTime = new StringBuilder();

        long days = TimeUnit.MILLISECONDS.toDays(timeDurationMillis);
        // Hours come from what remains after whole days: 90,000,000 ms is 25 hours, giving 1 day
        // and 1 hour.
        long hours = TimeUnit.MILLISECONDS.toHours(timeDurationMillis - TimeUnit.DAYS.toMillis(days));

        if (days != 0) {
            // Only add the days part if days != 0
            formattedTime.append(days);
            formattedTime.append(App.getAppContext().getResources().getQuantityString(R.plurals.promotions_remaining_days, (int) days));
            formattedTime.append(" ");
        }
        formattedTime.append(hours);
        formattedTime.append(App.getAppContext().getResources().getQuantityString(R.plurals.promotions_remaining_hours, (int) hours));

        return formattedTime.toString();
    }

    /**
     * @param lessonsGalleryLabelDate The calendar date of a lessons gallery label.
     * @return The formatted date for lessons gallery top label and bottom label. The
     * format will be December 01 for the same year as this year, and December 01, 2017
     * for a different year.
     */
    public static String formatLessonsDate(Calendar lessonsGalleryLabelDate) {
        if (lessonsGalleryLabelDate == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();

        // If the year is different from the current time, add a year
        SimpleDateFormat formatter;
        if (lessonsGalleryLabelDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // Create month day format
            formatter = new SimpleDateFormat(MONTH_DAY, Locale.US);
        } else {
            // Create month day year format
            formatter = new SimpleDateFormat(MONTH_DAY_YEAR, Locale.US);
        }

        return formatter.format(lessonsGalleryLabelDate.getTime());
    }

    /**
     * Formats a timestamp to be displayed in most-recent list, chat, etc.
     * If date is today, just the time is returned, else if yesterday,
     * "Yesterday" is returned, else if within the same year
     * just the month day is returned, else month day year is returned.
     *
     * @param timestampDate Date
     * @return Formatted relative timestamp as specified above.
     */
    public static String formatRelativeTimeStamp(Date timestampDate) {
        if (timestampDate == null) {
            return "";
        }

        // If date is today, just show time.
        if (DateUtils.isToday(timestampDate.getTime())) {
            return hoursMinutes(timestampDate);
        } else {
            // If date is yesterday, just show "Yesterday", else
            // if date is sufficiently old, but within this year,
            // just show month day.
            if (isYesterday(timestampDate)) {
                return App.getAppContext().getString(R.string.time_yesterday);
            } else {
                // This check is reached only after the yesterday check. So on the first day of a
                // year, a timestamp from the day before still shows Yesterday, not a label with
                // the year.
                if (isSameYear(timestampDate)) {
                    return monthDayShort(timestampDate);
                } else {
                    return monthDayYearShort(timestampDate);
                }
            }
        }
    }
}

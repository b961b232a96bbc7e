/*
 * Models a promotion: a discount percent, a number of months, a coupon id and an expiry. The
 * expiry is either an absolute expiry_date or a count of expiry_days measured from the creation
 * date of the current user's school. isExpired and getRemainingTime resolve the expiry the same
 * way: the explicit date first, then the school date plus the days. Parsing failures never throw
 * out of this class; they are logged and fall back to a default or null.
 */
package com.zalvevel.network.models;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import lombok.Data;

@Data
public class Promotion implements Serializable {

    private final static int DEFAULT_NUMBER_OF_MONTHS = 2;
    private final static int DEFAULT_PERCENT_INT = 0;
    /**
     * Two days in milliseconds (172,800,000). A longer remaining time is shown as days and hours;
     * a shorter one as hours and minutes.
     */
    private static final long TIME_DAY_FORMAT_THRESHOLD_MILLIS = 2*24*3600L*1000L;
    /**
     * Only the exact text "0" counts as unset in isValid, so "00" still passes.
     */
    private static final String ZERO = "0";

    String percent_off;
    String number_of_months;
    String expiry_date;
    String expiry_days;
    String coupon_id;

    public Promotion() {
    }

    /**
     * Requires coupon id, months and percent to be non-empty and not "0". It does not check that
     * they parse as numbers.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(coupon_id) && !TextUtils.isEmpty(number_of_months) &&
                !TextUtils.isEmpty(percent_off) &&
                !coupon_id.equals(ZERO) && !number_of_months.equals(ZERO) &&
                !percent_off.equals(ZERO);
    }

    /**
     * Any expiry date obtained wins outright. Otherwise the promotion counts as expired when the
     * day count is missing or unparsable, or when no school creation date is available.
     */
    public boolean isExpired() {
        @Nullable Date expiryDate = getExpiryDateOrNull();
        if (expiryDate != null) {
            return expiryDate.getTime() < System.currentTimeMillis();
        }
        @Nullable Integer daysUntilExpiry = getExpiryDaysOrNull();
        if (daysUntilExpiry == null) {
            return true;
        }
        @Nullable Date schoolCreationDate = getSchoolCreationDateOrNull();
        if (schoolCreationDate == null) {
            return true;
        }
        return isExpired(schoolCreationDate, daysUntilExpiry);
    }

    /**
     * Calendar.DATE rolls across month ends: a school created 20 March with 15 days expires 4
     * April at the same time of day.
     */
    private boolean isExpired(Date schoolCreationDate, Integer daysUntilExpiry) {
        Calendar calInstance = Calendar.getInstance();
        calInstance.setTime(schoolCreationDate);
        calInstance.add(Calendar.DATE, daysUntilExpiry);
        return calInstance.getTimeInMillis() < System.currentTimeMillis();
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for bad text, so both
     * cases yield 2.
     */
    public int getNumberOfMonthsForPluralStrings() {
        try {
            return Integer.parseInt(number_of_months);
        } catch (NumberFormatException e) {
            LogInstrumentation.e(Promotion.class.getCanonicalName(), e.getMessage(), e);
            return DEFAULT_NUMBER_OF_MONTHS;
        }
    }

    /**
     * Null or unparsable text yields 0.
     */
    public int getPercentInt() {
        try {
            return Integer.parseInt(percent_off);
        } catch (NumberFormatException e) {
            LogInstrumentation.e(Promotion.class.getCanonicalName(), e.getMessage(), e);
            return DEFAULT_PERCENT_INT;
        }
    }

    private Date getExpiryDateOrNull() {
        if (TextUtils.isEmpty(expiry_date)) {
            return null;
        }
        return DateFormatHelper.parseRegularApiDate(expiry_date);
    }

    /**
     * Returns null for empty or unparsable text, which isExpired then treats as expired.
     */
    private Integer getExpiryDaysOrNull() {
        if (TextUtils.isEmpty(expiry_days)) {
            return null;
        }
        try {
            return Integer.parseInt(expiry_days);
        } catch (NumberFormatException e) {
            LogInstrumentation.e(Promotion.class.getCanonicalName(), e.getMessage(), e);
            return null;
        }
    }

    /**
     * The result depends on whichever user UserDataStorage currently holds, so it can change
     * between calls.
     */
    @Nullable
    private Date getSchoolCreationDateOrNull() {
        if (UserDataStorage.getUser() == null || UserDataStorage.getUser().getCurrent_school() == null) {
            return null;
        }
        return DateFormatHelper.parseRegularApiDate(UserDataStorage.getUser().getCurrent_school().getCreated_at());
    }

    /**
     * Returns "" when neither the explicit date nor the school date plus days gives a date.
     */
    public String getRemainingTime() {
        Date expiryDate = getExpiryDateOrNull();
        if (expiryDate == null) {
            Integer daysUntilExpiry = getExpiryDaysOrNull();
            Date schoolCreationDate = getSchoolCreationDateOrNull();
            if (daysUntilExpiry != null && schoolCreationDate != null) {
                Calendar calInstance = Calendar.getInstance();
                calInstance.setTime(schoolCreationDate);
                calInstance.add(Calendar.DATE, daysUntilExpiry);
                expiryDate = calInstance.getTime();
            }
        }
        return formatRemainingDate(expiryDate);
    }

    /**
     * Returns "" for null, for a date that has passed and for a date equal to the current time.
     * With 3 days left this gives days and hours; with exactly 2 days left, which is not above the
     * threshold, it gives hours and minutes.
     */
    public static String formatRemainingDate(Date expiryDate) {
        if (expiryDate == null) {
            return "";
        }
        long expiryMillis = expiryDate.getTime();
        long currentMillis = System.currentTimeMillis();
        if (expiryMillis > currentMillis) {
            long diffMillis = expiryMillis - currentMillis;
            if (diffMillis > TIME_DAY_FORMAT_THRESHOLD_MILLIS) {
                return DateFormatHelper.formatRemainingDaysAndHrs(diffMillis);
            } else {
                return DateFormatHelper.formatRemainingHrsAndMins(diffMillis);
            }
        }
        return "";
    }
}

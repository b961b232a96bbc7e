/*
 * Holds the counters and cancellation flag behind a rating prompt and combines them in
 * isTimeToShow, leaving the thresholds for each show count to subclasses through the two abstract
 * checks.
 */
package com.zalvevel.screens.rating.helper;

import lombok.Getter;
import lombok.Setter;

public abstract class RateAppScreenShowConditions {

    private static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    @Getter int appLaunchesCount;
    int rateAppScreenShowTimes;

    @Setter boolean isCancelledByUser;
    private long lastShownDate = System.currentTimeMillis();


    /**
     * Whole days since lastShownDate, rounded down by integer division: 47 hours gives 1.
     */
    int getDaysFromLastShow() {
        long time = System.currentTimeMillis() - lastShownDate;
        return (int) (time / MILLIS_PER_DAY);
    }

    void increaseAppLaunchCounter() {
        appLaunchesCount++;
    }

    void increaseRatingScreenShowCounter() {
        rateAppScreenShowTimes++;
    }

    protected abstract boolean isFirstConditionMet();

    protected abstract boolean isSecondConditionMet();

    private boolean shouldCountPastDays() {
        return false;
    }

    /**
     * Once the user has cancelled, the result is false whatever the counters hold.
     */
    public boolean isTimeToShow() {
        return !isCancelledByUser
                && (!shouldCountPastDays() || isFirstConditionMet())
                && isSecondConditionMet();
    }

}

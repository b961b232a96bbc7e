/*
 * Supplies the parent prompt's thresholds, each picked by how many times the prompt has already
 * been shown.
 */
package com.zalvevel.screens.rating.helper;

public class RateParentAppScreenShowConditions extends RateAppScreenShowConditions {
    private static final int DAYS_TO_SHOW_FIRST = 14;
    private static final int DAYS_TO_SHOW_SECOND = 20;
    private static final int DAYS_TO_SHOW_THIRD = 28;
    private static final int LAUNCHES_TO_SHOW_FIRST = 7;
    private static final int LAUNCHES_TO_SHOW_SECOND = 10;
    private static final int LAUNCHES_TO_SHOW_THIRD = 14;

    @Override
    protected boolean isFirstConditionMet() {
        // The day limit rises with each show: 14 days before the first, 20 before the second and
        // 28 before the third; from three shows on, the result is false.
        switch (rateAppScreenShowTimes) {
            case 0:
                return getDaysFromLastShow() >= DAYS_TO_SHOW_FIRST;
            case 1:
                return getDaysFromLastShow() >= DAYS_TO_SHOW_SECOND;
            case 2:
                return getDaysFromLastShow() >= DAYS_TO_SHOW_THIRD;
            default:
                return false;
        }
    }

    @Override
    protected boolean isSecondConditionMet() {
        // Launches are counted in total, not reset per show: with one show recorded, 10 launches
        // are needed, and after three shows this is always false.
        switch (rateAppScreenShowTimes) {
            case 0:
                return appLaunchesCount >= LAUNCHES_TO_SHOW_FIRST;
            case 1:
                return appLaunchesCount >= LAUNCHES_TO_SHOW_SECOND;
            case 2:
                return appLaunchesCount >= LAUNCHES_TO_SHOW_THIRD;
            default:
                return false;
        }
    }
}

/*
 * Three-step attendance tutorial that counts as finished at step 3.
 */
package com.zalvevel.screens.tutorial.state;

public class TutorialAttendance extends BaseTutorialState {
    public static final int STEP_K_BUTTON = 1;
    public static final int STEP_ATTENDANCE_BUTTON = 2;
    public static final int STEP_SELECT_KID_FOR_SISO = 3;

    @Override
    public boolean wasFinished() {
        return maxReachedStep >= STEP_SELECT_KID_FOR_SISO;
    }

    /**
     * Exact match only: a stored step of 4 gives false here yet true from wasFinished.
     */
    @Override
    public boolean isInFinishedState() {
        return lastCompletedStep == STEP_SELECT_KID_FOR_SISO;
    }

}

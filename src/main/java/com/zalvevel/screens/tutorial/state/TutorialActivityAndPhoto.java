/*
 * Two-step tutorial that counts as finished at step 2.
 */
package com.zalvevel.screens.tutorial.state;

public class TutorialActivityAndPhoto extends BaseTutorialState {
    public static final int STEP_ADD_ACTIVITY_BUTTON = 1;
    public static final int STEP_SELECT_ACTIVITY_TYPE = 2;

    @Override
    public boolean wasFinished() {
        return maxReachedStep >= STEP_SELECT_ACTIVITY_TYPE;
    }

    /**
     * Exact match only: a current step of 0 after reaching 2 gives false here but true from
     * wasFinished.
     */
    @Override
    public boolean isInFinishedState() {
        return lastCompletedStep == STEP_SELECT_ACTIVITY_TYPE;
    }

}

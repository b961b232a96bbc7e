/*
 * Single-step tutorial, finished once step 1 is completed.
 */
package com.zalvevel.screens.tutorial.state;

public class TutorialSetUpSchool extends BaseTutorialState {
    public static final int STEP_GETTING_STARTED_SCREEN = 1;

    /**
     * Any positive step ever passed, e.g. 1 or 5, makes this true.
     */
    @Override
    public boolean wasFinished() {
        return maxReachedStep >= STEP_GETTING_STARTED_SCREEN;
    }

    @Override
    public boolean isInFinishedState() {
        return lastCompletedStep == STEP_GETTING_STARTED_SCREEN;
    }
}

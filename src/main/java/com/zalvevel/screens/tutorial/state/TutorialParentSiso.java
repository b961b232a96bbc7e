/*
 * Three-step tutorial whose final step is the parent kiosk screen, step 3.
 */
package com.zalvevel.screens.tutorial.state;

public class TutorialParentSiso extends BaseTutorialState {
    public static final int STEP_K_BUTTON = 1;
    public static final int STEP_PARENT_KIOSK_BUTTON = 2;
    public static final int STEP_PARENT_KIOSK_SCREEN = 3;

    /**
     * High-water check: rolling the current step back to 0 still reports true.
     */
    @Override
    public boolean wasFinished() {
        return maxReachedStep >= STEP_PARENT_KIOSK_SCREEN;
    }

    @Override
    public boolean isInFinishedState() {
        return lastCompletedStep == STEP_PARENT_KIOSK_SCREEN;
    }
}

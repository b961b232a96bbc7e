/*
 * Holds one tutorial's progress as two step numbers: where the user currently stands, which can
 * move back, and the highest step ever reached, which subclasses test to judge completion.
 */
package com.zalvevel.screens.tutorial.state;

import java.io.Serializable;

import lombok.Data;

@Data
public abstract class BaseTutorialState implements Serializable {
    public static final int STEP_NONE = 0;
    int lastCompletedStep = STEP_NONE;
    int maxReachedStep = STEP_NONE;

    /**
     * Example: passing 2 then 1 leaves lastCompletedStep 1 and maxReachedStep 2.
     */
    void setLastCompletedStep(int lastCompletedStep) {
        this.lastCompletedStep = lastCompletedStep;
        // maxReachedStep only grows here; reset() is the only way to lower it
        if(lastCompletedStep > maxReachedStep)
            maxReachedStep = lastCompletedStep;

    }

    public void reset() {
        lastCompletedStep = STEP_NONE;
        maxReachedStep = STEP_NONE;
    }

    public abstract boolean isInFinishedState();
    public abstract boolean wasFinished();
}

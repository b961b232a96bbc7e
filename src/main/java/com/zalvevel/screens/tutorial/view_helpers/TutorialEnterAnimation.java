/*
 * Fades a view in from fully transparent to fully opaque over 500 milliseconds, with everything
 * set in the constructor.
 */
package com.zalvevel.screens.tutorial.view_helpers;

import android.view.animation.AlphaAnimation;

public class TutorialEnterAnimation extends AlphaAnimation {
    private static final int DURATION = 500;
    private static final float FROM_ALPHA = 0F;
    private static final float TO_ALPHA = 1F;

    public TutorialEnterAnimation() {
        super(FROM_ALPHA, TO_ALPHA);
        setDuration(DURATION);
    }
}

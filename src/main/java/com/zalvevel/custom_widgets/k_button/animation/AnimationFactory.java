/*
 * Builds unstarted Android property animators for the button widget: alpha fades, scale reveals
 * from zero, a translation that moves a panel between an icon's center and its resting spot, and
 * an endlessly repeating pulse. Every public method returns its animator without calling start, so
 * the caller starts, chains or cancels it. Reveal animations use a linear-out-slow-in curve and
 * hide animations a fast-out-linear-in curve, both supplied by the two package-private helpers.
 * The three duration constants are millisecond values callers can pass as the int duration
 * parameters.
 */
package com.zalvevel.custom_widgets.k_button.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import java.util.ArrayList;

public class AnimationFactory {

    /**
     * Durations in milliseconds for the duration parameters below; no method in this class reads
     * them itself.
     */
    public static final int LONG_ANIM_TIME = 330;
    public static final int MEDIUM_ANIM_TIME = 205;
    public static final int SHORT_ANIM_TIME = 125;

    /**
     * Returns a new instance on each call, so no two animators share an interpolator. It
     * decelerates into the end value and is used for anything appearing.
     */
    static TimeInterpolator revealInterpolator() {
        return new LinearOutSlowInInterpolator();
    }

    /**
     * Accelerates away from the start value and is used for anything disappearing.
     */
    static TimeInterpolator hideInterpolator() {
        return new FastOutLinearInInterpolator();
    }

    /**
     * The explicit 0f start value makes the view snap to fully transparent when the animator
     * starts, whatever its alpha was before.
     */
    public static ObjectAnimator animateFadeIn(
            final View view, 
            int duration,
            final AnimationListener.OnAnimationStartListener onAnimationStartListener,
            final AnimationListener.OnAnimationEndListener onAnimationEndListener
    ) {
        // fade in the view
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        fadeInAnimation.setInterpolator(revealInterpolator());
        fadeInAnimation.setDuration(duration);

        // Both listeners are optional and null ones are skipped. Only start and end are forwarded;
        // a cancelled animator still reports end after cancel, so the end callback runs then as
        // well.
        fadeInAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (onAnimationStartListener != null) onAnimationStartListener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onAnimationEndListener != null) onAnimationEndListener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        return fadeInAnimation;
    }

    /**
     * Mirror of animateFadeIn using the hide curve, with no start listener. The view ends at alpha
     * 0 but keeps its visibility, so it still takes up layout space.
     */
    public static ObjectAnimator animateFadeOut(
            final View view,
            int duration,
            final AnimationListener.OnAnimationEndListener onAnimationEndListener
    ) {

        // fade out the view
        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);

        fadeOutAnimation.setDuration(duration);
        fadeOutAnimation.setInterpolator(hideInterpolator());
        fadeOutAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onAnimationEndListener != null) onAnimationEndListener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        return fadeOutAnimation;
    }

    /**
     * Scales from 0 to 1 on both axes together, around the view's pivot, which is its center
     * unless a pivot was set. No listener is attached.
     */
    public static ObjectAnimator animateCircularFadeIn(View view, int duration) {
        ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f));

        animation.setDuration(duration);
        animation.setInterpolator(revealInterpolator());

        return animation;
    }

    /**
     * Reverse of animateCircularFadeIn; the view is left at scale 0, unseen but still laid out.
     */
    public static ObjectAnimator animateCircularFadeOut(View view, int duration) {
        ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f));
        animation.setDuration(duration);
        animation.setInterpolator(hideInterpolator());

        return animation;
    }

    /**
     * Slides buttonPanel between translation 0 and an offset equal to the vector from the icon's
     * center to kButton's center. With show it starts at the offset and settles at 0; without show
     * it moves from 0 to the offset. Positions come from the current layout, so all three views
     * must already be laid out, and kButton's parent must be a View because it is cast.
     */
    public static ObjectAnimator animateButtonReveal(
            View buttonPanel, View buttonIcon, View kButton, int duration, boolean show) {
        View parent = (View) kButton.getParent();
        PointF buttonCenterCooridnates = getCenterCoordinatesInContainer(kButton, parent);
        PointF iconCenterCoordinates = getCenterCoordinatesInContainer(buttonIcon, parent);

        // Example: a button center at (300, 200) and an icon center at (60, 200) give an offset of
        // (240, 0).
        float currentDistanceFromIconX = buttonCenterCooridnates.x - iconCenterCoordinates.x;
        float currentDistanceFromIconY = buttonCenterCooridnates.y - iconCenterCoordinates.y;

        ObjectAnimator animOfTranslation = ObjectAnimator.ofPropertyValuesHolder(
                buttonPanel,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                        show ? currentDistanceFromIconX : 0,
                        show ? 0 : currentDistanceFromIconX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                        show ? currentDistanceFromIconY : 0,
                        show ? 0 : currentDistanceFromIconY)
        );
        animOfTranslation.setDuration(duration);
        animOfTranslation.setInterpolator(show ? revealInterpolator() : hideInterpolator());

        return animOfTranslation;
    }

    /**
     * Finds the view's center relative to the container's top-left from both window locations plus
     * half the view's size. For example, a view at window x 120 in a container at window x 20,
     * with width 80, gives x = 120 - 20 + 40 = 140.
     */
    private static PointF getCenterCoordinatesInContainer(View view, View container) {
        int[] viewLocationInWindow = new int[2];
        int[] containerLocationInWindow = new int[2];
        view.getLocationInWindow(viewLocationInWindow);
        container.getLocationInWindow(containerLocationInWindow);

        float x = viewLocationInWindow[0] - containerLocationInWindow[0] + view.getWidth() / 2f;
        float y = viewLocationInWindow[1] - containerLocationInWindow[1] + view.getHeight() / 2f;

        return new PointF(x, y);
    }

    /**
     * Pulsates the view by scaling it to 0.93 and back, repeating endlessly.
     */
    public static AnimatorSet performPulsationAnimation(View view) {

        AnimatorSet  allAnims = new AnimatorSet();
        ArrayList<Animator> listAnims = new ArrayList<>();

        // Only the end value is given, so the start is read from the view's scale when the
        // animator starts. The one-second duration covers one direction, so a full shrink and
        // return takes two seconds.
        ValueAnimator animation1 = ObjectAnimator.ofFloat(
                view,
                View.SCALE_X,
                0.93F
        );
        animation1.setRepeatCount(ObjectAnimator.INFINITE);
        animation1.setRepeatMode(ObjectAnimator.REVERSE);
        animation1.setDuration(1000);
        listAnims.add(animation1);
        ValueAnimator animation2 = ObjectAnimator.ofFloat(
                view,
                View.SCALE_Y,
                0.93F
        );
        animation2.setRepeatCount(ObjectAnimator.INFINITE);
        animation2.setRepeatMode(ObjectAnimator.REVERSE);
        animation2.setDuration(1000);
        listAnims.add(animation2);

        // Both axes run together with identical timing, so the scale stays uniform. Because they
        // repeat forever, the set never finishes on its own and the caller must cancel or end it.
        allAnims.playTogether(listAnims);
        return allAnims;
    }
}

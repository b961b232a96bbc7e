/*
 * Single-method start and end callbacks that AnimationFactory's fade animators invoke.
 */
package com.zalvevel.custom_widgets.k_button.animation;

public interface AnimationListener {
    interface OnAnimationStartListener {
        void onAnimationStart();
    }

    interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}

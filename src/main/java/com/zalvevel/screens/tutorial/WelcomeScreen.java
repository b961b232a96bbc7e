/*
 * A full-screen overlay view with two panels: a welcome panel listing four tutorials and a
 * well-done panel. On the welcome panel, each tutorial button is styled by whether
 * TutorialStateHelper reports that tutorial finished. setUpLayout must run before showing, because
 * it attaches every click handler and sets the button order and close-button visibility.
 * showWelcomeScreen and showWellDoneScreen choose a panel and fade the root in. Button clicks
 * notify the optional Listener and fade the root out, while skip instead shrinks the panel toward
 * an anchor view. Showing the screen and pressing close both reset current tutorial progress
 * through the shared state helper.
 */
package com.zalvevel.screens.tutorial;

import android.animation.Animator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.zalvevel.R;
import com.zalvevel.databinding.ViewWelcomeBinding;
import com.zalvevel.screens.tutorial.state.TutorialStateHelper;
import com.zalvevel.utils.IntercomEventsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.intercom.android.sdk.Intercom;

public class WelcomeScreen extends FrameLayout {
    private ViewWelcomeBinding binding;
    /**
     * Optional: every click handler checks it for null, so the screen works without one.
     */
    private Listener listener;

    private static final long ANIMATION_MILLIS = 500L;

    public WelcomeScreen(Context context) {
        super(context);
        init(context);
    }

    public WelcomeScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewWelcomeBinding.inflate(inflater, this, true);

        // Html.fromHtml turns markup in the string resource into styled text instead of showing
        // the tags.
        binding.wellDoneDesc.setText(Html.fromHtml(getContext().getString(R.string.screen_well_done_message)));
    }

    /**
     * statusBarSize and anchorBelowStatusBar are used only by the skip animation to find where the
     * panel shrinks to. The button order depends on UserDataStorage.isAfterCare(). A repeat call
     * replaces the listeners and reorders the buttons again.
     */
    public void setUpLayout(int statusBarSize, View anchorBelowStatusBar) {
        setOnClickListeners(statusBarSize, anchorBelowStatusBar);
        updateBtnsState();
        binding.closeBtn.setVisibility(TutorialStateHelper.getInstance().isShouldShowCloseBtnOnWelcomeScreen() ? View.VISIBLE : View.GONE);
        if (UserDataStorage.isAfterCare()) {
            applyAftercareBtnsOrder();
        } else {
            applyRegularSchoolBtnsOrder();
        }
    }

    private void setOnClickListeners(int statusBarSize, View anchorBelowStatusBar) {
        // Opens the Intercom messenger and hides the screen, without any listener callback.
        binding.chatWithSupportBtn.setOnClickListener((v) -> {
            Intercom.client().displayMessenger();
            hide();
        });
        binding.skipTutorialBtn.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onSkipClicked();
            }
            // Reports only two finished flags, parent siso and activity-and-photo, before the skip
            // animation starts.
            IntercomEventsHelper.tutorialSkipped(
                    TutorialStateHelper.getInstance().getTutorialParentSiso().wasFinished(),
                    TutorialStateHelper.getInstance().getTutorialActivityAndPhoto().wasFinished()
            );
            dismiss(statusBarSize, anchorBelowStatusBar);
        });
        binding.howAddActivityBtn.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onAddActivityTutorialStarted();
            }
            hide();
        });
        binding.takeAttendanceBtn.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onAttendanceTutorialStarted();
            }
            hide();
        });
        binding.howToSisoBtn.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onSisoTutorialStarted();
            }
            hide();
        });
        binding.setUpYourSchoolBtn.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onSetUpSchoolTutorialStarted();
            }
            hide();
        });
        binding.closeBtn.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onCloseClicked();
            }
            // Close is the only button that resets progress on click, and the reset happens after
            // the listener has been told.
            TutorialStateHelper.getInstance().resetTutorialsCurrentProgress();
            hide();
        });
    }

    /**
     * Each of the four buttons is styled from its own wasFinished flag. For example, if only
     * attendance is finished, takeAttendanceBtn gets the completed background and check icon, and
     * the other three get the step background and arrow.
     */
    private void updateBtnsState() {
        if (TutorialStateHelper.getInstance().getTutorialActivityAndPhoto().wasFinished()) {
            updateTutorialBtnState(binding.howAddActivityBtn, binding.howAddActivityArrow, true);
        } else {
            updateTutorialBtnState(binding.howAddActivityBtn, binding.howAddActivityArrow, false);
        }
        if (TutorialStateHelper.getInstance().getTutorialAttendance().wasFinished()) {
            updateTutorialBtnState(binding.takeAttendanceBtn, binding.takeAttendanceArrow, true);
        } else {
            updateTutorialBtnState(binding.takeAttendanceBtn, binding.takeAttendanceArrow, false);
        }
        if (TutorialStateHelper.getInstance().getTutorialParentSiso().wasFinished()) {
            updateTutorialBtnState(binding.howToSisoBtn, binding.howToSisoArrow, true);
        } else {
            updateTutorialBtnState(binding.howToSisoBtn, binding.howToSisoArrow, false);
        }
        if (TutorialStateHelper.getInstance().getTutorialSetUpSchool().wasFinished()) {
            updateTutorialBtnState(binding.setUpYourSchoolBtn, binding.setUpYourSchoolArrow, true);
        } else {
            updateTutorialBtnState(binding.setUpYourSchoolBtn, binding.setUpYourSchoolArrow, false);
        }
    }

    private void updateTutorialBtnState(View tutorialBtn, ImageView arrowIcon, boolean completed) {
        ViewCompat.setBackground(tutorialBtn, ContextCompat.getDrawable(getContext(), completed ? R.drawable.tutorial_welcome_completed_step_btn_bg : R.drawable.tutorial_welcome_step_btn_bg));
        arrowIcon.setImageResource(completed ? R.drawable.ic_check_white_18dp : R.drawable.ic_tutorial_btn_arrow_right);
    }

    public void showWelcomeScreen() {
        // Tells the state helper that the welcome panel was shown, then swaps panels before the
        // fade-in.
        TutorialStateHelper.getInstance().welcomeScreenShown();
        binding.welcomeContainer.setVisibility(View.VISIBLE);
        binding.wellDoneContainer.setVisibility(View.GONE);
        show();
    }

    public void showWellDoneScreen() {
        // Logs the completion event on every call. The done-button listener is set again each
        // time, replacing the previous one.
        IntercomEventsHelper.tutorialComplete();
        binding.welcomeContainer.setVisibility(View.GONE);
        binding.wellDoneContainer.setVisibility(View.VISIBLE);
        binding.wellDoneBtn.setOnClickListener((v) -> hide());
        show();
    }

    private void hide() {
        this.binding.welcomeContainer.clearAnimation();
        this.binding.rootView.clearAnimation();
        // A ViewPropertyAnimator keeps its listener across animations. This one sets the root GONE
        // when the fade ends, so the transparent overlay stops taking touches and layout space.
        this.binding.rootView.animate()
                .alpha(0f)
                .setDuration(ANIMATION_MILLIS)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        binding.rootView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .start();
    }

    private void show() {
        // clearAnimation on welcomeContainer removes the fill-after scale that dismiss leaves, so
        // the panel reappears at full size.
        this.binding.welcomeContainer.clearAnimation();
        this.binding.rootView.clearAnimation();
        this.binding.rootView.setVisibility(View.VISIBLE);
        // Starting from alpha 0 makes the fade begin from transparent even if an earlier fade-out
        // was cut short.
        this.binding.rootView.setAlpha(0f);
        // setListener(null) removes hide's end listener, which would otherwise set the root GONE
        // right after this fade-in ends.
        this.binding.rootView.animate()
                .alpha(1f)
                .setDuration(ANIMATION_MILLIS)
                .setListener(null)
                .start();
        // Runs on both showWelcomeScreen and showWellDoneScreen, so earlier tutorial progress is
        // cleared whenever either panel appears.
        TutorialStateHelper.getInstance().resetTutorialsCurrentProgress();
    }

    private void dismiss(int statusBarSize, View anchorBelowStatusBar) {
        // post defers the position reads to a later pass of the UI thread's queue, after the
        // current click handling returns.
        anchorBelowStatusBar.post(() -> {
            int[] locationOnScreen = new int[2];
            binding.welcomeContainer.getLocationOnScreen(locationOnScreen);
            final int viewOffsetX = locationOnScreen[0];
            final int viewOffsetY = locationOnScreen[1];

            int[] topBarLoc = new int[2];
            anchorBelowStatusBar.getLocationOnScreen(topBarLoc);

            // The pivot is in welcomeContainer's own coordinates: the anchor's screen centre minus
            // the container's screen origin, with statusBarSize added to Y. For example, with the
            // container at (0, 100), the anchor at (40, 0) sized 200 by 56 and statusBarSize 24,
            // pivotX = 40 + 100 − 0 = 140 and pivotY = 0 + 24 − 100 + 28 = −48.
            final int pivotX = topBarLoc[0] + anchorBelowStatusBar.getMeasuredWidth() / 2 - viewOffsetX;
            final int pivotY = (int) (topBarLoc[1] + statusBarSize - viewOffsetY + anchorBelowStatusBar.getMeasuredHeight() / 2f);

            Animation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,
                    Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
            // Keeps the panel at scale 0 after the animation, so it doesn't snap back to full size
            // before the root is hidden. show() clears this.
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(ANIMATION_MILLIS);
            scaleAnimation.setInterpolator(new FastOutSlowInInterpolator());
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The root goes GONE when the scale ends, and the parallel root fade lasts the
                    // same 500 ms.
                    binding.rootView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.welcomeContainer.startAnimation(scaleAnimation);
            binding.rootView.animate()
                    .alpha(0f)
                    .setDuration(ANIMATION_MILLIS)
                    .start();
        });
    }

    private void applyAftercareBtnsOrder() {
        // removeAllViews must come first, because addView throws if a view still has a parent. The
        // aftercare order puts howToSisoBtn first, and setUpYourSchoolBtn is last in both orders.
        binding.buttonsContainer.removeAllViews();
        binding.buttonsContainer.addView(binding.howToSisoBtn);
        binding.buttonsContainer.addView(binding.takeAttendanceBtn);
        binding.buttonsContainer.addView(binding.howAddActivityBtn);
        binding.buttonsContainer.addView(binding.setUpYourSchoolBtn);
    }

    private void applyRegularSchoolBtnsOrder() {
        // The regular order puts howAddActivityBtn first and swaps its place with howToSisoBtn
        // compared with the aftercare order.
        binding.buttonsContainer.removeAllViews();
        binding.buttonsContainer.addView(binding.howAddActivityBtn);
        binding.buttonsContainer.addView(binding.takeAttendanceBtn);
        binding.buttonsContainer.addView(binding.howToSisoBtn);
        binding.buttonsContainer.addView(binding.setUpYourSchoolBtn);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every callback fires before the screen starts hiding, and onSkipClicked fires before the
     * skip event is logged.
     */
    public interface Listener {
        void onSkipClicked();
        void onAddActivityTutorialStarted();
        void onAttendanceTutorialStarted();
        void onSetUpSchoolTutorialStarted();
        void onSisoTutorialStarted();
        void onCloseClicked();
    }
}

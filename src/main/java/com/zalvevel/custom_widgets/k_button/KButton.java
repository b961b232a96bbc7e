/*
 * Shows an overlay over an activity with a central button and option buttons for attendance, kiosk
 * and, if the inflated layout has it, sign-in kiosk. Builder.show sets the premium indicators,
 * attaches the view to the host's content layout and waits for the first layout before running the
 * reveal. A click on an option while a listener is set, or any touch-down on the overlay, starts
 * the dismiss, which reverses the reveal, fades the view out and then detaches it. The dismissing
 * flag, shared by these paths, keeps late reveal callbacks from showing the view or starting the
 * pulse again.
 */
package com.zalvevel.custom_widgets.k_button;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.k_button.animation.AnimationFactory;
import com.zalvevel.utils.PremiumFeaturesHelper;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

public class KButton extends RelativeLayout {
    private static final String TAG = KButton.class.getName();
    /**
     * Alpha byte 0xE6 is 230 of 255, about 0.90, so content under the overlay shows through
     * faintly.
     */
    private static final int OVERLAY_MASK_COLOR = 0xE6FFFFFF; // 90% alpha

    /**
     * Stays null until startPulsation runs, which is why the dismiss checks it before cancelling.
     */
    private AnimatorSet pulsation;
    /**
     * Set to true once dismissing starts and never reset, so a dismissed instance cannot be shown
     * again.
     */
    private boolean dismissing;
    private View circularPulsatingView;
    private View kBtn;
    private View kBtnIcon;
    private View attendanceBtn;
    private View attendancePremiumIcon;
    private View attendanceIcon;
    private View attendanceIconTitle;
    private View kioskBtn;
    private View kioskPremiumIcon;
    /**
     * The three sign-in kiosk fields may be null: every use checks them first, so the inflated
     * layout need not contain those views.
     */
    private View signInKioskBtn;
    private View signInKioskPremiumIcon;
    private View signInKioskIcon;
    private View signInKioskIconTitle;
    private View kioskIcon;
    private View kioskIconTitle;
    private Listener listener;

    public View getKioskBtn() {
        return kioskBtn;
    }

    public View getAttendanceBtn() {
        return attendanceBtn;
    }

    public View getSignInKioskBtn() { return signInKioskBtn; }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public KButton(Context context) {
        super(context);
        init(context);
    }

    public KButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public KButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here, so the child view fields are filled whichever constructor the
     * layout inflater or Builder uses.
     */
    private void init(Context context) {
        // A RelativeLayout skips onDraw by default; without this the overlay mask colour would
        // never be painted.
        setWillNotDraw(false);
        inflate(context, R.layout.view_k_button_reveal_extended, this);
        setUpChildViews();
    }

    /**
     * Initial set up of the sub views of this {@link KButton} during initialization.
     */
    private void setUpChildViews() {
        // findViews must run first because the next two steps dereference the fields it fills.
        findViews();
        setOnClickListeners();
        setUpPremiumIcons();
    }

    /**
     * Find sub views reference and assigns them to the associated global variable.
     */
    private void findViews() {
        attendancePremiumIcon = findViewById(R.id.view_k_button_attendance_premium_indicator);
        attendanceIcon = findViewById(R.id.view_k_button_attendance_icon);
        attendanceIconTitle = findViewById(R.id.view_k_button_attendance_icon_title);
        attendanceBtn = findViewById(R.id.view_k_button_attendance_btn);
        kioskPremiumIcon = findViewById(R.id.view_k_button_kiosk_premium_indicator);
        kioskIcon = findViewById(R.id.view_k_button_kiosk_icon);
        kioskIconTitle = findViewById(R.id.view_k_button_kiosk_icon_title);
        kioskBtn = findViewById(R.id.view_k_button_kiosk_btn);
        signInKioskPremiumIcon = findViewById(R.id.view_k_button_sign_in_kiosk_premium_indicator);
        signInKioskIcon = findViewById(R.id.view_k_button_sign_in_kiosk_icon);
        signInKioskIconTitle = findViewById(R.id.view_k_button_sign_in_kiosk_icon_title);
        signInKioskBtn = findViewById(R.id.view_k_button_sign_in_kiosk_btn);
        circularPulsatingView = findViewById(R.id.view_k_button_circular_pulsating_view);
        kBtn = findViewById(R.id.view_k_button_k_btn);
        kBtnIcon = findViewById(R.id.view_k_button_k_btn_icon);
    }

    /**
     * Sets {@link android.view.View.OnClickListener}s of the child views of this class.
     */
    private void setOnClickListeners() {
        // The dismiss starts before the listener is told, and with no listener set a click does
        // nothing at all.
        attendanceBtn.setOnClickListener(view -> {
            if (listener != null) {
                startDismissAnimation();
                listener.onAttendanceClick();
            }
        });

        kioskBtn.setOnClickListener(view -> {
            if (listener != null) {
                startDismissAnimation();
                listener.onKioskClick();
            }
        });

        if (signInKioskBtn != null) {
            signInKioskBtn.setOnClickListener(view -> {
                if (listener != null) {
                    startDismissAnimation();
                    listener.onSignInKioskClick();
                }
            });
        }

    }

    private void setUpPremiumIcons() {
        // Raising elevation and z-order keeps each premium indicator drawn above the button it
        // overlaps.
        ViewCompat.setElevation(attendancePremiumIcon, getContext().getResources().getDimensionPixelSize(R.dimen.k_button_mini_elevation));
        attendancePremiumIcon.bringToFront();
        ViewCompat.setElevation(kioskPremiumIcon, getContext().getResources().getDimensionPixelSize(R.dimen.k_button_mini_elevation));
        kioskPremiumIcon.bringToFront();
        if (signInKioskPremiumIcon != null) {
            ViewCompat.setElevation(signInKioskPremiumIcon, getContext().getResources().getDimensionPixelSize(R.dimen.k_button_mini_elevation));
            signInKioskPremiumIcon.bringToFront();
        }
    }

    /**
     * Schedules the reveal animation to happen as soon as all views involved in the animation have been laid out.
     * <p>
     * This method is dependent on the layout especially that several animations are based on the
     * size and position of the sub views.
     */
    private void scheduleRevealAnimation() {
        // Hiding the titles here means they only appear once their fade-in callbacks set them
        // VISIBLE.
        setVisibility(INVISIBLE); // The entire kButton view should be hidden on the beginning until the animations kick in.
        attendanceIconTitle.setVisibility(INVISIBLE); // It should be hidden on the beginning.
        kioskIconTitle.setVisibility(INVISIBLE); // It should be hidden on the beginning.
        if (signInKioskIconTitle != null) {
            signInKioskIconTitle.setVisibility(INVISIBLE); // It should be hidden on the beginning.
        }
        // Global layout can fire many times; removing the listener first makes the reveal run only
        // once, after child sizes and positions are known.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                startRevealAnimation();
            }
        });
    }

    /**
     * Starts the entire reveal animation sequence.
     */
    private void startRevealAnimation() {
        // Started on its own rather than in the set below; showView and startPulsation are passed
        // as its callbacks, and both check dismissing.
        AnimationFactory.animateFadeIn(this, AnimationFactory.LONG_ANIM_TIME, this::showView, this::startPulsation).start();
        ObjectAnimator circularFade = AnimationFactory.animateCircularFadeIn(circularPulsatingView, AnimationFactory.MEDIUM_ANIM_TIME);
        ObjectAnimator attendanceReveal = AnimationFactory.animateButtonReveal(attendanceBtn, attendanceIcon, kBtn, AnimationFactory.MEDIUM_ANIM_TIME, true);
        ObjectAnimator kioskReveal = AnimationFactory.animateButtonReveal(kioskBtn, kioskIcon, kBtn, AnimationFactory.MEDIUM_ANIM_TIME, true);
        // The reveal targets kBtn, so the option buttons move relative to the central button.
        ObjectAnimator signInReveal = (signInKioskBtn != null && signInKioskIcon != null) ? AnimationFactory.animateButtonReveal(signInKioskBtn, signInKioskIcon, kBtn, AnimationFactory.MEDIUM_ANIM_TIME, true) : null;
        ObjectAnimator kioskTitleFade = AnimationFactory.animateFadeIn(kioskIconTitle, AnimationFactory.LONG_ANIM_TIME, () -> kioskIconTitle.setVisibility(VISIBLE), null);
        ObjectAnimator attendanceTitleFade = AnimationFactory.animateFadeIn(attendanceIconTitle, AnimationFactory.LONG_ANIM_TIME, () -> attendanceIconTitle.setVisibility(VISIBLE), null);
        ObjectAnimator signInKioskTitleFade = (signInKioskIconTitle != null) ? AnimationFactory.animateFadeIn(signInKioskIconTitle, AnimationFactory.LONG_ANIM_TIME, () -> signInKioskIconTitle.setVisibility(VISIBLE), null) : null;

        AnimatorSet animatorSet = new AnimatorSet();
        // The sign-in animators join the set only when both exist; for example, with a sign-in
        // button but no sign-in title, five animators play and the sign-in button is not revealed.
        if (signInReveal != null && signInKioskTitleFade != null) {
            animatorSet.playTogether(circularFade, attendanceReveal, kioskReveal, signInReveal, kioskTitleFade, attendanceTitleFade, signInKioskTitleFade);
        } else {
            animatorSet.playTogether(circularFade, attendanceReveal, kioskReveal, kioskTitleFade, attendanceTitleFade);
        }
        animatorSet.start();
    }

    /**
     * Starts the dismiss animation sequence.
     */
    private void startDismissAnimation() {
        // Set before cancelling so any pending showView or startPulsation callback returns without
        // acting.
        dismissing = true;
        if (pulsation != null) {
            pulsation.cancel();
        }

        ObjectAnimator circularFade = AnimationFactory.animateCircularFadeOut(circularPulsatingView, AnimationFactory.MEDIUM_ANIM_TIME);
        // The false flag reverses the reveal, and it targets kBtnIcon rather than the kBtn used by
        // the reveal.
        ObjectAnimator attendanceReveal = AnimationFactory.animateButtonReveal(attendanceBtn, attendanceIcon, kBtnIcon, AnimationFactory.MEDIUM_ANIM_TIME, false);
        ObjectAnimator kioskReveal = AnimationFactory.animateButtonReveal(kioskBtn, kioskIcon, kBtnIcon, AnimationFactory.MEDIUM_ANIM_TIME, false);
        ObjectAnimator signInReveal = (signInKioskBtn != null && signInKioskIcon != null) ? AnimationFactory.animateButtonReveal(signInKioskBtn, signInKioskIcon, kBtnIcon, AnimationFactory.MEDIUM_ANIM_TIME, false) : null;
        // Titles fade in SHORT_ANIM_TIME, shorter than the MEDIUM_ANIM_TIME used for the buttons.
        ObjectAnimator kioskTitleFade = AnimationFactory.animateFadeOut(kioskIconTitle, AnimationFactory.SHORT_ANIM_TIME, () -> kioskIconTitle.setVisibility(INVISIBLE));
        ObjectAnimator attendanceTitleFade = AnimationFactory.animateFadeOut(attendanceIconTitle, AnimationFactory.SHORT_ANIM_TIME, () -> attendanceIconTitle.setVisibility(INVISIBLE));
        ObjectAnimator signInKioskTitleFade = (signInKioskIconTitle != null) ? AnimationFactory.animateFadeOut(signInKioskIconTitle, AnimationFactory.SHORT_ANIM_TIME, () -> signInKioskIconTitle.setVisibility(INVISIBLE)) : null;

        AnimatorSet animatorSet = new AnimatorSet();
        if (signInReveal != null && signInKioskTitleFade != null) {
            animatorSet.playTogether(circularFade, attendanceReveal, kioskReveal, signInReveal, kioskTitleFade, attendanceTitleFade, signInKioskTitleFade);
        } else {
            animatorSet.playTogether(circularFade, attendanceReveal, kioskReveal, kioskTitleFade, attendanceTitleFade);
        }
        animatorSet.start();

        // Runs alongside the set above, also MEDIUM_ANIM_TIME; hiding and detaching happen only
        // in the callback passed here.
        ObjectAnimator fadeOut = AnimationFactory.animateFadeOut(this, AnimationFactory.MEDIUM_ANIM_TIME, () -> {
            hideView();
            removeFromHost();
        });
        fadeOut.start();
    }

    private void startPulsation() {
        // Prevents a pulse from starting after a dismiss, for example when the fade-in callback
        // fires late.
        if (dismissing) {
            return;
        }
        pulsation = AnimationFactory.performPulsationAnimation(circularPulsatingView);
        pulsation.start();
    }

    private void showView() {
        // Keeps a reveal callback that runs after a dismiss has begun from making the view visible
        // again.
        if (dismissing) {
            return;
        }
        setVisibility(VISIBLE);
    }

    private void hideView() {
        // GONE rather than INVISIBLE so the view takes no layout space before it is removed.
        setVisibility(GONE);
    }

    private void addToHost(Activity host) {
        // The host must contain a ViewGroup with id content_layout; the overlay is added without
        // explicit layout params.
        ViewGroup viewGroup = host.findViewById(R.id.content_layout);

        viewGroup.addView(this);
        // Elevation lifts the overlay above sibling views in the content layout.
        ViewCompat.setElevation(this, host.getResources().getDimension(R.dimen.k_button_elavation));
    }

    private void removeFromHost() {
        // Only detaches when still attached, so a second dismiss finishing after removal does
        // nothing here.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void setPremiumIconsVisibility() {
        // Each indicator asks PremiumFeaturesHelper the same question with false, so all present
        // indicators share one visibility.
        attendancePremiumIcon.setVisibility(PremiumFeaturesHelper.shouldShowPremiumIcon(false) ? VISIBLE : GONE);
        kioskPremiumIcon.setVisibility(PremiumFeaturesHelper.shouldShowPremiumIcon(false) ? VISIBLE : GONE);
        if (signInKioskPremiumIcon != null) {
            signInKioskPremiumIcon.setVisibility(PremiumFeaturesHelper.shouldShowPremiumIcon(false) ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Logs on every draw pass, which happens on each frame of the animations.
        LogInstrumentation.d(TAG, "Entered onDraw()");
        // The mask is drawn after super, over whatever the layout drew as background.
        canvas.drawColor(OVERLAY_MASK_COLOR);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN dismisses on the first touch anywhere the overlay receives it, and
        // the rest of that gesture goes to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startDismissAnimation();
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Each method is called after the matching button's dismiss has started; onSignInKioskClick
     * only fires when the layout has that button.
     */
    public interface Listener {
        void onAttendanceClick();
        void onKioskClick();
        void onSignInKioskClick();
    }

    /**
     * Creates the KButton at construction, so the layout is inflated before show is called.
     */
    public static class Builder {
        private Activity activity;
        private KButton kButton;

        public Builder(Activity activity) {
            this.activity = activity;
            this.kButton = new KButton(activity);
        }

        public KButton show() {
            // Order matters: indicators are set before attaching, and the reveal is scheduled
            // after addToHost so the layout listener fires once the view is laid out in the host.
            kButton.setPremiumIconsVisibility();
            kButton.addToHost(activity);
            kButton.scheduleRevealAnimation();
            return kButton;
        }
    }
}

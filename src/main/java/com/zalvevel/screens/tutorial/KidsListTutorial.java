/*
 * Runs five one-step guided highlights on the kids list. Each public start method waits half a
 * second on an Rx timer, then builds a TourGuide on the main thread. The guide dims the screen,
 * cuts a circular hole around the given view, shows a custom tooltip above it and passes overlay
 * clicks on to that view. Each start also wires a close button and records a step number in
 * TutorialStateHelper. The newest guide is kept in one shared field, and clean(), which the close
 * button also calls, cancels pending timers and tears that guide down.
 */
package com.zalvevel.screens.tutorial;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zalvevel.R;
import com.zalvevel.screens.tutorial.state.TutorialStateHelper;
import com.zalvevel.screens.tutorial.view_helpers.TutorialCloseBtnHelper;
import com.zalvevel.screens.tutorial.view_helpers.TutorialEnterAnimation;
import com.zalvevel.screens.tutorial.view_helpers.TutorialTooltip;
import com.zalvevel.utils.ScreenHelpers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class KidsListTutorial {
    /**
     * Delay before any guide is built. All five start methods use the same 500 ms, so a guide
     * appears half a second after the call rather than at once.
     */
    private static final long ANIMATION_START_TIMEOUT_MILLIS = 500L;

    /**
     * Guide built by the most recent timer to fire. It is null until then and null again after
     * clean(). Each start overwrites it, so clean() and the getter only see the latest guide.
     */
    private TourGuide tourGuideHandler;
    private Activity activity;
    /**
     * Holds every pending start timer so clean() can cancel it. clear(), unlike dispose(), leaves
     * the container usable for later starts.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public KidsListTutorial(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null if called before a start timer has fired or after clean().
     */
    public TourGuide getTourGuideHandler() {
        return tourGuideHandler;
    }

    /**
     * Highlights the add-activity button and marks the activity tutorial at step 1. The timer
     * emits off the main thread, so observeOn moves the guide building, which creates views, onto
     * the main thread.
     */
    public void startActivityAndPhotoTutorial(View addActivityBtn) {
        disposables.add(Single.timer(ANIMATION_START_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    // The overlay hole has a 36 dp radius. A click on the overlay is forwarded
                    // with callOnClick, so the highlighted button's own click listener runs as if
                    // it were tapped directly.
                    tourGuideHandler = TourGuide.init(activity)
                            .with(TourGuide.Technique.CLICK)
                            .setPointer(null)
                            .setToolTip(
                                    new ToolTip()
                                            .setEnterAnimation(new TutorialEnterAnimation())
                                            .setGravity(Gravity.TOP)
                                            .setCustomView(activityAndPhotoTutorial_addActivityBtnTooltip(activity))
                                            .setShadow(false)
                            )
                            .setOverlay(
                                    new Overlay()
                                            .setEnterAnimation(new TutorialEnterAnimation())
                                            .disableClick(true)
                                            .setBackgroundColor(activity.getResources().getColor(R.color.onboarding_overlay_color))
                                            .setStyle(Overlay.Style.CIRCLE)
                                            .setHoleRadius(ScreenHelpers.dpToPx(36f))
                                            .setOnClickListener(v -> addActivityBtn.callOnClick())
                            )
                            .playOn(addActivityBtn);
                    // Closing runs clean() first, which removes the guide and cancels timers, and
                    // then sets the activity step back to 0.
                    TutorialCloseBtnHelper.setUpCloseButton(activity, tourGuideHandler, () -> {
                        clean();
                        TutorialStateHelper.getInstance().setTutorialActivityStep(0);
                    });
                    // The step is set only inside the timer callback, so a clean() before the
                    // timer fires disposes the timer and leaves the step untouched.
                    TutorialStateHelper.getInstance().setTutorialActivityStep(1);
                }));
    }

    /**
     * First step of the parent siso flow. It highlights the given view with a 60 dp hole and the
     * kButton tooltip, and records siso step 1.
     */
    public void startParentSisoTutorial(View kButton) {
        disposables.add(Single.timer(ANIMATION_START_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    tourGuideHandler = TourGuide.init(activity)
                            .with(TourGuide.Technique.CLICK)
                            .setPointer(null)
                            .setToolTip(
                                    new ToolTip()
                                            .setEnterAnimation(new TutorialEnterAnimation())
                                            .setGravity(Gravity.TOP)
                                            .setCustomView(parentSisoTutorial_kButtonTooltip(activity))
                                            .setShadow(false)
                            )
                            .setOverlay(
                                    new Overlay()
                                            .setEnterAnimation(new TutorialEnterAnimation())
                                            .disableClick(true)
                                            .setBackgroundColor(activity.getResources().getColor(R.color.onboarding_overlay_color))
                                            .setStyle(Overlay.Style.CIRCLE)
                                            .setHoleRadius(ScreenHelpers.dpToPx(60f))
                                            .setOnClickListener(v -> kButton.callOnClick())
                            )
                            .playOn(kButton);
                    // Closing at this step resets siso progress to 0, the same reset the kiosk
                    // step uses.
                    TutorialCloseBtnHelper.setUpCloseButton(activity, tourGuideHandler, () -> {
                        clean();
                        TutorialStateHelper.getInstance().setTutorialSisoStep(0);
                    });
                    TutorialStateHelper.getInstance().setTutorialSisoStep(1);
                }));
    }

    /**
     * Second step of the siso flow. Setup is the same as startParentSisoTutorial, but it uses a 68
     * dp hole and the kiosk tooltip, and records siso step 2.
     */
    public void showParentKioskButtonTutorial(View parentKioskButton) {
        disposables.add(Single.timer(ANIMATION_START_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    tourGuideHandler = TourGuide.init(activity)
                            .with(TourGuide.Technique.CLICK)
                            .setPointer(null)
                            .setToolTip(
                                    new ToolTip()
                                            .setEnterAnimation(new TutorialEnterAnimation())
                                            .setGravity(Gravity.TOP)
                                            .setCustomView(parentSisoTutorial_parentKioskBtnTooltip(activity))
                                            .setShadow(false)
                            )
                            .setOverlay(
                                    new Overlay()
                                            .setEnterAnimation(new TutorialEnterAnimation())
                                            .disableClick(true)
                                            .setBackgroundColor(activity.getResources().getColor(R.color.onboarding_overlay_color))
                                            .setStyle(Overlay.Style.CIRCLE)
                                            .setHoleRadius(ScreenHelpers.dpToPx(68f))
                                            .setOnClickListener(v -> parentKioskButton.callOnClick())
                            )
                            .playOn(parentKioskButton);
                    TutorialCloseBtnHelper.setUpCloseButton(activity, tourGuideHandler, () -> {
                        clean();
                        TutorialStateHelper.getInstance().setTutorialSisoStep(0);
                    });
                    // Writing 2 here and 1 in startParentSisoTutorial lets TutorialStateHelper
                    // tell the two siso steps apart. Either close button resets the value to 0.
                    TutorialStateHelper.getInstance().setTutorialSisoStep(2);
                }));
    }

    /**
     * First attendance step. It uses the same layout as the siso first step, a 60 dp hole with the
     * tooltip above, but its own tooltip text, and records attendance step 1.
     */
    public void startAttendanceTutorial(View kButton) {
        disposables.add(Single.timer(ANIMATION_START_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    tourGuideHandler = TourGuide.init(activity)
                            .with(TourGuide.Technique.CLICK)
                            .setPointer(null)
                            .setToolTip(
                                    new ToolTip()
                                            .setEnterAnimation(new TutorialEnterAnimation())
                                            .setGravity(Gravity.TOP)
                                            .setCustomView(attendanceTutorial_kButtonTooltip(activity))
                                            .setShadow(false)
                            )
                            .setOverlay(
                                    new Overlay()
                                            .setEnterAnimation(new TutorialEnterAnimation())
                                            .disableClick(true)
                                            .setBackgroundColor(activity.getResources().getColor(R.color.onboarding_overlay_color))
                                            .setStyle(Overlay.Style.CIRCLE)
                                            .setHoleRadius(ScreenHelpers.dpToPx(60f))
                                            .setOnClickListener(v -> kButton.callOnClick())
                            )
                            .playOn(kButton);
                    TutorialCloseBtnHelper.setUpCloseButton(activity, tourGuideHandler, () -> {
                        clean();
                        // Resets attendance progress, not siso, even though the target view is the
                        // same kind of kButton.
                        TutorialStateHelper.getInstance().setTutorialAttendanceStep(0);
                    });
                    TutorialStateHelper.getInstance().setTutorialAttendanceStep(1);
                }));
    }

    /**
     * Second attendance step, built like showParentKioskButtonTutorial. It uses a 68 dp hole and a
     * right-padded tooltip, and records attendance step 2.
     */
    public void showAttendanceButtonTutorial(View attendanceButton) {
        disposables.add(Single.timer(ANIMATION_START_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    tourGuideHandler = TourGuide.init(activity)
                            .with(TourGuide.Technique.CLICK)
                            .setPointer(null)
                            .setToolTip(
                                    new ToolTip()
                                            .setEnterAnimation(new TutorialEnterAnimation())
                                            .setGravity(Gravity.TOP)
                                            .setCustomView(attendanceTutorial_attendanceBtnTooltip(activity))
                                            .setShadow(false)
                            )
                            .setOverlay(
                                    new Overlay()
                                            .setEnterAnimation(new TutorialEnterAnimation())
                                            .disableClick(true)
                                            .setBackgroundColor(activity.getResources().getColor(R.color.onboarding_overlay_color))
                                            .setStyle(Overlay.Style.CIRCLE)
                                            .setHoleRadius(ScreenHelpers.dpToPx(68f))
                                            .setOnClickListener(v -> attendanceButton.callOnClick())
                            )
                            .playOn(attendanceButton);
                    // A close during either attendance step resets the attendance step to 0.
                    TutorialCloseBtnHelper.setUpCloseButton(activity, tourGuideHandler, () -> {
                        clean();
                        TutorialStateHelper.getInstance().setTutorialAttendanceStep(0);
                    });
                    TutorialStateHelper.getInstance().setTutorialAttendanceStep(2);
                }));
    }

    /**
     * Can be called when nothing is showing. clear() disposes any pending timer so no guide is
     * built afterwards, and the null check skips cleanup when no guide exists. Nulling the field
     * turns a second call into a no-op for the guide.
     */
    public void clean() {
        disposables.clear();
        if (tourGuideHandler != null) {
            tourGuideHandler.cleanUp();
            tourGuideHandler = null;
        }
    }

    /* TOOLTIPS */
    private ViewGroup activityAndPhotoTutorial_addActivityBtnTooltip(Context context) {
        // The builder takes the activity field, and the context argument only supplies the padding
        // dimensions. Right padding is set here and in the two 68 dp steps' tooltips, but not in
        // the two kButton tooltips.
        return new TutorialTooltip.Builder(activity)
                .title(R.string.tutorial_activities_add_activity_btn_label)
                .text(R.string.tutorial_activities_add_activity_btn_message)
                .rightPadding(context.getResources().getDimensionPixelSize(R.dimen.padding_screen_horizontal))
                .bottomPadding(context.getResources().getDimensionPixelSize(R.dimen.tutorial_tooltip_vertical_margin))
                .build();
    }

    private ViewGroup parentSisoTutorial_kButtonTooltip(Context context) {
        // Tooltip for the siso kButton step. Only bottom padding is set.
        return new TutorialTooltip.Builder(activity)
                .title(R.string.tutorial_parent_siso_k_button_label)
                .text(R.string.tutorial_parent_siso_k_button_message)
                .bottomPadding(context.getResources().getDimensionPixelSize(R.dimen.tutorial_tooltip_vertical_margin))
                .build();
    }

    private ViewGroup parentSisoTutorial_parentKioskBtnTooltip(Context context) {
        // Tooltip for the siso kiosk step. It sets both bottom and right padding, matching the
        // attendance-button tooltip.
        return new TutorialTooltip.Builder(activity)
                .title(R.string.tutorial_parent_siso_kiosk_button_label)
                .text(R.string.tutorial_parent_siso_kiosk_button_message)
                .bottomPadding(context.getResources().getDimensionPixelSize(R.dimen.tutorial_tooltip_vertical_margin))
                .rightPadding(context.getResources().getDimensionPixelSize(R.dimen.padding_screen_horizontal))
                .build();
    }

    private ViewGroup attendanceTutorial_kButtonTooltip(Context context) {
        // Tooltip for the attendance kButton step. It has the same padding as the siso kButton
        // tooltip, with different strings.
        return new TutorialTooltip.Builder(activity)
                .title(R.string.tutorial_attendance_k_button_label)
                .text(R.string.tutorial_attendance_k_button_message)
                .bottomPadding(context.getResources().getDimensionPixelSize(R.dimen.tutorial_tooltip_vertical_margin))
                .build();
    }

    private ViewGroup attendanceTutorial_attendanceBtnTooltip(Context context) {
        // Tooltip for the attendance-button step. It sets bottom and right padding like the kiosk
        // tooltip.
        return new TutorialTooltip.Builder(activity)
                .title(R.string.tutorial_attendance_attendance_button_label)
                .text(R.string.tutorial_attendance_attendance_button_message)
                .bottomPadding(context.getResources().getDimensionPixelSize(R.dimen.tutorial_tooltip_vertical_margin))
                .rightPadding(context.getResources().getDimensionPixelSize(R.dimen.padding_screen_horizontal))
                .build();
    }
}

/*
 * Adds a close icon to a TourGuide overlay and sends its click through a confirmation dialog. When
 * the user's choice reaches the dialog listener, the helper reports how far the tutorial got, then
 * notifies the caller.
 */
package com.zalvevel.screens.tutorial.view_helpers;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvevel.R;
import com.zalvevel.screens.tutorial.CloseTutorialDialog;
import com.zalvevel.screens.tutorial.state.TutorialStateHelper;
import com.zalvevel.utils.IntercomEventsHelper;
import com.zalvevel.utils.ScreenHelpers;

import tourguide.tourguide.TourGuide;

public class TutorialCloseBtnHelper {
    public static void setUpCloseButton(Activity activity, TourGuide tourGuide, OnCloseListener onCloseListener) {
        View overlay = tourGuide.getOverlay();
        // With no overlay, no button is added and the caller's listener is never wired to
        // anything.
        if (overlay == null) {
            return;
        }
        // The button is added later, from the overlay's message queue, rather than during this
        // call.
        overlay.post(() -> {
            ImageView closeButton = new ImageView(activity);
            closeButton.setImageResource(R.drawable.ic_close_white_24dp);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            // Both margins are given in dp and converted to pixels, so the icon sits 16 dp from
            // the left and 38 dp from the top of the overlay.
            layoutParams.leftMargin = ScreenHelpers.dpToPx(16);
            layoutParams.topMargin = ScreenHelpers.dpToPx(38);

            tourGuide.getOverlay().addView(closeButton, layoutParams);
            closeButton.setOnClickListener(v -> showCloseTutorialDialog(activity, onCloseListener));
        });
    }


    public static void showCloseTutorialDialog(Activity activity, OnCloseListener onCloseListener) {
        CloseTutorialDialog.show(activity)
                .setListener(() -> {
                    // Reports whether each of the two tutorial parts was finished before the
                    // caller's listener runs.
                    IntercomEventsHelper.tutorialClosed(TutorialStateHelper.getInstance().getTutorialParentSiso().wasFinished(),
                            TutorialStateHelper.getInstance().getTutorialActivityAndPhoto().wasFinished());
                    onCloseListener.onCloseTutorial();
                });
    }

    /**
     * Implemented by the screen that owns the tutorial, to tear it down once closing is confirmed.
     */
    public interface OnCloseListener {
        void onCloseTutorial();
    }
}

/*
 * Converts between dp and pixels using the app's display density, which is read once when the
 * class loads, and measures the status bar from an activity's visible window frame. The App
 * context must already be available when this class is first used.
 */
package com.zalvevel.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Window;

import com.zalvevel.base.App;

public class ScreenHelpers {

    private static float density = App.getAppContext().getResources().getDisplayMetrics().density;
    private static final int REGULAR_STATUS_BAR_HEIGHT_DP = 24;
    private static final int MAX_STATUS_BAR_HEIGHT_EXCESS_DP = 48;

    /**
     * Rounds up: at density 2.75, 1 dp gives ceil(2.75) = 3 px. pxToDp truncates instead, so a
     * round trip can come back one unit lower.
     */
    public static int dpToPx(float dp) {
        return (int) Math.ceil((density * dp));
    }

    public static int pxToDp(int px) {
        return (int) ((px) / density);
    }

    /**
     * The top of the visible display frame is taken as the status bar height; it can be 0 before
     * the window is laid out.
     */
    public static int getStatusBarHeightPx(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;
    }

    /**
     * Returns the status bar height minus regular status bar height,
     * capped at the maximum allowed excess.
     */
    public static int getStatusBarHeightDeltaPx(int statusBarHeightPx) {
        // A height of 0 returns 0. At density 2, a 60 px bar gives 60 - 48 = 12 px, capped at 96
        // px. A bar shorter than 48 px gives a negative result.
        if (statusBarHeightPx == 0) {
            return 0;
        }
        return Math.min(statusBarHeightPx - dpToPx(REGULAR_STATUS_BAR_HEIGHT_DP),
                dpToPx(MAX_STATUS_BAR_HEIGHT_EXCESS_DP));
    }
}

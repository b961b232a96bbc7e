package com.zalvevel.utils;

import android.view.View;

public class ViewHelpers {

    /**
     * Sets one visibility (View.VISIBLE, INVISIBLE or GONE) on every given view; null views are skipped.
     */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }
}

package com.zalvevel.utils;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * Keeps a focused field visible above the soft keyboard inside a scroll view.
 */
public class KeyboardScrollHelper {
    /** Time for the keyboard to open and the window to resize. */
    private static final long KEYBOARD_DELAY_MILLIS = 300;

    /**
     * A focus listener for fields inside the given ScrollView or NestedScrollView. On focus it
     * scrolls so the field's bottom is in view.
     */
    public static View.OnFocusChangeListener getListener(FrameLayout scrollView) {
        return (v, hasFocus) -> {
            if (!hasFocus) {
                return;
            }
            scrollView.postDelayed(() -> {
                Rect rect = new Rect();
                v.getDrawingRect(rect);
                scrollView.offsetDescendantRectToMyCoords(v, rect);
                int visibleBottom = scrollView.getScrollY() + scrollView.getHeight();
                if (rect.bottom > visibleBottom) {
                    int y = rect.bottom - scrollView.getHeight() + ScreenHelpers.dpToPx(16);
                    if (scrollView instanceof ScrollView) {
                        ((ScrollView) scrollView).smoothScrollTo(0, y);
                    } else if (scrollView instanceof NestedScrollView) {
                        ((NestedScrollView) scrollView).smoothScrollTo(0, y);
                    } else {
                        scrollView.scrollTo(0, y);
                    }
                }
            }, KEYBOARD_DELAY_MILLIS);
        };
    }
}

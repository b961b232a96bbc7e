/*
 * Shows PIN entry progress as four circles. update() checks the typed text, and setProgress fills
 * as many circles as characters entered, in order from circle1, and marks the rest empty. Each
 * state sets all four backgrounds, so the display depends only on the most recent call.
 */
package com.zalvevel.custom_widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvevel.R;

public class KioskPinIndicatorView extends LinearLayout {

    /**
     * update() accepts up to PIN_LENGTH characters, but setProgress and the four circle fields
     * handle only 0 to 4; a larger constant would let lengths pass here and then throw in
     * setProgress.
     */
    public static final int PIN_LENGTH = 4;

    View circle1;
    View circle2;
    View circle3;
    View circle4;

    // Constructors

    public KioskPinIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public KioskPinIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setUpLayout(context);
    }

    private void setUpLayout(Context context) {
        inflate(context, R.layout.view_kiosk_pin_indicator, this);

        circle1 = findViewById(R.id.view_kiosk_pin_indicator_circle1);
        circle2 = findViewById(R.id.view_kiosk_pin_indicator_circle2);
        circle3 = findViewById(R.id.view_kiosk_pin_indicator_circle3);
        circle4 = findViewById(R.id.view_kiosk_pin_indicator_circle4);
    }

    // Public
    public void update(String pinText) {
        // Both null and "" count as no digits entered.
        if (TextUtils.isEmpty(pinText)) {
            setProgress(0);
        } else if (TextUtils.isDigitsOnly(pinText) && pinText.length() <= PIN_LENGTH) {
            setProgress(pinText.length());
        } else {
            // The bound is 10^4 - 1 = 9999, computed as a double and rounded; the message
            // describes a numeric range, although the check is on the number of digits.
            throw new IllegalArgumentException(
                    "Argument should be in interval " +
                            "from '0' " +
                            "to '" + Math.round(Math.pow(10, PIN_LENGTH) - 1) + "'"
            );
        }
    }

    // Private
    private void setProgress(int num) {
        switch (num) {
            case 0:
                setEmpty(circle1, circle2, circle3, circle4);
                break;

            case 1:
                setFilled(circle1);
                setEmpty(circle2, circle3, circle4);
                break;

            case 2:
                setFilled(circle1, circle2);
                setEmpty(circle3, circle4);
                break;

            case 3:
                setFilled(circle1, circle2, circle3);
                setEmpty(circle4);
                break;

            // Four fills every circle, so nothing needs to be set empty.
            case 4:
                setFilled(circle1, circle2, circle3, circle4);
                break;

            default:
                throw new IllegalArgumentException("Argument should be in interval from 0 to 4");
        }
    }

    /**
     * Varargs lets each case pass any subset of the circles.
     */
    private void setEmpty(View... views) {
        for (View view: views)
            view.setBackgroundResource(R.drawable.kiosk_pin_circle_empty);
    }

    private void setFilled(View ...views) {
        for (View view: views)
            view.setBackgroundResource(R.drawable.kiosk_pin_circle_filled);
    }
}

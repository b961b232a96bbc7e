/*
 * Drops any click that comes within 300 ms of the previous one and passes the others to
 * onSingleClick.
 */
package com.zalvevel.utils;

import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener {

    private static final long CLICK_THRESHOLD_MILLIS = 300;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // The timestamp updates on dropped clicks too, so steady tapping faster than every 300 ms
        // is ignored entirely. The first click passes because lastClickTime starts at 0.
        lastClickTime = currentClickTime;

        if (elapsedTime <= CLICK_THRESHOLD_MILLIS) {
            return;
        }

        onSingleClick(v);
    }

    public abstract void onSingleClick(View view);

}

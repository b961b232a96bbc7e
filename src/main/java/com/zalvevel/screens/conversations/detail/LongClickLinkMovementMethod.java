/*
 * Extends link handling in a TextView so a long press goes to a listener along with the given
 * target view. The ACTION_UP that ends a long press is consumed, so a link under the finger is not
 * also clicked. isLongPress is shared between the gesture callbacks, which set it, and
 * onTouchEvent, which reads and resets it.
 */
package com.zalvevel.screens.conversations.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LongClickLinkMovementMethod extends LinkMovementMethod {
	private boolean isLongPress = false;
	private final GestureDetector gestureDetector;

	public LongClickLinkMovementMethod(Context context, View targetView, final View.OnLongClickListener longClickListener) {
		super();
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override public void onLongPress(MotionEvent e) {
				isLongPress = true;
				longClickListener.onLongClick(targetView);
			}

			@Override public boolean onDown(MotionEvent e) {
				// Each new touch clears any flag left from the previous gesture.
				isLongPress = false;
				return super.onDown(e);
			}
		});
	}

	@Override public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		// The detector is fed first so onDown and onLongPress update the flag before the action is
		// checked.
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (isLongPress && (action == MotionEvent.ACTION_UP)) {
			isLongPress = false;
			return true;
		}
		// Resets the flag on up or cancel so the next gesture starts clean.
		if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
			isLongPress = false;
		}
		return super.onTouchEvent(widget, buffer, event);
	}
}

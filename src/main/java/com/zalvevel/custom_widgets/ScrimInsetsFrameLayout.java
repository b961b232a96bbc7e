/*
 * Draws a translucent dark band over the parts of the layout that lie under the system bars. The
 * window-insets listener records the bar sizes and turns drawing on only when there is something
 * to cover. draw then paints the top and bottom bands over the children.
 */
package com.zalvevel.custom_widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalvevel.R;

/**
 * A navigation drawer container that reaches under the status bar and darkens the part behind it,
 * like the Material drawer.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {
    /**
     * A fixed black at 20 percent, reused for both bands.
     */
    private final Drawable insetForeground;
    private Rect insets;
    private final Rect tempRect = new Rect();

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        insetForeground = new ColorDrawable(ContextCompat.getColor(context, R.color.black_20_percent));
        // With this flag set and no background, the framework skips draw, so no scrim is painted
        // until insets arrive.
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            insets = new Rect(bars.left, bars.top, bars.right, bars.bottom);
            // Drawing is enabled only when some bar has a size. Zero insets leave the flag set and
            // nothing is drawn.
            setWillNotDraw(insets.isEmpty());
            ViewCompat.postInvalidateOnAnimation(this);
            // The insets are returned unconsumed so children still receive them.
            return windowInsets;
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // The scrim is drawn after super.draw so it lies over the children.
        super.draw(canvas);
        if (insets == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int sc = canvas.save();
        // Translating by the scroll position keeps the bands at the view's visible edges when the
        // content is scrolled. restoreToCount undoes this.
        canvas.translate(getScrollX(), getScrollY());
        tempRect.set(0, 0, width, insets.top);
        insetForeground.setBounds(tempRect);
        insetForeground.draw(canvas);
        // For example, with height 1920 and a bottom inset of 126, the band covers 1794 to 1920.
        tempRect.set(0, height - insets.bottom, width, height);
        insetForeground.setBounds(tempRect);
        insetForeground.draw(canvas);
        canvas.restoreToCount(sc);
    }
}

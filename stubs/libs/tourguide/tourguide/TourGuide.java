// Stand-in for the TourGuide library (tourguide.tourguide.TourGuide): highlights one view under a
// dimmed overlay with a tooltip.
package tourguide.tourguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Builder for one highlight. with and setPointer return the guide unchanged, while setToolTip and
 * setOverlay keep their objects. playOn first removes any earlier overlay, then adds a HoleOverlay
 * that fills the window's decor view and places the tooltip's custom view above or below the
 * target once layout has run. cleanUp detaches the overlay, and the tooltip goes with it because
 * it is a child of the overlay.
 */
public class TourGuide {
    public enum Technique {
        CLICK
    }

    private final Activity activity;
    private ToolTip toolTip;
    private Overlay overlay = new Overlay();
    private FrameLayout overlayView;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    /** Only taps are supported, so the technique changes nothing. */
    public TourGuide with(Technique technique) {
        return this;
    }

    /** Pointers are not drawn; the app passes null. */
    public TourGuide setPointer(Pointer pointer) {
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    /** Covers the activity's window with the overlay, with its hole over target, and shows the tooltip. */
    public TourGuide playOn(View target) {
        cleanUp();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlayView = new HoleOverlay(activity, overlay, target);
        if (overlay.onClickListener != null) overlayView.setOnClickListener(overlay.onClickListener);
        overlayView.setClickable(overlay.disableClick || overlay.onClickListener != null);
        decor.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (overlay.enterAnimation != null) overlayView.startAnimation(overlay.enterAnimation);
        if (toolTip != null && toolTip.customView != null) showToolTip(target);
        return this;
    }

    private void showToolTip(View target) {
        View tip = toolTip.customView;
        if (tip.getParent() != null) ((ViewGroup) tip.getParent()).removeView(tip);
        if (toolTip.shadow) tip.setElevation(4 * activity.getResources().getDisplayMetrics().density);
        tip.setVisibility(View.INVISIBLE);
        overlayView.addView(tip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout host = overlayView;
        tip.post(() -> {
            int[] targetPos = new int[2];
            int[] hostPos = new int[2];
            target.getLocationInWindow(targetPos);
            host.getLocationInWindow(hostPos);
            int top = targetPos[1] - hostPos[1];
            tip.setY(toolTip.gravity == Gravity.TOP ? top - tip.getHeight() : top + target.getHeight());
            tip.setVisibility(View.VISIBLE);
            if (toolTip.enterAnimation != null) tip.startAnimation(toolTip.enterAnimation);
        });
    }

    /** The overlay view, or null before playOn and after cleanUp. */
    public FrameLayout getOverlay() {
        return overlayView;
    }

    public void cleanUp() {
        if (overlayView != null && overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        overlayView = null;
    }

    /** Fills itself with the overlay colour except for a circle over the target. */
    private static class HoleOverlay extends FrameLayout {
        private final Overlay overlay;
        private final View target;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HoleOverlay(Context context, Overlay overlay, View target) {
            super(context);
            this.overlay = overlay;
            this.target = target;
            paint.setColor(overlay.backgroundColor);
            path.setFillType(Path.FillType.EVEN_ODD);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int[] targetPos = new int[2];
            int[] ownPos = new int[2];
            target.getLocationInWindow(targetPos);
            getLocationInWindow(ownPos);
            float cx = targetPos[0] - ownPos[0] + target.getWidth() / 2f;
            float cy = targetPos[1] - ownPos[1] + target.getHeight() / 2f;
            float radius = overlay.holeRadius > 0 ? overlay.holeRadius : Math.max(target.getWidth(), target.getHeight()) / 2f;
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.drawPath(path, paint);
            super.dispatchDraw(canvas);
        }
    }
}

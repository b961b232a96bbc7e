// Stand-in for the TourGuide library (tourguide.tourguide.ToolTip): the view shown by a highlight.
package tourguide.tourguide;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class ToolTip {
    Animation enterAnimation;
    int gravity = Gravity.BOTTOM;
    ViewGroup customView;
    boolean shadow = true;

    public ToolTip setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    /** Gravity.TOP puts the tooltip above the highlighted view, anything else below it. */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToolTip setCustomView(ViewGroup customView) {
        this.customView = customView;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }
}

// Stand-in for the TourGuide library (tourguide.tourguide.Overlay): the dimmed layer with a hole.
package tourguide.tourguide;

import android.view.View;
import android.view.animation.Animation;

public class Overlay {
    public enum Style {
        CIRCLE
    }

    Animation enterAnimation;
    boolean disableClick;
    int backgroundColor = 0x99000000;
    Style style = Style.CIRCLE;
    int holeRadius;
    View.OnClickListener onClickListener;

    public Overlay setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    /** When true the overlay takes every touch, so nothing under it can be tapped. */
    public Overlay disableClick(boolean disableClick) {
        this.disableClick = disableClick;
        return this;
    }

    public Overlay setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }

    /** Radius in pixels of the hole over the highlighted view; 0 fits the view. */
    public Overlay setHoleRadius(int holeRadius) {
        this.holeRadius = holeRadius;
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}

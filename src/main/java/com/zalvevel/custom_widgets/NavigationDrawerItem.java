/*
 * A navigation drawer row that inflates its own layout of icon, name, counter and three marker
 * views, then fills name, icon and icon tint from XML attributes. Callers later swap the icon and
 * toggle the markers and counter, and setIcon reuses the tint read at construction.
 */
package com.zalvevel.custom_widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvevel.R;

public class NavigationDrawerItem extends FrameLayout {

    /**
     * A color resource id, not a color value; it is resolved through getColor only when the tint
     * attribute is absent.
     */
    private static final int DEFAULT_IMAGE_COLOR = R.color.white_with_54_percent_black;

    private TextView nameTv;
    private ImageView iconImg;
    private View premiumIndicator;
    private TextView counterTv;
    private View alertView, badgeView;
    /**
     * Resolved tint color; stays 0 when the view is built from code, since applyAttributes then
     * returns early.
     */
    private int colorFilter;

    public NavigationDrawerItem(Context context) {
        super(context);
        init(context, null);
    }

    public NavigationDrawerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setUpLayout(context);
        // Must run after setUpLayout, because applying attributes writes into the child views
        // found there.
        applyAttributes(context, attrs);
    }

    private void setUpLayout(Context context) {
        inflate(context, R.layout.view_navigation_drawer_item, this);
        iconImg = findViewById(R.id.navigation_drawer_item_icon_img);
        nameTv = findViewById(R.id.navigation_drawer_item_name_tv);
        premiumIndicator = findViewById(R.id.navigation_drawer_item_premium_indicator);
        counterTv = findViewById(R.id.navigation_drawer_item_counter_tv);
        badgeView = findViewById(R.id.navigation_drawer_item_badge_view);
        alertView = findViewById(R.id.navigation_drawer_item_alert_view);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // No default style attribute or resource is passed, so only values on the tag or its style
        // are read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NavigationDrawerItem, 0, 0);
        try {
            // styleable indices: 0 = image, 1 = image color, 2 = name
            nameTv.setText(a.getString(2));
            // With no image attribute the drawable set in the inflated layout stays in place.
            Drawable imageDrawable = a.getDrawable(0);
            if (imageDrawable != null) {
                iconImg.setImageDrawable(imageDrawable);
            }
            colorFilter = a.getColor(1,
                    getResources().getColor(DEFAULT_IMAGE_COLOR));
            iconImg.setColorFilter(colorFilter);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }
    }

    /**
     * Checked rows get the stored colorFilter; unchecked rows lose any tint and show the
     * drawable's own colors.
     */
    public void setIcon(int iconId, boolean checked) {
        iconImg.setImageResource(iconId);
        if (checked) {
            iconImg.setColorFilter(colorFilter);
        } else {
            iconImg.setColorFilter(null);
        }
    }

    public void showPremium(boolean show){
        premiumIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    public void showBadge(boolean show) {
        badgeView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showAlert(boolean show) {
        alertView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showCounter(CharSequence counterText) {
        counterTv.setVisibility(VISIBLE);
        counterTv.setText(counterText);
    }

    /**
     * Only hides; the last counter text stays until showCounter sets new text.
     */
    public void hideCounter() {
        counterTv.setVisibility(GONE);
    }
}

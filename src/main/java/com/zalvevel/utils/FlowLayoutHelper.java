/*
 * Supplies layout params and chip styling for tags and report thumbnails placed in flow or linear
 * rows. Every call returns a new params object, so a caller can change one without affecting
 * others. All sizes are held in dp and converted through ScreenHelpers.dpToPx on each call.
 */
package com.zalvevel.utils;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wefika.flowlayout.FlowLayout;
import com.zalvevel.R;

/**
 * Layout params and looks of tag chips and thumbnails laid out in rows.
 */
public class FlowLayoutHelper {
    /**
     * Shared by all three params builders. Chips get it on all four sides, so two neighbouring
     * chips end up 8 dp apart.
     */
    private static final int TAG_MARGIN_DP = 4;
    private static final int TAG_PADDING_H_DP = 12;
    private static final int TAG_PADDING_V_DP = 6;
    /**
     * Edge length of the square report thumbnail.
     */
    private static final int REPORT_ITEM_SIZE_DP = 72;

    public static FlowLayout.LayoutParams getTagItemLayoutParams() {
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenHelpers.dpToPx(TAG_MARGIN_DP);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    public static LinearLayout.LayoutParams getLinearTagItemLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenHelpers.dpToPx(TAG_MARGIN_DP);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    /**
     * Square thumbnails of a report item.
     */
    public static FlowLayout.LayoutParams getReportItemLayoutParams() {
        int size = ScreenHelpers.dpToPx(REPORT_ITEM_SIZE_DP);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(size, size);
        int margin = ScreenHelpers.dpToPx(TAG_MARGIN_DP);
        // Thumbnails get a margin only on the right and bottom. The first column and row sit flush
        // with the container's start and top, and neighbours are 4 dp apart.
        params.setMargins(0, 0, margin, margin);
        return params;
    }

    /**
     * Selected tags are filled with the accent colour and white text; others are grey.
     */
    public static void drawTagSelection(TextView tagView, boolean selected) {
        tagView.setBackgroundResource(selected ? R.drawable.rect_magenta_rounded : R.drawable.rect_light_grey_rounded);
        tagView.setTextColor(ContextCompat.getColor(tagView.getContext(), selected ? R.color.white : R.color.t_dark_secondary));
        // Padding is set after setBackgroundResource because a background drawable with its own
        // padding replaces the view's padding. Re-applying it keeps a chip the same size in both
        // states.
        int h = ScreenHelpers.dpToPx(TAG_PADDING_H_DP);
        int v = ScreenHelpers.dpToPx(TAG_PADDING_V_DP);
        tagView.setPadding(h, v, h, v);
    }
}

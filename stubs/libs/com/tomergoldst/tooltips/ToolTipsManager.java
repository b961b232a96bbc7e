// Stand-in for the tooltips library (com.tomergoldst.tooltips.ToolTipsManager): shows tooltips.
package com.tomergoldst.tooltips;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a tooltip as a text view added to the tooltip's root view next to its anchor, at most one
 * per anchor. Tapping a tooltip dismisses it.
 */
public class ToolTipsManager {
    private final Map<View, View> shown = new HashMap<>();

    public View show(ToolTip toolTip) {
        if (shown.containsKey(toolTip.anchorView)) return null;
        TextView tipView = new TextView(toolTip.context);
        if (toolTip.textAppearance != 0) tipView.setTextAppearance(toolTip.textAppearance);
        tipView.setText(toolTip.message);
        tipView.setGravity(toolTip.gravity == ToolTip.GRAVITY_LEFT ? Gravity.START
                : toolTip.gravity == ToolTip.GRAVITY_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        float density = toolTip.context.getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        tipView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTip.backgroundColor);
        background.setCornerRadius(4 * density);
        tipView.setBackground(background);
        tipView.setElevation(toolTip.elevation);
        tipView.setVisibility(View.INVISIBLE);
        tipView.setOnClickListener(v -> dismiss(toolTip.anchorView));

        ViewGroup root = toolTip.rootView;
        root.addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shown.put(toolTip.anchorView, tipView);
        tipView.post(() -> place(toolTip, tipView));
        return tipView;
    }

    private void place(ToolTip toolTip, View tipView) {
        int[] anchor = new int[2];
        int[] root = new int[2];
        toolTip.anchorView.getLocationInWindow(anchor);
        toolTip.rootView.getLocationInWindow(root);
        int left = anchor[0] - root[0];
        int top = anchor[1] - root[1];
        int width = toolTip.anchorView.getWidth();
        float x;
        if (toolTip.align == ToolTip.ALIGN_LEFT) {
            x = left;
        } else if (toolTip.align == ToolTip.ALIGN_RIGHT) {
            x = left + width - tipView.getWidth();
        } else {
            x = left + (width - tipView.getWidth()) / 2f;
        }
        float y = toolTip.position == ToolTip.POSITION_ABOVE
                ? top - tipView.getHeight() : top + toolTip.anchorView.getHeight();
        int maxX = Math.max(0, toolTip.rootView.getWidth() - tipView.getWidth());
        tipView.setX(Math.max(0, Math.min(maxX, x + toolTip.offsetX)));
        tipView.setY(y + toolTip.offsetY);
        tipView.setVisibility(View.VISIBLE);
    }

    /** Removes the anchor's tooltip if one is shown; returns whether there was one. */
    public boolean findAndDismiss(View anchorView) {
        return dismiss(anchorView);
    }

    private boolean dismiss(View anchorView) {
        // The tooltip is removed at once in this stub, while the real library fades it out with an
        // animation before removing it.
        View tipView = shown.remove(anchorView);
        if (tipView == null) return false;
        ViewGroup parent = (ViewGroup) tipView.getParent();
        if (parent != null) parent.removeView(tipView);
        return true;
    }
}

/*
 * Shows toasts of three kinds: plain, wrapped in a typed InfoMessageView, or placed at top center
 * for the parent PIN. The convenience overloads turn a string resource into text with
 * context.getString and use Toast.LENGTH_LONG when no duration is given. The plain and custom
 * overloads then end in one of two methods that build and show the toast.
 */
package com.zalvevel.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.InfoMessageView;

public class ToastsHelper {

    private static final int DEFAULT_DURATION = Toast.LENGTH_LONG;

    public static void show(Context context, @StringRes int textResId) {
        show(context, textResId, DEFAULT_DURATION);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, DEFAULT_DURATION);
    }

    /**
     * The duration is passed straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void show(Context context, @StringRes int textResId, int duration) {
        show(context, context.getString(textResId), duration);
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showCustom(Context context, @StringRes int textResId, InfoMessageView.Type type) {
        showCustom(context, context.getString(textResId), DEFAULT_DURATION, type);
    }

    public static void showCustom(Context context, CharSequence text, InfoMessageView.Type type) {
        showCustom(context, text, DEFAULT_DURATION, type);
    }

    public static void showCustom(Context context, @StringRes int textResId, int duration, InfoMessageView.Type type) {
        showCustom(context, context.getString(textResId), duration, type);
    }

    /**
     * makeText builds a toast with its default view, then setView replaces that view with an
     * InfoMessageView showing the same text styled by type.
     */
    public static void showCustom(Context context, CharSequence text, int duration, InfoMessageView.Type type) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setView(new InfoMessageView.Builder(context)
                .setType(type)
                .setMessageText(text)
                .build());
        toast.show();
    }

    /**
     * Places the toast at top center with no horizontal offset and a vertical offset taken from a
     * dimension resource, always using the long duration.
     */
    public static void showParentPIN(Context context, CharSequence text){
        Toast toast = Toast.makeText(context, text, DEFAULT_DURATION);
        toast.setGravity(
                Gravity.CENTER_HORIZONTAL | Gravity.TOP,
                0,
                context.getResources().getDimensionPixelOffset(R.dimen.screen_parent_dashboard_pin_toast_vertical_margin));
        toast.show();
    }

}

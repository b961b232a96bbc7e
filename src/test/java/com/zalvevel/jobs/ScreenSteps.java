package com.zalvevel.jobs;

import static com.zalvevel.AppTestCase.first;
import static com.zalvevel.AppTestCase.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps on lists, dialogs and menus shared by the calendar, lessons, admin and billing job tests. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** Lays a list out on a tall screen so that all its rows exist. */
    public static ViewGroup laidOut(Activity a, int listId) {
        ViewGroup list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    public static java.util.List<String> listTexts(Activity a, int listId) {
        return texts(laidOut(a, listId));
    }

    /** The row of a list whose texts include one starting with the given text. */
    public static View row(Activity a, int listId, String text) {
        ViewGroup g = laidOut(a, listId);
        for (int i = 0; i < g.getChildCount(); i++) {
            for (String t : texts(g.getChildAt(i))) if (t.startsWith(text)) return g.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(g));
    }

    public static void clickRow(Activity a, int listId, String text) {
        row(a, listId, text).performClick();
        idle();
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", d != null && d.isShowing());
        return d;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog showing last. */
    public static void press(int which) {
        Dialog d = dialog();
        View b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which);
        b.performClick();
        idle();
    }

    /** Sets the time of the time picker showing last and confirms it. */
    public static void pickTime(int hour, int minute) {
        TimePickerDialog d = (TimePickerDialog) dialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static void ok() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks an item of the list dialog showing last. */
    public static void pick(String label) {
        idle();
        ListView list = first(dialog().getWindow().getDecorView(), ListView.class);
        clickItem(list, label);
    }

    /** Chooses an entry of a labelled spinner by its text, as the user does. */
    public static void choose(Activity a, int id, String label) {
        Spinner spinner = first(a.findViewById(id), Spinner.class);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    private static void clickItem(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Picks the item with the given title in the popup menu showing last. */
    public static void popup(String title) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup", w != null && w.isShowing());
        clickItem(first(w.getContentView(), ListView.class), title);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.zalvevel.jobs;

import static com.zalvevel.AppTestCase.first;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Steps shared by the start, account, home and push job tests. */
public final class HomeSteps {

    private HomeSteps() {
    }

    /** Turns the flags on and makes the app fetch them again, as it does when it starts. */
    static void flagsOn(java.util.Map<String, Object> flags, String... keys) {
        for (String key : keys) flags.put(key, true);
        FeatureFlagHelper.getInstance().setAnonymousContext();
        com.zalvevel.AppTestCase.waitUntil(() -> {
            for (String key : keys) if (!FeatureFlagHelper.getInstance().checkFeatureFlag(key)) return false;
            return true;
        });
    }

    /**
     * Installs an app with one activity that answers the filter (e.g. a gallery or a mail app).
     */
    static void installApp(String activity, IntentFilter filter) {
        ComponentName c = new ComponentName(activity.substring(0, activity.lastIndexOf('.')), activity);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(c);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(c, filter);
    }

    /** Taps a drawer item and lets the drawer close, which allows the next drawer choice. */
    static void drawer(Activity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view out on a tall screen so that every row of its lists exists. */
    static <T extends View> T laidOut(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        return v;
    }

    /** The first view under root whose texts include one starting with text (a list row). */
    static View rowWith(ViewGroup list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String t : com.zalvevel.AppTestCase.texts(list.getChildAt(i))) if (t.startsWith(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + com.zalvevel.AppTestCase.texts(list));
    }

    /** The dialog shown last, once the pending dialog fragments have been shown. */
    static Dialog latestDialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest AlertDialog. */
    static void press(int which) {
        Dialog d = latestDialog();
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(which).performClick();
        else ((android.app.AlertDialog) d).getButton(which).performClick();
        idle();
    }

    static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static void clickItem(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(label)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Picks the item of the popup menu showing last. */
    static void popup(String title) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing()) throw new AssertionError("no popup");
        clickItem(first(w.getContentView(), ListView.class), title);
    }

    /** Picks an item of the list dialog showing last. */
    static void pick(String label) {
        idle();
        clickItem(first(latestDialog().getWindow().getDecorView(), ListView.class), label);
    }
}

package com.zalvevel.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.activities.list.ActivitySelectionActivity;
import com.zalvevel.screens.select_kids.SelectKidsActivity;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the activities and media job tests. */
public abstract class ActivitiesTestCase extends AppTestCase {

    protected static ActivitySelectionActivity selection() {
        return selection(signInStaff());
    }

    protected static ActivitySelectionActivity selection(Activity home) {
        return addActivity(home);
    }

    /** Picks the type and the kid from the home screen and returns the form that opens. */
    protected static Activity form(Activity home, int type, String kid) {
        ActivitySelectionActivity selection = selection(home);
        SelectKidsActivity select = pick(selection, type);
        clickText(select.findViewById(R.id.recycler_view), kid);
        click(select, R.id.next_btn);
        returnResult(selection, select);
        return next();
    }

    protected static SelectKidsActivity pick(ActivitySelectionActivity selection, int type) {
        clickText(selection.findViewById(R.id.recycler_view), selection.getString(type));
        return next(SelectKidsActivity.class);
    }

    /** Types into the shown dialog's text field and presses its positive button. */
    protected static void enterInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        first(d.getWindow().getDecorView(), EditText.class).setText(text);
        d.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest row of that type on the server. */
    protected static JsonObject last(String type) {
        List<JsonObject> rows = server.store.where("daily_activities", r -> type.equals(r.get("activity_type").getAsString()));
        assertTrue("no " + type, !rows.isEmpty());
        return rows.get(rows.size() - 1);
    }

    /** Lays a view out on a tall screen so that every row of its lists exists. */
    protected static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The row of a list whose texts include one starting with the text. */
    protected static View row(View list, String text) {
        ViewGroup g = (ViewGroup) laidOut(list);
        for (int i = 0; i < g.getChildCount(); i++) {
            for (String t : texts(g.getChildAt(i))) if (t.startsWith(text)) return g.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Clicks the item of a list whose texts include the given one (a prefix match). */
    protected static void clickText(View list, String text) {
        View found = find(laidOut(list), text);
        if (found == null) throw new AssertionError("no item " + text + " in " + texts(list));
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The deepest clickable view (or list row) whose texts include one starting with the text. */
    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        boolean row = v.getParent() instanceof androidx.recyclerview.widget.RecyclerView;
        if ((v.isClickable() || row) && texts(v).stream().anyMatch(t -> t.startsWith(text))) return v;
        return null;
    }
}

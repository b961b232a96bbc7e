package com.zalvevel.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.google.gson.JsonArray;
import com.karumi.dexter.DexterActivity;
import com.google.gson.JsonObject;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.kid_profile.KidProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.Store;

/** Steps shared by the kid profile and parent app job tests. */
public abstract class KidsTestCase extends AppTestCase {

    /** Taps the feed entry showing the text: its title, which opens the entry's menu, or the text itself. */
    public static void tapFeed(Activity profile, String text) {
        View list = profile.findViewById(R.id.recycler_view);
        View[] found = new View[1];
        waitUntil(() -> {
            find(list, "\u0000");
            for (TextView t : textViews(list)) if (t.getText().toString().contains(text)) found[0] = t;
            return found[0] != null;
        });
        View v = found[0];
        while (v.getId() != R.id.root_view && v.getParent() != list) v = (View) v.getParent();
        View title = v.findViewById(R.id.title_tv);
        v = title != null ? title : textViews(v).get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<TextView> textViews(View v) {
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(textViews(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Picks the item with the given title in the popup menu showing last. */
    public static void menuItem(String title) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no menu", w != null && w.isShowing());
        ListView list = (ListView) views(w.getContentView(), ListView.class).get(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(String.valueOf(list.getAdapter().getItem(i)));
        assertTrue(titles.toString(), titles.contains(title));
        list.performItemClick(null, titles.indexOf(title), titles.indexOf(title));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<View> views(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), type));
        return out;
    }

    /** Taps a day in the showing date picker's month grids. */
    public static void pickDay(Activity a, long utcDay) {
        View root = picker(a).getDialog().getWindow().getDecorView();
        find(root, "\u0000");
        AdapterView<?> grid = grid(root, utcDay);
        assertTrue("no day in the picker", grid != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (Long.valueOf(utcDay).equals(grid.getAdapter().getItem(i))) grid.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static DialogFragment picker(Activity a) {
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
    }

    private static AdapterView<?> grid(View v, long day) {
        if (v instanceof GridView) {
            Adapter ad = ((GridView) v).getAdapter();
            for (int i = 0; ad != null && i < ad.getCount(); i++) if (Long.valueOf(day).equals(ad.getItem(i))) return (GridView) v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> g = grid(((ViewGroup) v).getChildAt(i), day);
            if (g != null) return g;
        }
        return null;
    }

    /** A note for the kid, days ago. */
    public static void note(String kid, String text, int daysAgo) {
        JsonObject row = server.store.find("daily_activities", "da3").deepCopy();
        row.remove("id");
        row.remove("activity_time");
        row.addProperty("kid_id", kid);
        row.addProperty("days_ago", daysAgo);
        row.addProperty("at", "07:00");
        row.getAsJsonObject("data").addProperty("desc", text);
        JsonArray kids = new JsonArray();
        kids.add(kid);
        row.add("activity_participants", kids);
        server.store.insert("daily_activities", row);
    }

    /** Signs in as Ann and opens the kid's profile from the room's roster. */
    public static KidProfileActivity openProfile(String room, String kid) {
        Activity home = signInStaff();
        tap(home, room);
        tap(home, kid);
        KidProfileActivity profile = next(KidProfileActivity.class);
        waitUntil(() -> ((RecyclerView) profile.findViewById(R.id.recycler_view)).getAdapter() != null);
        return profile;
    }

    /** Lays out every shown list on a tall screen, so that all rows exist, and returns the view showing the text. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 6000);
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for a view showing the text and clicks it, or its nearest clickable parent. */
    public static void tap(Activity a, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(a.getWindow().getDecorView(), text)) != null);
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the screen's list. */
    public static List<String> feedOf(Activity a) {
        View list = a.findViewById(R.id.recycler_view);
        find(list, "\u0000");
        return texts(list);
    }

    public static JsonObject kidNamed(String name) {
        List<JsonObject> kids = server.store.where("kids", k -> name.equals(Store.str(k, "name")));
        return kids.isEmpty() ? null : kids.get(0);
    }

    /** The content of the dialog showing last. */
    public static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Presses OK on the dialog showing last, once one with an OK button shows. */
    public static void okDialog() {
        View[] ok = new View[1];
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            ok[0] = d == null || !d.isShowing() ? null : d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                    : d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) : null;
            return ok[0] != null && ok[0].getVisibility() == View.VISIBLE;
        });
        ok[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A gallery app on the device, and the app allowed to read photos and files. */
    public static void grantStorage() throws Exception {
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("*/*");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(gallery);
        pm.addIntentFilterForActivity(gallery, filter);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO");
    }

    /**
     * Once the permission screen has passed, answers the picker the screen started with a PNG file, and the cropper it then starts with
     * the same file, as the gallery and the crop screen would.
     */
    public static void pickPhoto(Activity a) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult picker = startedForResult(a, Intent.ACTION_GET_CONTENT);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult crop = startedForResult(a, null);
        CropImage.ActivityResult result = new CropImage.ActivityResult(Uri.fromFile(png), Uri.fromFile(png), null, new float[0],
                new Rect(0, 0, 8, 8), 0, new Rect(0, 0, 8, 8), 1);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity started for a result with that action or class (null: a library's screen),
     * skipping others; permission screens pass.
     */
    public static ShadowActivity.IntentForResult startedForResult(Activity a, String what) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            Intent started = nextStarted();
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(DexterActivity.class.getName())) launch(started);
            ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult();
            String type = i == null || i.intent.getComponent() == null ? null : i.intent.getComponent().getClassName();
            if (i != null && (what == null ? type != null && !type.startsWith("com.zalvevel") && !type.equals(DexterActivity.class.getName())
                    : what.equals(i.intent.getAction()) || what.equals(type))) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }
}

package com.zalvevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.zalvevel.screens.login_sign_up.OnlineAuthActivity;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.screens.start_screen.StartActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server: one server per sandbox, reset to the
 * seeded school before each test, and the host settings pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer().start(0);
        }
        System.setProperty("zalvevel.auth_url", server.url());
        System.setProperty("zalvevel.api_url", server.url() + "/api/mobile/");
        System.setProperty("zalvevel.partner_api_url", server.url() + "/api/mobile/");
        System.setProperty("zalvevel.flags_url", server.url());
    }

    @Before
    public void resetServer() {
        server.store.reset();
        // Android starts the manifest's init providers before anything else; Robolectric does not.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.zalvevel.firebaseinitprovider");
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.zalvevel.mlkitinitprovider");
    }

    /** Runs the main looper until the condition holds, while the app's background calls finish. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets pending background work and main-looper tasks run for a while. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and launches it as Android would. */
    public static Activity next() {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = nextStarted()) != null);
        return launch(found[0]);
    }

    /** Waits for the app to start the given activity (skipping others) and launches it. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i = nextStarted();
            if (i != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return type.cast(launch(found[0]));
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app from the launcher, as Android does. */
    public static Activity launchApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return launch(intent);
    }

    /** Signs in through the real start and login screens and returns the home screen. */
    public static Activity signIn(String role, String email, String password) {
        launchApp();
        StartActivity start = next(StartActivity.class);
        click(start, "teacher".equals(role) ? R.id.login_staff_btn : R.id.login_parent_btn);
        OnlineAuthActivity login = next(OnlineAuthActivity.class);
        type(login, R.id.email_et, email);
        type(login, R.id.password_et, password);
        click(login, R.id.login_btn);
        return next();
    }

    public static Activity signInStaff() {
        return signIn("teacher", "ann@example.com", "secret1");
    }

    public static Activity signInParent() {
        return signIn("carer", "paula@example.com", "secret3");
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        e.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static void assertShows(Activity a, Class<? extends Activity> type) {
        assertEquals(type, a.getClass());
    }
}

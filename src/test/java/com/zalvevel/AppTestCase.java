package com.zalvevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.launchdarkly.sdk.android.LDClient;
import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.screens.activities.list.ActivitySelectionActivity;
import com.zalvevel.screens.login_sign_up.OnlineAuthActivity;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.screens.start_screen.StartActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * Firebase sessions binds a service that Robolectric answers with a null binder, and its
     * background send then ends the JVM through Crashlytics' handler; declared unbindable, the
     * library skips it. ML Kit keeps its context in a static field that outlives a test, so it is
     * cleared before the init provider starts it again.
     */
    @Before
    public void resetServer() throws Exception {
        server.store.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"));
        clear(MlKitContext.class, "zzb");
        // Android starts the manifest's init providers before anything else; Robolectric does not.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.zalvevel.firebaseinitprovider");
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.zalvevel.mlkitinitprovider");
    }

    /**
     * The app's static helpers (getInstance singletons, API clients, the flag client) outlive a
     * test in the sandbox: they are dropped, so that the next test's app starts without this
     * test's session, flags and context. The view-model factory keeps this test's Application,
     * EventBus its subscribers, FileProvider the roots in this test's data folder.
     */
    @After
    public void dropStaticHelpers() throws Exception {
        settle();   // lets late answers land while this test's app still stands
        for (Field f : staticHelpers()) f.set(null, null);
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        clear(EventBus.class, "defaultInstance");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void clear(Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static List<Field> staticHelpers;

    /** Non-final static fields of app classes that hold an app object or the flag client. */
    private static List<Field> staticHelpers() throws Exception {
        if (staticHelpers != null) return staticHelpers;
        staticHelpers = new ArrayList<>();
        Path root = Paths.get(AppTestCase.class.getClassLoader().getResource("com/zalvevel/base/App.class").toURI())
                .getParent().getParent().getParent().getParent();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root.resolve("com/zalvevel"))) {
            files = walk.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String name = root.relativize(f).toString().replace(".class", "").replace(File.separatorChar, '.');
            if (name.contains("databinding") || name.contains(".R$") || name.endsWith(".R")) continue;
            for (Field field : Class.forName(name, false, AppTestCase.class.getClassLoader()).getDeclaredFields()) {
                int m = field.getModifiers();
                String type = field.getType().getName();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m)
                        && (type.startsWith("com.zalvevel.") && !type.contains("$$") || type.equals(LDClient.class.getName()))) {
                    field.setAccessible(true);
                    staticHelpers.add(field);
                }
            }
        }
        return staticHelpers;
    }

    /** Runs the main looper until the condition holds, while the app's background calls finish. */
    public static void waitUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        throw new AssertionError("timed out waiting; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + "; dialog: " + (dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : null));
    }

    /** Lets the app's calls to the server finish and their answers land on the main looper. */
    public static void settle() {
        waitUntil(() -> runningCalls() == 0);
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

    private static int runningCalls() {
        try {
            Field client = ZalvevelApiFactory.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            OkHttpClient http = (OkHttpClient) client.get(null);
            return http == null ? 0 : http.dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** Taps a staff home button that opens a screen with the roster, once the roster has loaded (before, a tap does nothing). */
    public static Activity openFromHome(Activity home, int button) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            click(home, button);
            return (found[0] = nextStarted()) != null;
        });
        return launch(found[0]);
    }

    public static ActivitySelectionActivity addActivity(Activity home) {
        return (ActivitySelectionActivity) openFromHome(home, R.id.add_activity_btn);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the field with this id (an edit text, or a labelled field holding one). */
    public static void type(Activity a, int id, String text) {
        enter(a.findViewById(id), text);
    }

    /** Types into the first edit text under the view. */
    public static void enter(View field, String text) {
        EditText e = first(field, EditText.class);
        e.requestFocus();
        e.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the given type under v (depth first), or null. */
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands the finished callee's result back to the screen that started it, as Android does. */
    public static void returnResult(Activity caller, Activity callee) {
        assertTrue("not finished", callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the toast shown last, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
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

// Stand-in for the LaunchDarkly SDK (com.launchdarkly.sdk.android.LDClient): reads the flags from
// the flag service as one JSON object {"flag-key": value, ...} at GET {base}/flags.
package com.launchdarkly.sdk.android;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.launchdarkly.sdk.LDContext;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Fetches all flags on init and on every identify (one fetch at a time; requests made while one
 * waits share it), serves the last values fetched, and tells listeners about flags whose value
 * changed in a refetch.
 */
public class LDClient {
    private static final String TAG = "LDClient";
    private static final int TIMEOUT_MILLIS = 10_000;

    private static LDClient instance;

    private final LDConfig config;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ld-flags");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<FeatureFlagChangeListener>> listeners = new HashMap<>();
    private volatile Map<String, Object> flags = Collections.emptyMap();
    private volatile boolean initialized;
    private boolean fetched;
    private LDContext context;
    private Future<Void> pendingFetch;

    private LDClient(LDConfig config, LDContext context) {
        this.config = config;
        this.context = context;
    }

    /**
     * Replaces any earlier client and starts the first fetch, waiting for it at most
     * startWaitSeconds.
     */
    public static LDClient init(Application application, LDConfig config, LDContext context, int startWaitSeconds) {
        LDClient client;
        synchronized (LDClient.class) {
            // A second init shuts down the earlier client and replaces it, whereas the SDK keeps
            // its first instance and returns that.
            if (instance != null) instance.executor.shutdownNow();
            client = instance = new LDClient(config, context);
        }
        Future<Void> first = client.requestFetch();
        if (startWaitSeconds > 0) {
            try {
                first.get(startWaitSeconds, TimeUnit.SECONDS);
            } catch (Exception e) {
                Log.w(TAG, "Flags not fetched within " + startWaitSeconds + " s", e);
            }
        }
        return client;
    }

    /** The client made by the last init. */
    public static synchronized LDClient get() throws LaunchDarklyException {
        if (instance == null) throw new LaunchDarklyException("LDClient.init has not been called");
        return instance;
    }

    /** True once flag values have been fetched, or at once when there is no flag service. */
    public boolean isInitialized() {
        return initialized;
    }

    /** Switches to the context and refetches the flags. */
    public Future<Void> identify(LDContext context) {
        synchronized (this) {
            this.context = context;
        }
        return requestFetch();
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        Object value = flags.get(flagKey);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized void registerFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
        List<FeatureFlagChangeListener> list = listeners.get(flagKey);
        if (list == null) listeners.put(flagKey, list = new CopyOnWriteArrayList<>());
        list.add(listener);
    }

    public synchronized void unregisterFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
        List<FeatureFlagChangeListener> list = listeners.get(flagKey);
        if (list != null) list.remove(listener);
    }

    /**
     * Flags are fetched only through here, on init and identify. There is no streaming or polling
     * as in the SDK, so changes on the server show up only at the next identify.
     */
    private synchronized Future<Void> requestFetch() {
        if (pendingFetch == null) pendingFetch = executor.submit(this::fetch, null);
        return pendingFetch;
    }

    private void fetch() {
        synchronized (this) {
            pendingFetch = null;
        }
        String baseUrl = config.getFlagsBaseUrl();
        if (baseUrl == null) {
            initialized = true;
            return;
        }
        Map<String, Object> fetchedFlags;
        try {
            // The context is not sent, so every context gets the same flags, unlike the SDK, which
            // evaluates flags for the current context.
            fetchedFlags = download(baseUrl + "/flags");
        } catch (Exception e) {
            Log.w(TAG, "Cannot fetch flags from " + baseUrl, e);
            return;
        }
        List<String> changed = new ArrayList<>();
        boolean notify;
        synchronized (this) {
            Set<String> keys = new HashSet<>(flags.keySet());
            keys.addAll(fetchedFlags.keySet());
            for (String key : keys) {
                if (!Objects.equals(flags.get(key), fetchedFlags.get(key))) changed.add(key);
            }
            flags = fetchedFlags;
            // The first values are no change: listeners hear only about refetches.
            notify = fetched;
            fetched = true;
        }
        initialized = true;
        if (notify && !changed.isEmpty()) mainHandler.post(() -> notifyListeners(changed));
    }

    private void notifyListeners(List<String> changedKeys) {
        for (String key : changedKeys) {
            List<FeatureFlagChangeListener> list;
            synchronized (this) {
                list = listeners.get(key);
            }
            if (list == null) continue;
            for (FeatureFlagChangeListener listener : list) {
                listener.onFeatureFlagChange(key);
            }
        }
    }

    private Map<String, Object> download(String url) throws IOException, org.json.JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            if (config.getMobileKey() != null) connection.setRequestProperty("Authorization", config.getMobileKey());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            Map<String, Object> result = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                Object value = json.get(key);
                if (value != JSONObject.NULL) result.put(key, value);
            }
            return Collections.unmodifiableMap(result);
        } finally {
            connection.disconnect();
        }
    }
}

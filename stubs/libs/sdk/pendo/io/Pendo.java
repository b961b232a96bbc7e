// Stand-in for the Pendo analytics SDK (sdk.pendo.io.Pendo): keeps the session locally, sends nothing.
package sdk.pendo.io;

import android.app.Application;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Pendo {
    private static String appKey;
    private static String visitorId;
    private static String accountId;
    private static Map<String, Object> visitorData = Collections.emptyMap();
    private static Map<String, Object> accountData = Collections.emptyMap();

    private Pendo() {
    }

    /**
     * The application, options and listener are ignored in this stub, which only keeps the app
     * key, whereas the real SDK uses them to initialise itself.
     */
    public static synchronized void setup(Application application, String appKey, Object options, Object listener) {
        Pendo.appKey = appKey;
    }

    /** Replaces the current session; null ids make it anonymous. */
    public static synchronized void startSession(String visitorId, String accountId,
            Map<String, ?> visitorData, Map<String, ?> accountData) {
        Pendo.visitorId = visitorId;
        Pendo.accountId = accountId;
        Pendo.visitorData = visitorData == null ? Collections.emptyMap() : new HashMap<>(visitorData);
        Pendo.accountData = accountData == null ? Collections.emptyMap() : new HashMap<>(accountData);
    }
}

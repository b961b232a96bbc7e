// Stand-in for the Intercom SDK (io.intercom.android.sdk.Intercom). No messenger exists here: the
// client keeps the user and settings in memory, shows nothing and has no unread conversations.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

import java.util.Map;

public class Intercom {
    public enum Visibility {
        VISIBLE, GONE
    }

    private static Intercom instance;

    private Visibility inAppMessageVisibility = Visibility.VISIBLE;
    private Registration registration;
    private UserAttributes userAttributes;

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client();
    }

    /** The one client; made on first use if initialize has not run. */
    public static synchronized Intercom client() {
        if (instance == null) instance = new Intercom();
        return instance;
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
        userAttributes = registration.getUserAttributes();
    }

    public synchronized void updateUser(UserAttributes userAttributes) {
        this.userAttributes = userAttributes;
    }

    /** Ends the user's session; the client keeps no user afterwards. */
    public synchronized void logout() {
        registration = null;
        userAttributes = null;
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    /** Events are accepted and dropped: there is no Intercom backend here. */
    public void logEvent(String eventName, Map<String, ?> metaData) {
    }

    public synchronized void setInAppMessageVisibility(Visibility visibility) {
        inAppMessageVisibility = visibility;
    }

    /** There is no messenger to open. */
    public void displayMessenger() {
    }

    public int getUnreadConversationCount() {
        return 0;
    }

    /** The count stays 0 here, so the listener is never called. */
    public void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
    }

    public void removeUnreadConversationCountListener(UnreadConversationCountListener listener) {
    }
}

// Stand-in for the Intercom SDK (io.intercom.android.sdk.push.IntercomPushClient).
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

/** Recognises Intercom's pushes. There is no messenger here, so handling one shows nothing. */
public class IntercomPushClient {
    private static final String KEY_RECEIVER = "receiver";
    private static final String INTERCOM_RECEIVER = "intercom_sdk";

    private static String token;

    public boolean isIntercomPush(Map<String, String> data) {
        return data != null && INTERCOM_RECEIVER.equals(data.get(KEY_RECEIVER));
    }

    public void handlePush(Application application, Map<String, String> data) {
    }

    public void sendTokenToIntercom(Application application, String token) {
        IntercomPushClient.token = token;
    }
}

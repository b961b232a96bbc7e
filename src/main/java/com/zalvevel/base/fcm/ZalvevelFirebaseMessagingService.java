/*
 * Firebase messaging service that handles token refreshes and incoming pushes. A new token goes to
 * Intercom and, once stored, to the server when a user is logged in; a successful upload sets the
 * stored "token sent" flag to true. An incoming push is handled by the Intercom SDK unless its uri
 * uses the manual Intercom scheme; any other push is shown through NotificationsHelper only if
 * canShowFcmNotification allows it. The static helpers isManualIntercomPush and extractCouponId
 * let other code check the same uri and read a coupon id from it.
 */
package com.zalvevel.base.fcm;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.DeviceApi;
import com.zalvevel.network.models.Device;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.notifications.NotificationsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import io.intercom.android.sdk.push.IntercomPushClient;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import retrofit2.HttpException;

public class ZalvevelFirebaseMessagingService extends FirebaseMessagingService {

    private static final String LOG_TAG = ZalvevelFirebaseMessagingService.class.getName();

    /**
     * Category values carried in a push's data; the receiving code matches them against the value
     * under KEY_CATEGORY.
     */
    public static final String CATEGORY_CALENDAR_EVENT = "event_created";
    public static final String CATEGORY_MESSAGE_FOR_PARENT = "message_general";
    public static final String CATEGORY_MESSAGE_FOR_PARENT_ADMIN = "parent_admin_message";
    public static final String CATEGORY_MESSAGE_FOR_STAFF = "staff_to_staff_message";
    public static final String CATEGORY_MESSAGE_FOR_TEACHER = "teacher_message_general";
    public static final String CATEGORY_MESSAGE_FOR_TEACHER_ADMIN = "admin_message_parent_admin";
    public static final String CATEGORY_COUPON = "coupon";
    public static final String CATEGORY_SIGN_IN = "sign_in_activity";
    public static final String CATEGORY_SIGN_OUT = "sign_out_activity";
    public static final String CATEGORY_TEACHER_SIGN_IN = "teacher_sign_in_activity";
    public static final String CATEGORY_TEACHER_SIGN_OUT = "teacher_sign_out_activity";
    public static final String CATEGORY_PARENT_PAYMENT = "parent_payment";
    public static final String CATEGORY_PARENT_INVOICE = "parent_invoice";
    public static final String CATEGORY_PROMO = "promo";
    public static final String CATEGORY_SUBSCRIBE = "subscribe";

    /**
     * Data-map keys, also used by FcmParams to pull the same values from intent extras.
     */
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_COUPON = "coupon";
    public static final String KEY_SECTION_ID = "section_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_URI = "uri";
    private static final String INTERCOM_MANUAL_SCHEME = "klintercom";

    /**
     * Holds the device-update subscription started in sendTokenToServer.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Called when the FCM token is refreshed; passes it to Intercom and to the server.
     */
    @Override
    public void onNewToken(String token) {
        LogInstrumentation.d(LOG_TAG, "Refreshed token");

        passTokenToIntercom(token);
        sendTokenToServer(token);
    }

    /**
     * Called when message is received.
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        IntercomPushClient intercomPushClient = new IntercomPushClient();
        // Pushes that Intercom recognises are handed to its SDK, except those whose uri uses the
        // manual scheme; those fall through and are shown by this app.
        if (intercomPushClient.isIntercomPush(data) && !isManualIntercomPush(data)) {
            intercomPushClient.handlePush(getApplication(), data);
            return;
        }

        // Returning here drops the push without showing anything.
        if (!canShowFcmNotification(notification, data)) {
            return;
        }

        NotificationsHelper.showFcmMessage(this, notification, data);
    }

    private void passTokenToIntercom(String token) {
        if (!TextUtils.isEmpty(token)) {
            IntercomPushClient intercomPushClient = new IntercomPushClient();
            intercomPushClient.sendTokenToIntercom(getApplication(), token);
        }
    }

    private void sendTokenToServer(String token) {
        // The flag is cleared first, so it stays false for an empty token, a logged-out user or a
        // failed upload.
        UserDataStorage.setFcmTokenSent(false);

        if (TextUtils.isEmpty(token))
            return;

        // The token is stored even when no one is logged in; only the upload below needs a
        // session.
        UserDataStorage.setFcmToken(token);

        if (!UserDataStorage.isLoggedIn())
            return;

        Device device = new Device();
        device.setFcmToken(token);

        disposables.add(DeviceApi.Creator.updateDevice(device)
                .subscribe(response -> {
                            if (response.isSuccessful()) {
                                UserDataStorage.setFcmTokenSent(true);
                            } else {
                                // A non-success response is thrown as HttpException, so it ends up
                                // in the same ErrorsHandler callback as network failures.
                                throw new HttpException(response);
                            }

                        },
                        ErrorsHandler.onError(getApplication())));
    }

    private boolean canShowFcmNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        // A push can be shown if it has a notification payload, or if its data has both a title
        // and a message.
        boolean isNotificationContentFilledManually = notification != null || (data.containsKey(KEY_TITLE) && data.containsKey(KEY_MESSAGE));

        // All three conditions must hold: no kiosk screen is showing, there is content to show,
        // and the push is not a manual Intercom push received in the parent app.
        return !NotificationsVisibilityHelper.getInstance().isInKioskScreen()
                && isNotificationContentFilledManually
                && !(isManualIntercomPush(data) && UserDataStorage.isParentApp());
    }

    public static boolean isManualIntercomPush(Map<String, String> data) {
        if (data.containsKey(KEY_URI) && !TextUtils.isEmpty(data.get(KEY_URI))) {
            Uri uri = Uri.parse(data.get(KEY_URI));
            if (uri.getScheme() != null && uri.getScheme().equals(INTERCOM_MANUAL_SCHEME)) {
                return true;
            }
        }

        return false;
    }

    public static String extractCouponId(String intercomPushUri) {
        if (TextUtils.isEmpty(intercomPushUri))
            return "";

        Uri uri = Uri.parse(intercomPushUri);
        String couponId = "";

        if (!CollectionsHelper.isEmpty(uri.getPathSegments())) {
            couponId = uri.getPathSegments().get(0);
        }

        return couponId;
    }

}

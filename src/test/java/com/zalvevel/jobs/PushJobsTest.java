/*
 * Drives the app's FCM messaging service inside Robolectric and follows each push from its posted
 * notification, through the notification's content intent to the splash screen, and on to the
 * screen its category selects. receiveAndOpen builds a RemoteMessage with push and delivers it to
 * a new service instance. It reads the notification from the shadow NotificationManager and checks
 * its channel, its title and the FcmParams extra. It then launches the saved intent and returns
 * the roster screen that the splash screen opens first. Each test signs staff in on the shared
 * fake server before delivering pushes. The kiosk test checks that a push posts nothing while the
 * kiosk screen is up.
 */
package com.zalvevel.jobs;

import static com.zalvevel.jobs.HomeSteps.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.base.fcm.FcmParams;
import com.zalvevel.base.fcm.ZalvevelFirebaseMessagingService;
import com.zalvevel.screens.calendar.CalendarActivity;
import com.zalvevel.screens.conversations.MessagingChannelsActivity;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.kiosk.KioskSearchPinActivity;
import com.zalvevel.screens.live_sign_in_feed.LiveSignInFeedActivity;
import com.zalvevel.screens.promotion.PromotionActivity;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.screens.staff_messages.StaffMessagesActivity;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The push token goes to the server; each push shows its notification and opens its screen. */
public class PushJobsTest extends AppTestCase {

    /**
     * Each call builds and creates a new service instance rather than reusing one, so every
     * delivery goes through the service's create step.
     */
    private static ZalvevelFirebaseMessagingService service() {
        return Robolectric.setupService(ZalvevelFirebaseMessagingService.class);
    }

    /** A push as FCM hands it to the app: data, and a notification part on a channel when given. */
    private static RemoteMessage push(String category, String channel) {
        Bundle b = new Bundle();
        b.putString("category", category);
        b.putString("section_id", "r1");
        // With no channel the push is data-only and carries its title and message under plain
        // keys. With a channel, the gcm.n.* keys form FCM's notification part: gcm.n.e marks it
        // present and gcm.n.android_channel_id names its channel.
        if (channel == null) {
            b.putString("title", "Title " + category);
            b.putString("message", "Body " + category);
        } else {
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", "Title " + category);
            b.putString("gcm.n.body", "Body " + category);
            b.putString("gcm.n.android_channel_id", channel);
        }
        return new RemoteMessage(b);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Receives the push, checks its notification and channel, opens it and returns the home
     * screen that the splash screen starts with the push's parameters.
     */
    private static KidsListActivity receiveAndOpen(String category, int channelId, boolean notificationPart) {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing first makes get(0) below the notification of this push, not one left over from
        // an earlier push in the same test.
        notifications().cancelAll();
        // When notificationPart is false, the push names no channel, so the assertion below checks
        // the channel the app picks itself for data-only pushes, for example the common channel
        // for sign_in_activity.
        service().onMessageReceived(push(category, notificationPart ? app.getString(channelId) : null));
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(app.getString(channelId), n.getChannelId());
        assertEquals("Title " + category, n.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent gives the intent wrapped in the PendingIntent. It must target
        // SplashActivity and carry the parsed push as FcmParams under keyFcmParams.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        FcmParams params = (FcmParams) open.getSerializableExtra("keyFcmParams");
        assertEquals(category, params.getCategory());
        // The splash screen starts KidsListActivity first. Callers then call next again to get the
        // category's own screen on top of it.
        launch(open);
        return next(KidsListActivity.class);
    }

    @Test
    public void aNewTokenIsSentToTheServer() {
        signInStaff();
        service().onNewToken("token-2");
        // Polls until the fake server stores token-2 on the signed-in account's device. The next
        // wait then checks that the app also recorded locally that the token was sent.
        waitUntil(() -> {
            JsonObject device = server.store.account("ann@example.com").getAsJsonObject("device");
            return device != null && "token-2".equals(device.get("fcm_token").getAsString());
        });
        waitUntil(UserDataStorage::getFcmTokenSent);
    }

    @Test
    public void pushesOpenTheSignInFeedCalendarStaffMessagesAndMessages() {
        server.store.setPaid("s1");
        signInStaff();
        receiveAndOpen("sign_in_activity", R.string.common_notification_channel_id, false);
        next(LiveSignInFeedActivity.class);
        receiveAndOpen("event_created", R.string.common_notification_channel_id, false);
        next(CalendarActivity.class);
        // Staff-to-staff and general teacher messages come with a notification part on their own
        // channels; the two pushes above use the common channel and no notification part.
        receiveAndOpen("staff_to_staff_message", R.string.staff_messages_notification_channel_id, true);
        next(StaffMessagesActivity.class);
        receiveAndOpen("teacher_message_general", R.string.messages_notification_channel_id, true);
        next(MessagingChannelsActivity.class);
    }

    /**
     * No setPaid call here, so the school stays free, and both the coupon and the promotion are
     * answered with offers.
     */
    @Test
    public void pushesOfCouponAndPromotionOpenTheOffersOfAFreeSchool() {
        JsonObject promo = new JsonObject();
        promo.addProperty("percent_off", "30");
        promo.addProperty("number_of_months", "2");
        promo.addProperty("coupon_id", "spring");
        // An expiry three days after today keeps the promotion valid whenever the test runs; the
        // text carries a -0500 offset.
        promo.addProperty("expiry_date", LocalDate.now().plusDays(3) + "T00:00:00.000-0500");
        server.store.find("schools", "s1").add("promotion", promo);
        signInStaff();
        receiveAndOpen("coupon", R.string.common_notification_channel_id, false);
        // The coupon push lands on the roster and shows a dialog with a close button rather than
        // opening another screen.
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.close_btn) != null);
        receiveAndOpen("promo", R.string.common_notification_channel_id, false);
        next(PromotionActivity.class);
    }

    @Test
    public void noNotificationWhileTheKioskIsActive() {
        server.store.setPaid("s1");
        Activity home = signInStaff();
        // Tapping sign in/out and then the kiosk button puts the app into kiosk mode, shown by
        // KioskSearchPinActivity.
        click(home, R.id.sign_in_out_btn);
        click(home, R.id.view_k_button_sign_in_kiosk_btn);
        next(KioskSearchPinActivity.class);
        service().onMessageReceived(push("event_created", null));
        // The data-only event_created push posts no notification at all while the kiosk is active.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}

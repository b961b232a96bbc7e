/*
 * Builds and posts the app's notifications for FCM pushes, media upload progress, reminders and
 * geofence alerts, and clears message notifications by channel. Each show method fills a
 * NotificationCompat.Builder on a channel set up by ChannelsHelper and hands it to notify. notify
 * posts it under a fixed ID per kind, so a new notification of one kind replaces the one still
 * shown. Taps open SplashActivity through PendingIntents whose request code is derived from the
 * content, and FCM data is turned into FcmParams on the way.
 */
package com.zalvevel.utils.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.GeofencingEvent;
import com.google.firebase.messaging.RemoteMessage.Notification;
import com.zalvevel.R;
import com.zalvevel.base.fcm.FcmParams;
import com.zalvevel.base.fcm.ZalvevelFirebaseMessagingService;
import com.zalvevel.screens.activities.reminders.ReminderData;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.utils.PendingIntentHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationsHelper {
    
    /**
     * Category value put into FcmParams when a geofence notification is tapped.
     */
    public static final String CATEGORY_GEOFENCE_REACHED = "geofence_reached";
    
    /**
     * One ID per notification kind, always posted without a tag, so posting again under an ID that
     * is showing replaces that notification and at most one of each kind is visible.
     */
    private static final int NOTIFICATION_ID_FCM = 1;
    private static final int NOTIFICATION_ID_MEDIA_UPLOAD = 2;
    private static final int NOTIFICATION_ID_REMINDER = 3;
    private static final int NOTIFICATION_ID_GEOFENCE = 4;
    
    // ====================================================================================
    // FCM messages
    
    public static void showFcmMessage(Context context, @Nullable Notification ntf, Map<String, String> data) {
        // The system tells PendingIntents apart partly by request code. Two pushes with the same
        // category get the same code and the same target activity, so they match one
        // PendingIntent, while different categories get separate ones. Title and text come from
        // the notification payload when ntf is present, otherwise from the data map's "title" and
        // "message" keys.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                getRequestCode(data),
                notificationIntent(context, data),
                PendingIntentHelper.defaultFlags(false));
    
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel is chosen by channelId below; auto-cancel dismisses the notification when it
        // is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId(context, ntf))
                .setSmallIcon(smallIconResId())
                .setContentTitle(ntf != null ? ntf.getTitle() : data.get("title"))
                .setContentText(ntf != null ? ntf.getBody() : data.get("message"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        
        notify(context, builder, NOTIFICATION_ID_FCM);
    }
    
    /**
     * Keeps the push's own channel only when it is set and is one of the two message channels.
     * Anything else goes to the default channel, such as a push naming an unknown channel or a
     * data-only push where ntf is null.
     */
    private static String channelId(Context context, Notification ntf) {
        String channelId;
        if (ntf != null && !TextUtils.isEmpty(ntf.getChannelId()) && ChannelsHelper.isAllowedChannelId(context, ntf.getChannelId())) {
            channelId = ntf.getChannelId();
        } else {
            channelId = context.getString(R.string.common_notification_channel_id);
        }
        return channelId;
    }
    
    /**
     * Every push without a "category" key uses the hash of "subscribe", so all such pushes share
     * one request code.
     */
    private static int getRequestCode(Map<String, String> data) {
        if (data.containsKey("category")) {
            return data.get("category").hashCode();
        } else {
            return "subscribe".hashCode();
        }
    }
    
    /**
     * Data that isManualIntercomPush accepts takes its category and coupon from a "uri" entry;
     * every other push is built from the flat "category" key.
     */
    private static Intent notificationIntent(Context context, Map<String, String> data) {
        if (ZalvevelFirebaseMessagingService.isManualIntercomPush(data)) {
            return splashActivityIntentIntercom(context, data);
        } else {
            return splashActivityIntent(context, data);
        }
    }
    
    private static Intent splashActivityIntent(Context context, Map<String, String> data) {
        FcmParams fcmParams = new FcmParams();
        String category = data.get("category");
        fcmParams.putCategory(category);
        
        // Only the two sign-in categories carry a section ID into FcmParams; for any other
        // category, including the geofence one, section_id is ignored.
        if ("sign_in_activity".equals(category) || "teacher_sign_in_activity".equals(category)) {
            fcmParams.putSectionId(data.get("section_id"));
        }
    
        return SplashActivity.getIntentFcmParams(context, fcmParams);
    }
    
    private static Intent splashActivityIntentIntercom(Context context, Map<String, String> data) {
        FcmParams fcmParams = new FcmParams();
        fcmParams.putCategory(Uri.parse(data.get("uri")).getHost());
        fcmParams.putCoupon(ZalvevelFirebaseMessagingService.extractCouponId(data.get("uri")));
        return SplashActivity.getIntentFcmParams(context, fcmParams);
    }
    
    // ====================================================================================
    // Media upload (Photos/Video)
    
    public static void showMediaUpload(Context context, boolean isVideo) {
        // Shows an indeterminate progress bar, with no tap action and no auto-cancel. The complete
        // and error variants post under the same ID and replace this notification.
        String channelId = context.getString(R.string.common_notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(isVideo ? context.getString(R.string.ntf_video_upload) : context.getString(R.string.ntf_photos_upload))
                .setContentText(context.getString(R.string.ntf_upload_in_progress))
                .setProgress(0, 0, true)
                .setSmallIcon(smallIconResId());
        
        notify(context, builder, NOTIFICATION_ID_MEDIA_UPLOAD);
    }
    public static void showMediaUploadComplete(Context context, boolean isVideo) {
        String channelId = context.getString(R.string.common_notification_channel_id);
        // Passing max 0 with indeterminate false removes the progress bar, so the finished
        // notification shows only its text.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(isVideo ? context.getString(R.string.ntf_video_upload) : context.getString(R.string.ntf_photos_upload))
                .setContentText(context.getString(R.string.ntf_upload_complete))
                .setProgress(0, 0, false)
                .setSmallIcon(smallIconResId());
        
        notify(context, builder, NOTIFICATION_ID_MEDIA_UPLOAD);
    }
    public static void showMediaUploadError(Context context, boolean isVideo) {
        String channelId = context.getString(R.string.common_notification_channel_id);
        // Same layout as the completion notification, differing only in the error text.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(isVideo ? context.getString(R.string.ntf_video_upload) : context.getString(R.string.ntf_photos_upload))
                .setContentText(context.getString(R.string.ntf_upload_error))
                .setProgress(0, 0, false)
                .setSmallIcon(smallIconResId());
    
        notify(context, builder, NOTIFICATION_ID_MEDIA_UPLOAD);
    }
    
    // ====================================================================================
    // Reminders
    
    public static void showReminder(Context context, ReminderData reminderData) {
        // The request code is the title's hash, so reminders with different titles get distinct
        // PendingIntents. All of them open SplashActivity without FCM params.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, reminderData.getTitle().hashCode(),
                SplashActivity.getIntent(context), PendingIntentHelper.defaultFlags(false));
    
        String channelId = context.getString(R.string.common_notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(reminderData.getTitle())
                .setContentText(reminderData.getMessage())
                .setSmallIcon(smallIconResId())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        
        notify(context, builder, NOTIFICATION_ID_REMINDER);
    }
    
    // ====================================================================================
    // Geofence
    
    public static void showGeofenceReached(Context context, GeofencingEvent event) {
        // Title and text come entirely from string resources; tapping opens SplashActivity with
        // the geofence category.
        String channelId = context.getString(R.string.common_notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.ntf_geo_siso_title))
                .setContentText(context.getString(R.string.ntf_geo_siso_message))
                .setSmallIcon(smallIconResId())
                .setAutoCancel(true)
                .setContentIntent(geofenceIntent(context));
        
        notify(context, builder, NOTIFICATION_ID_GEOFENCE);
    }
    
    private static PendingIntent geofenceIntent(Context context) {
        Map<String, String> data = new HashMap<>();
        data.put("category", CATEGORY_GEOFENCE_REACHED);
        
        // Falls back to an empty string when no user or current school is stored, so hashCode is
        // never called on null. Each school ID yields its own request code.
        String schoolId = UserDataStorage.getUser() != null && UserDataStorage.getUser().getCurrent_school() != null ?
                UserDataStorage.getUser().getCurrent_school().getId() : "";
        
        // Reuses splashActivityIntent with a map holding only the category, so no section ID is
        // added.
        return PendingIntent.getActivity(context, schoolId.hashCode(), splashActivityIntent(context, data),
                PendingIntentHelper.defaultFlags(false));
    }
    
    // ====================================================================================
    // Utils
    
    private static void notify(Context context, NotificationCompat.Builder builder, int notificationId) {
        // When the notification service is unavailable, the notification is dropped without error.
        NotificationManager manager = getManager(context);
        if (manager == null) {
            return;
        }
        manager.notify(notificationId, builder.build());
    }
    
    /**
     * Removes every shown notification on the messages channel, whatever ID or tag it was posted
     * under.
     */
    public static void clearConversationNotifications(Context context) {
        clearNotificationsByChannel(context, R.string.messages_notification_channel_id);
    }
    
    /**
     * Same removal for the staff messages channel.
     */
    public static void clearStaffConversationNotifications(Context context) {
        clearNotificationsByChannel(context, R.string.staff_messages_notification_channel_id);
    }
    
    private static void clearNotificationsByChannel(Context context, int channelStringRes) {
        NotificationManager manager = getManager(context);
        if (manager == null) {
            return;
        }
    
        // Matches on channel ID and cancels with both tag and ID, because a notification posted
        // with a tag is removed only when that same tag is given.
        List<Pair<String, Integer>> toRemove = new ArrayList<>();
    
        String channelId = context.getString(channelStringRes);
    
        for (StatusBarNotification statusBar : manager.getActiveNotifications()) {
            if (statusBar.getNotification().getChannelId().equals(channelId)) {
                toRemove.add(Pair.create(statusBar.getTag(), statusBar.getId()));
            }
        }
    
        for (Pair<String, Integer> item : toRemove) {
            manager.cancel(item.getFirst(), item.getSecond());
        }
    }
    
    private static void cancelNotification(Context context, int notificationId) {
        NotificationManager manager = getManager(context);
        if (manager == null) {
            return;
        }
        manager.cancel(notificationId);
    }
    
    private static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    
    /**
     * Every notification built here uses this one small icon.
     */
    private static int smallIconResId() {
        return R.drawable.ic_notification;
    }
}

/*
 * Registers the app's three notification channels (one default channel and two high-importance
 * message channels) with the system. It also answers whether a channel ID names one of the two
 * message channels. setUpChannels fetches the NotificationManager once and passes it to each
 * creator. All channel IDs and labels come from string resources, so isAllowedChannelId compares
 * against the same values the creators register.
 */
package com.zalvevel.utils.notifications;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zalvevel.R;

public class ChannelsHelper {
    /**
     * Returns without doing anything when the notification service is unavailable. Creation runs
     * before the cleanup step.
     */
    public static void setUpChannels(Context context) {
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        createNewChannels(context, nm);
        deleteOutdatedChannels();
    }
    
    /**
     * Recreating a channel whose ID already exists does not add a duplicate, so this can run on
     * every start.
     */
    private static void createNewChannels(Context context, NotificationManager notificationManager) {
        createDefaultNotificationChannel(context, notificationManager);
        createMessagesNotificationChannel(context, notificationManager);
        createStaffMessagesNotificationChannel(context, notificationManager);
    }
    
    @TargetApi(Build.VERSION_CODES.O)
    private static void createDefaultNotificationChannel(Context context, NotificationManager notificationManager) {
        // Default-importance channel with badges off; NotificationsHelper sends uploads,
        // reminders, geofence alerts and unmatched pushes here.
        NotificationChannel defaultChannel = new NotificationChannel(
                context.getString(R.string.common_notification_channel_id),
                context.getString(R.string.common_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT);
        defaultChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(defaultChannel);
    }
    
    @TargetApi(Build.VERSION_CODES.O)
    private static void createMessagesNotificationChannel(Context context, NotificationManager notificationManager) {
        // High importance lets notifications on this channel make sound and appear as heads-up
        // alerts.
        NotificationChannel messagesChannel = new NotificationChannel(
                context.getString(R.string.messages_notification_channel_id),
                context.getString(R.string.messages_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH);
        messagesChannel.setDescription(context.getString(R.string.messages_notification_channel_description));
        messagesChannel.setShowBadge(true);
        notificationManager.createNotificationChannel(messagesChannel);
    }
    
    @TargetApi(Build.VERSION_CODES.O)
    private static void createStaffMessagesNotificationChannel(Context context, NotificationManager notificationManager) {
        NotificationChannel messagesChannel = new NotificationChannel(
                context.getString(R.string.staff_messages_notification_channel_id),
                context.getString(R.string.staff_messages_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH);
        messagesChannel.setDescription(context.getString(R.string.staff_messages_notification_channel_description));
        messagesChannel.setShowBadge(true);
        notificationManager.createNotificationChannel(messagesChannel);
    }
    
    /**
     * True only for the messages and staff messages channel IDs; the default channel ID returns
     * false. channelId must be non-null, since equals is called on it.
     */
    public static boolean isAllowedChannelId(Context context, String channelId) {
        return channelId.equals(context.getString(R.string.messages_notification_channel_id))
                || channelId.equals(context.getString(R.string.staff_messages_notification_channel_id));
    }
    
    @TargetApi(Build.VERSION_CODES.O)
    private static void deleteOutdatedChannels() {
        // No outdated channels to delete at present.
    }
}

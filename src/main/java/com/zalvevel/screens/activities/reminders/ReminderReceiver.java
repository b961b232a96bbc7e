/*
 * On a reminder broadcast, looks up the id extra in the stored reminders and shows a notification
 * only when the user's current school matches the reminder's school. After showing it, the
 * reminder is deleted if its section can be found and has its dashboard disabled, and an event
 * reports that the reminder count changed.
 */
package com.zalvevel.screens.activities.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalvevel.network.models.School;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.notifications.NotificationsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Receiver that invokes showing notification about reminder.
 */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        LinkedHashMap<String, ReminderData> remindersData = RemindersHelper.getInstance().getRemindersData();

        final String reminderId = intent.getStringExtra("keyActivityId");
        // Empty or unknown ids are ignored, so a broadcast for a removed reminder does nothing.
        if (!TextUtils.isEmpty(reminderId) && remindersData.containsKey(reminderId)) {
            School curSchool = UserDataStorage.getUser().getCurrent_school();

            // Reminders for another school are skipped and kept in storage.
            if (curSchool != null && curSchool.getId().equals(remindersData.get(reminderId).getSchoolId())) {
                NotificationsHelper.showReminder(context, remindersData.get(reminderId));

                final Section section = UserDataStorage.getSectionById(remindersData.get(reminderId).getSectionId());
                // Reminders for sections with the dashboard enabled, or for sections that cannot
                // be found, stay stored after showing.
                if (section != null && !section.isDashboardEnabled()) {
                    RemindersHelper.getInstance().removeReminderData(reminderId);
                    EventBus.getDefault().post(new EventRemindersCountHasChanged());
                }
            }
        }
    }

}

package com.zalvevel.screens.activities.reminders;

/**
 * Event about reminders count changing.
 */
public class EventRemindersCountHasChanged {
}

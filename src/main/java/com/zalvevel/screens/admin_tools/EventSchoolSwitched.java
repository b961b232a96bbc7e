package com.zalvevel.screens.admin_tools;

/**
 * Posted on the default EventBus once the current school has changed and its data is stored.
 */
public class EventSchoolSwitched {
    // Empty Event
}

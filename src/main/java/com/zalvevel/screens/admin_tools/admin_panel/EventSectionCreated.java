package com.zalvevel.screens.admin_tools.admin_panel;

/**
 * Posted on the default EventBus after a created section is stored locally.
 */
public class EventSectionCreated {
    // Empty Event
}

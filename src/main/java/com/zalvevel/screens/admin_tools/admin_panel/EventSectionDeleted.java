package com.zalvevel.screens.admin_tools.admin_panel;

/**
 * Posted once a delete succeeds and the section is gone from UserDataStorage.
 */
public class EventSectionDeleted {
    // Empty Event
}

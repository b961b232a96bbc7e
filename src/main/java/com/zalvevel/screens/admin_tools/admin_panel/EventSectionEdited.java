package com.zalvevel.screens.admin_tools.admin_panel;

/**
 * Posted once UserDataStorage holds the server's copy of an edited section.
 */
public class EventSectionEdited {
    // Empty Event
}

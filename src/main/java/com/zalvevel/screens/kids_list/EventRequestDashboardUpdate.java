/*
 * Carries no data, so only its type tells it apart.
 */
package com.zalvevel.screens.kids_list;

public class EventRequestDashboardUpdate {
    public EventRequestDashboardUpdate() {

    }
}

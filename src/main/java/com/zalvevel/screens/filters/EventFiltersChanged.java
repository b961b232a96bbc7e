/*
 * Data-free EventBus message that FiltersActivity posts whenever a filter selection changes.
 */
package com.zalvevel.screens.filters;

public class EventFiltersChanged {
}

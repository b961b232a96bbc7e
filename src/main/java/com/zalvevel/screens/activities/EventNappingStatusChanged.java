/*
 * Empty class with no fields or logic, so only its type can carry meaning to whatever receives it.
 */
package com.zalvevel.screens.activities;

public class EventNappingStatusChanged {
    public EventNappingStatusChanged() {
    }
}

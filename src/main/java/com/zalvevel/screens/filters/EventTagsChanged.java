/*
 * Data-free EventBus message; FiltersActivity rebuilds its tag chips when one arrives.
 */
package com.zalvevel.screens.filters;

public class EventTagsChanged {
}

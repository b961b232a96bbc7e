/*
 * Empty class with no fields or methods; only its type can carry meaning.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

public class EventKidsChanged {
}

/*
 * A marker event with no fields. Its type alone carries the message.
 */
package com.zalvevel.screens.parent_dashboard;

public class EventTriedToSaveKidDataNotValid {

}

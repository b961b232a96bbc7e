/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package com.zalvevel.screens.edit_kid_profile;

public class EventParentsCountChanged {
}

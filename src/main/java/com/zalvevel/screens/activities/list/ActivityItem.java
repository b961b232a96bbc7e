/*
 * Holds one grid tile: its Type, which picks the next screen, plus the string and drawable
 * resource ids the adapter shows.
 */
package com.zalvevel.screens.activities.list;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Uses for showing UI data.
 */

@Data
@AllArgsConstructor
class ActivityItem {

    enum Type {PHOTO, VIDEO, BOTTLES, MEALS, NAP, BATHROOM, MOOD, MEDICATION, NOTES, INCIDENT, LEARNING, NAME_TO_FACE, OBSERVATION}

    Type type;
    int title;
    int iconRes;
}

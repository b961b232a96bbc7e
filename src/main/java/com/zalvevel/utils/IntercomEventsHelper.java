/*
 * Maps app actions to fixed Intercom event names and sends them through log. log calls the
 * one-argument logEvent when there is no metadata and the two-argument form otherwise. Only the
 * tutorial skip and close events carry metadata: the two tutorial completion flags, stored under
 * fixed keys.
 */
package com.zalvevel.utils;

import java.util.HashMap;
import java.util.Map;

import io.intercom.android.sdk.Intercom;

/**
 * Logs usage events to Intercom. Intercom keeps them only for a registered (staff) user.
 */
public class IntercomEventsHelper {
    private static final String EVENT_DAILY_ACTIVITY_ADDED = "daily_activity_added";
    private static final String EVENT_STUDENT_ADDED = "student_added";
    private static final String EVENT_TUTORIAL_SKIPPED = "tutorial_skipped";
    private static final String EVENT_TUTORIAL_CLOSED = "tutorial_closed";
    private static final String EVENT_TUTORIAL_COMPLETE = "tutorial_complete";
    /**
     * Metadata keys for the tutorial skip and close events.
     */
    private static final String KEY_PARENT_SISO_FINISHED = "parent_siso_tutorial_finished";
    private static final String KEY_ACTIVITY_PHOTO_FINISHED = "activity_and_photo_tutorial_finished";

    public static void dailyActivityAdded() {
        log(EVENT_DAILY_ACTIVITY_ADDED, null);
    }

    public static void studentAdded() {
        log(EVENT_STUDENT_ADDED, null);
    }

    public static void tutorialSkipped(boolean parentSisoFinished, boolean activityAndPhotoFinished) {
        log(EVENT_TUTORIAL_SKIPPED, tutorialState(parentSisoFinished, activityAndPhotoFinished));
    }

    public static void tutorialClosed(boolean parentSisoFinished, boolean activityAndPhotoFinished) {
        log(EVENT_TUTORIAL_CLOSED, tutorialState(parentSisoFinished, activityAndPhotoFinished));
    }

    public static void tutorialComplete() {
        log(EVENT_TUTORIAL_COMPLETE, null);
    }

    /**
     * A new map is built for each event, so no metadata is shared between calls.
     */
    private static Map<String, Object> tutorialState(boolean parentSisoFinished, boolean activityAndPhotoFinished) {
        Map<String, Object> data = new HashMap<>();
        data.put(KEY_PARENT_SISO_FINISHED, parentSisoFinished);
        data.put(KEY_ACTIVITY_PHOTO_FINISHED, activityAndPhotoFinished);
        return data;
    }

    private static void log(String event, Map<String, Object> data) {
        // A null map selects the plain logEvent overload rather than passing null as metadata.
        if (data == null) {
            Intercom.client().logEvent(event);
        } else {
            Intercom.client().logEvent(event, data);
        }
    }
}

/*
 * Takes two photos from an activity, backs out of the camera and picks the discard dialog's
 * neutral button, which asks the app to start UploadMediaService. The test then runs the service
 * itself with that intent. The first run adds two photo rows, unsent and with no kids, adds no
 * daily activity rows and ends on the upload-complete notification. After the server's sessions
 * are cleared, a second run with the same intent adds nothing and ends on the upload-error
 * notification.
 */
package com.zalvevel.network.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.jobs.ActivitiesTestCase;
import com.zalvevel.screens.activities.list.ActivitySelectionActivity;
import com.zalvevel.screens.camera.photo.PhotoActivity;
import com.zalvevel.utils.CameraAvailabilityHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The upload service: discarded shots backed up unsent to the school's cloud; a refused upload reported. */
public class UploadMediaServiceTest extends ActivitiesTestCase {

    @Test
    public void discardedShotsBackedUpUnsentAndRefusedUploadReported() {
        Application app = RuntimeEnvironment.getApplication();
        // Reports a camera and grants the camera and storage permissions, so PhotoActivity can
        // capture without prompting.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, CameraAvailabilityHelper.storagePermission);
        ActivitySelectionActivity selection = selection();
        clickText(selection.findViewById(R.id.recycler_view), selection.getString(R.string.screen_activity_selection_photo));
        PhotoActivity camera = next(PhotoActivity.class);
        click(camera, R.id.capture_btn);
        click(camera, R.id.capture_btn);
        camera.onBackPressed();
        settle();
        Dialog discard = ShadowDialog.getLatestDialog();
        // android.R.id.button3 is the neutral button of the platform's alert dialog layout.
        discard.findViewById(android.R.id.button3).performClick();
        settle();
        // Robolectric records a started service but does not run it, so the test takes the intent
        // and builds the service itself.
        Intent backup = shadowOf(app).getNextStartedService();
        // Counts taken before the upload let the assertions below check deltas rather than
        // absolute sizes.
        int photos = server.store.all("photos").size(), rows = server.store.all("daily_activities").size();
        Robolectric.buildService(UploadMediaService.class, backup).create().startCommand(0, 1);
        waitUntil(() -> app.getString(R.string.ntf_upload_complete).equals(lastNotificationText(app)));
        assertEquals(photos + 2, server.store.all("photos").size());
        List<JsonObject> added = server.store.all("photos").subList(photos, photos + 2);
        // Each added photo prints its sent flag and kid_ids as "false []", that is, not sent and
        // linked to no kid.
        for (JsonObject p : added) assertEquals(p.toString(), "false []", p.get("sent") + " " + p.get("kid_ids"));
        assertEquals(rows, server.store.all("daily_activities").size());

        // signed out meanwhile: the upload is refused and the error shows
        server.store.sessions.clear();
        // A new startId is given to a fresh service instance that reuses the same backup intent.
        Robolectric.buildService(UploadMediaService.class, backup).create().startCommand(0, 2);
        waitUntil(() -> app.getString(R.string.ntf_upload_error).equals(lastNotificationText(app)));
        assertEquals(photos + 2, server.store.all("photos").size());
    }

    static String lastNotificationText(Context context) {
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Returns null when nothing has been posted; a notification with no text yields the string
        // "null".
        return all.isEmpty() ? null : String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}

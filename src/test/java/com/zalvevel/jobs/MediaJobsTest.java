/*
 * Drives the camera, cloud photo, video and media viewing screens through the UI, then checks the
 * rows and uploaded files the test server's store ends up with. Photo and video flows share one
 * route: capture or pick on the camera screen, check the media in a preview, pick kids, then
 * caption and send on a confirmation screen. returnResult hands each step's result back to the
 * camera screen. Uploads are run by building UploadMediaService from the recorded start intent,
 * because a recorded start does not run the service by itself. The helpers at the end give the
 * device a camera and permissions, write a small JPEG, and find photo activities by caption.
 */
package com.zalvevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalvevel.R;
import com.zalvevel.network.services.UploadMediaService;
import com.zalvevel.screens.activities.list.ActivitySelectionActivity;
import com.zalvevel.screens.camera.kl_cloud.ZalvevelCloudActivity;
import com.zalvevel.screens.camera.photo.PhotoActivity;
import com.zalvevel.screens.camera.photo.confirm.PhotoConfirmationActivity;
import com.zalvevel.screens.camera.photo.preview.CameraPreviewActivity;
import com.zalvevel.screens.camera.video.VideoActivity;
import com.zalvevel.screens.camera.video.confirm.VideoConfirmationActivity;
import com.zalvevel.screens.camera.video.preview.VideoPlaybackActivity;
import com.zalvevel.screens.documents_viewer.PdfViewerActivity;
import com.zalvevel.screens.kid_profile.KidProfileActivity;
import com.zalvevel.screens.preview.PhotoPreviewActivity;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.utils.CameraAvailabilityHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowVideoView;

/** Photos, cloud photos and videos sent for kids; media viewed, downloaded and shared. */
public class MediaJobsTest extends ActivitiesTestCase {

    @Test
    public void photosTakenPickedReviewedAndSent() throws Exception {
        // Marks the device as having a camera and grants the camera and storage permissions before
        // the photo screen opens.
        deviceWithCamera(Manifest.permission.CAMERA, CameraAvailabilityHelper.storagePermission);
        ActivitySelectionActivity selection = selection();
        clickText(selection.findViewById(R.id.recycler_view), selection.getString(R.string.screen_activity_selection_photo));
        PhotoActivity camera = next(PhotoActivity.class);
        // Three captures here plus one picked photo below give the counter value of 4 that is
        // checked after the pick.
        click(camera, R.id.capture_btn);
        click(camera, R.id.capture_btn);
        click(camera, R.id.capture_btn);
        // one more from the gallery: the picker hands back a picture
        click(camera, R.id.gallery_btn);
        ScreenSteps.popup(camera.getString(R.string.screen_photo_source_device));
        Intent picker = nextStarted();
        // Answers the picker with a fresh JPEG from the cache, as a gallery would return it.
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("picked.jpg"))));
        assertEquals("4", ((TextView) camera.findViewById(R.id.counter_tv)).getText().toString());

        click(camera, R.id.next_btn);
        CameraPreviewActivity preview = next(CameraPreviewActivity.class);
        // Deleting one of the four photos in the preview leaves three to send.
        shadowOf(preview).clickMenuItem(R.id.camera_preview_delete);
        click(preview, R.id.next_btn);
        returnResult(camera, preview);
        PhotoConfirmationActivity confirm = sendPaintingDayForMia(camera);
        // Right after the send only one photo activity with this caption exists. The count rises
        // to three once the service has run.
        assertEquals(1, sent("Painting day").size());

        // the other two go through the upload service, started as Android would
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadMediaService.class.getName(), upload.getComponent().getClassName());
        // Creates the service and delivers the recorded intent with flags 0 and start id 1.
        Robolectric.buildService(UploadMediaService.class, upload).create().startCommand(0, 1);
        waitUntil(() -> sent("Painting day").size() == 3);
        for (JsonObject row : sent("Painting day")) {
            // Each sent row points at a photo by id. That photo's file name, the part of mainUrl
            // after the last slash, must be a key in the store's uploads; for example,
            // ".../abc.jpg" gives "abc.jpg".
            JsonObject photo = server.store.find("photos", row.getAsJsonObject("activiable").get("id").getAsString());
            String url = photo.get("mainUrl").getAsString();
            assertTrue(url, server.store.uploads.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        }
        returnResult(camera, confirm);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void shotsBackedUpWhileASendUploadsAreNotSentWithIt() {
        deviceWithCamera(Manifest.permission.CAMERA, CameraAvailabilityHelper.storagePermission);
        Activity home = signInStaff();
        PhotoActivity camera = camera(home);
        click(camera, R.id.capture_btn);
        click(camera, R.id.capture_btn);
        click(camera, R.id.next_btn);
        CameraPreviewActivity preview = next(CameraPreviewActivity.class);
        click(preview, R.id.next_btn);
        returnResult(camera, preview);
        sendPaintingDayForMia(camera);
        // The send's upload start is kept but not run yet, so the backup below happens while that
        // send is still pending.
        Intent upload = nextUpload();

        // a shot taken next and discarded, backed up unsent while the send still runs
        PhotoActivity again = camera(home);
        click(again, R.id.capture_btn);
        again.onBackPressed();
        settle();
        // button3 is the dialog's neutral button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button3).performClick();
        settle();
        // Counts the photos before either upload runs, so the two new ones can be found at the end
        // of the list.
        int photos = server.store.all("photos").size();
        // both starts reach the one running service, as when the backup comes before the send ends
        ServiceController<UploadMediaService> service = Robolectric.buildService(UploadMediaService.class, upload).create().startCommand(0, 1);
        service.withIntent(nextUpload()).startCommand(0, 2);
        // Waits for the two new photos and at least two caption rows. The settle and the exact
        // count that follow catch any third row sent late.
        waitUntil(() -> server.store.all("photos").size() == photos + 2 && sent("Painting day").size() >= 2);
        settle();
        assertEquals(2, sent("Painting day").size());
        // Joining the two JSON values gives text such as "false []", so the check asks for a new
        // photo with sent false and an empty kid list. A missing field would print as "null".
        assertTrue(server.store.all("photos").subList(photos, photos + 2).stream().anyMatch(p -> "false []".equals(p.get("sent") + " " + p.get("kid_ids"))));
    }

    /** The next start of the upload service, past other services' starts. */
    private static Intent nextUpload() {
        // Reads recorded service starts in order and skips any for another service. Running out
        // ends the loop with null, which fails the assertion.
        Intent i;
        do i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (i != null && !UploadMediaService.class.getName().equals(i.getComponent().getClassName()));
        assertTrue("no upload started", i != null);
        return i;
    }

    /** Picks Mia for the photos under review and sends them as "Painting day". */
    private static PhotoConfirmationActivity sendPaintingDayForMia(PhotoActivity camera) {
        // Picks Mia and hands the choice back to the camera screen. It then captions and sends on
        // the confirmation screen and waits until that screen closes.
        SelectKidsActivity select = next(SelectKidsActivity.class);
        clickText(select.findViewById(R.id.recycler_view), "Mia");
        click(select, R.id.next_btn);
        returnResult(camera, select);
        PhotoConfirmationActivity confirm = next(PhotoConfirmationActivity.class);
        type(confirm, R.id.description_let, "Painting day");
        click(confirm, R.id.send_btn);
        waitUntil(confirm::isFinishing);
        return confirm;
    }

    private static PhotoActivity camera(Activity home) {
        ActivitySelectionActivity selection = selection(home);
        clickText(selection.findViewById(R.id.recycler_view), selection.getString(R.string.screen_activity_selection_photo));
        return next(PhotoActivity.class);
    }

    @Test
    public void unsentCloudPhotoOfTheRoomSentToAKid() {
        deviceWithCamera(Manifest.permission.CAMERA, CameraAvailabilityHelper.storagePermission);
        ActivitySelectionActivity selection = selection(signIn("teacher", "tom@example.com", "secret2"));
        clickText(selection.findViewById(R.id.recycler_view), selection.getString(R.string.screen_activity_selection_photo));
        PhotoActivity camera = next(PhotoActivity.class);
        click(camera, R.id.gallery_btn);
        ScreenSteps.popup(camera.getString(R.string.screen_photo_source_cloud));
        ZalvevelCloudActivity cloud = next(ZalvevelCloudActivity.class);
        ((ViewPager) cloud.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        RecyclerView unsent = null;
        // Selects the fragment whose keyIsSent argument is false; if several match, the last one
        // listed wins.
        for (Fragment f : cloud.getSupportFragmentManager().getFragments()) {
            if (!f.getArguments().getBoolean("keyIsSent")) unsent = f.getView().findViewById(R.id.recycler_view);
        }
        // Copied into a final local so the lambda below can use it.
        RecyclerView grid = unsent;
        // Tom's room is the Toddlers: its one unsent photo, not the Preschool's
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // Lays out the grid so its first row exists as a child view that can be clicked.
        laidOut(grid);
        grid.getChildAt(0).performClick();
        click(cloud, R.id.next_btn);
        returnResult(camera, cloud);
        click(camera, R.id.next_btn);
        CameraPreviewActivity preview = next(CameraPreviewActivity.class);
        click(preview, R.id.next_btn);
        returnResult(camera, preview);
        SelectKidsActivity select = next(SelectKidsActivity.class);
        clickText(select.findViewById(R.id.recycler_view), "Ella");
        click(select, R.id.next_btn);
        returnResult(camera, select);
        PhotoConfirmationActivity confirm = next(PhotoConfirmationActivity.class);
        click(confirm, R.id.send_btn);
        waitUntil(confirm::isFinishing);
        JsonObject photo = server.store.find("photos", "ph2");
        assertTrue(photo.get("sent").getAsBoolean());
        // Ella, k3, must be the only kid in the photo's kid list, and exactly one daily activity
        // must link her to ph2.
        assertEquals("[\"k3\"]", photo.get("kid_ids").toString());
        assertEquals(1, server.store.where("daily_activities", r -> "k3".equals(r.get("kid_id").getAsString())
                && r.get("activiable").isJsonObject() && "ph2".equals(r.getAsJsonObject("activiable").get("id").getAsString())).size());
    }

    @Test
    public void pickedVideoPlayedBackAndSentThroughTheService() throws Exception {
        deviceWithCamera(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, CameraAvailabilityHelper.storageVideoPermission);
        ActivitySelectionActivity selection = selection();
        clickText(selection.findViewById(R.id.recycler_view), selection.getString(R.string.screen_activity_selection_video));
        VideoActivity camera = next(VideoActivity.class);
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Writes a short file to the cache as the picked clip; its length is compared with the
        // stored upload at the end.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        click(camera, R.id.gallery_btn);
        shadowOf(camera).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));

        VideoPlaybackActivity playback = next(VideoPlaybackActivity.class);
        VideoView video = playback.findViewById(R.id.video_view);
        assertEquals(clip.getPath(), shadowOf(video).getVideoPath());
        // The test sets a 3000 ms duration and fires the prepared callback itself before play is
        // pressed.
        shadowOf(video).setDuration(3000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        click(playback, R.id.play_btn);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        click(playback, R.id.next_btn);
        returnResult(camera, playback);
        SelectKidsActivity select = next(SelectKidsActivity.class);
        clickText(select.findViewById(R.id.recycler_view), "Sam");
        click(select, R.id.next_btn);
        returnResult(camera, select);
        VideoConfirmationActivity confirm = next(VideoConfirmationActivity.class);
        type(confirm, R.id.description_let, "Dancing");
        click(confirm, R.id.send_btn);
        // Advances the main looper by one second so the confirmation screen can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(confirm.isFinishing());

        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadMediaService.class, upload).create().startCommand(0, 1);
        waitUntil(() -> !server.store.all("videos").isEmpty() && !server.store.where("daily_activities",
                r -> "video_activity".equals(r.get("activity_type").getAsString())).isEmpty());
        JsonObject row = server.store.where("daily_activities", r -> "video_activity".equals(r.get("activity_type").getAsString())).get(0);
        // Sam's row must carry kid id k4 and the typed caption, checked together as "k4 Dancing".
        assertEquals("k4 Dancing", row.get("kid_id").getAsString() + " " + row.get("comment").getAsString());
        String url = server.store.all("videos").get(0).get("videoFileUrl").getAsString();
        // The uploaded video must have as many bytes as the clip written above.
        assertEquals(clip.length(), server.store.uploads.get(url.substring(url.lastIndexOf('/') + 1)).length);
    }

    @Test
    public void feedPhotoFullScreenDownloadedSharedAndPdfAttachmentOpened() throws Exception {
        // These PDF bytes are served from the store's uploads under counting.pdf, the name the
        // attachment's URL ends with.
        byte[] pdf = "%PDF-1.4\n1 0 obj << >> endobj\ntrailer << >>\n%%EOF\n".getBytes();
        server.store.uploads.put("counting.pdf", pdf);
        JsonObject learning = server.store.find("daily_activities", "da5");
        // Moves activity da5 to Mia as both kid and first participant, so it shows in her feed
        // with the added attachment.
        learning.addProperty("kid_id", "k1");
        learning.getAsJsonArray("activity_participants").set(0, new JsonPrimitive("k1"));
        JsonObject attachment = new JsonObject();
        attachment.addProperty("title", "Counting sheet");
        attachment.addProperty("file_url", server.url() + "/uploads/counting.pdf");
        learning.getAsJsonObject("activiable").getAsJsonArray("attachments").add(attachment);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CameraAvailabilityHelper.storagePermission);
        KidProfileActivity profile = KidsTestCase.openProfile("Toddlers", "Mia Brown");
        // Waiting for the attachment's title ensures the feed has loaded before its views are
        // searched.
        waitUntil(() -> KidsTestCase.feedOf(profile).contains("Counting sheet"));

        for (View v : KidsTestCase.views(profile.findViewById(R.id.recycler_view), ImageView.class)) {
            // Clicks each clickable photo image in the feed; the next screen must be the
            // full-screen preview.
            if (v.getId() == R.id.photo_img && v.hasOnClickListeners()) v.performClick();
        }
        PhotoPreviewActivity preview = next(PhotoPreviewActivity.class);
        String photoUrl = server.url() + "/media/ph1.png";
        click(preview, R.id.download_btn);
        DownloadManager downloads = (DownloadManager) preview.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download button must queue exactly one request, for the photo's URL on the test
        // server.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(photoUrl, ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(downloads).getRequest(0))).getUri().toString());
        click(preview, R.id.share_btn);
        Intent chooser = nextStarted();
        // The share chooser wraps an intent whose text is the photo URL.
        assertEquals(photoUrl, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // no PDF app on the device: the attachment opens in the app's own viewer
        KidsTestCase.tap(profile, "Counting sheet");
        PdfViewerActivity viewer = next(PdfViewerActivity.class);
        // The viewer receives the downloaded file under keyFilePath, and its bytes must equal the
        // served PDF.
        File file = (File) viewer.getIntent().getSerializableExtra("keyFilePath");
        assertTrue(Arrays.equals(pdf, Files.readAllBytes(file.toPath())));
    }

    /** The photo activities with that caption. */
    static List<JsonObject> sent(String caption) {
        // The isJsonPrimitive check skips rows with a null or non-text comment before getAsString
        // is called.
        return server.store.where("daily_activities", r -> "photo_activity".equals(r.get("activity_type").getAsString())
                && r.get("comment").isJsonPrimitive() && caption.equals(r.get("comment").getAsString()));
    }

    static void deviceWithCamera(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the device as having some camera and grants the given permissions to the
        // application.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(permissions);
    }

    /** A small picture in the app's cache, as a picker would hand over. */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a 64 by 48 bitmap as a JPEG at quality 90. Try-with-resources closes the stream
        // before the file is returned.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}

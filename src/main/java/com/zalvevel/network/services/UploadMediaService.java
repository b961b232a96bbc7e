/*
 * Android started service that uploads a batch of photos and videos and registers each one with
 * the backend. Each start command injects the intent extras into a separate holder instance, whose
 * uploadFiles turns every file into an Observable: local photos and videos go to S3 first and the
 * returned URL is posted in a create request, while cloud photos are only linked by id. All
 * uploads of a batch merge into one Single whose outcome picks the notification shown. A counter
 * of running batches, changed only on the main thread, stops the service when the last batch ends,
 * and onDestroy disposes whatever is still in flight.
 */
package com.zalvevel.network.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.api.PhotosApi;
import com.zalvevel.network.api.VideosApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.request_body_models.Request_CreatePhoto;
import com.zalvevel.network.models.request_body_models.Request_CreateVideo;
import com.zalvevel.screens.camera.PreviewFileHolder;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.notifications.NotificationsHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UploadMediaService extends Service {

    public static final String KEY_FILES = "files";
    public static final String KEY_DESC = "description";
    public static final String KEY_TIME = "time";
    public static final String KEY_KID_IDS = "kidIds";
    public static final String KEY_STAFF_PRESENT_ID = "staffPresentId";
    public static final String KEY_IS_STAFF_ONLY = "isStaffOnly";
    public static final String KEY_IS_VIDEO = "isVideo";

    // Filled from the intent extras by UploadMediaService$$ExtraInjector
    ArrayList<PreviewFileHolder> files;
    ArrayList<String> kidIds;
    String description;
    String time;
    String staffPresentId;
    Boolean isStaffOnly;
    boolean isVideo;

    /**
     * Holds every batch subscription so onDestroy can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Batch completion is posted here so runningBatches is only read and changed on the main
     * thread, where onStartCommand also runs.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Batches started but not yet finished; reaching zero stops the service.
     */
    private int runningBatches;

    /**
     * Returning null from onBind makes the service start-only; clients cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only files and isVideo are set, so the other fields stay null for this start.
     */
    public static Intent getIntentForBackup(Context context, ArrayList<PreviewFileHolder> files) {
        return new Intent(context, UploadMediaService.class)
                .putExtra(KEY_FILES, files)
                .putExtra(KEY_IS_VIDEO, false);
    }

    /**
     * Packs every upload parameter under the keys the injector reads back.
     */
    public static Intent getIntentForUpload(
            Context context,
            ArrayList<PreviewFileHolder> files,
            ArrayList<String> kidsIds,
            String description,
            String time,
            String staffPresentId,
            Boolean isStaffOnly,
            boolean isVideo
    ) {
        return new Intent(context, UploadMediaService.class)
                .putExtra(KEY_FILES, files)
                .putExtra(KEY_KID_IDS, kidsIds)
                .putExtra(KEY_DESC, description)
                .putExtra(KEY_TIME, time)
                .putExtra(KEY_STAFF_PRESENT_ID, staffPresentId)
                .putExtra(KEY_IS_STAFF_ONLY, isStaffOnly)
                .putExtra(KEY_IS_VIDEO, isVideo);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Throws IllegalStateException when the 'files' or 'isVideo' extra is missing.
        // Each start gets its own holder, so a running batch keeps its own extras.
        final UploadMediaService batch = new UploadMediaService();
        Dart.inject(batch, intent.getExtras());
        if (batch.files != null) {
            NotificationsHelper.showMediaUpload(this, batch.isVideo);
            runningBatches++;
            // Stops the service once every running batch ends, on both success and error.
            disposables.add(batch.uploadFiles(batch.files)
                    .doFinally(() -> mainHandler.post(this::onBatchFinished))
                    .subscribe(
                            response -> NotificationsHelper.showMediaUploadComplete(this, batch.isVideo),
                            error -> NotificationsHelper.showMediaUploadError(this, batch.isVideo)
                    ));
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service to
        // redo lost batches.
        return START_NOT_STICKY;
    }

    private void onBatchFinished() {
        // Pre-decrement: with two batches running, the first to finish leaves 1 and keeps the
        // service alive, the second reaches 0 and calls stopSelf.
        if (--runningBatches == 0) {
            stopSelf();
        }
    }

    /**
     * Builds one Observable per file and merges them, subscribing to all at once; toList emits a
     * single list only after every one completes, and any single error fails the whole batch. An
     * empty file list emits an empty list at once and counts as success, and a type matching no
     * case adds nothing.
     */
    private Single<?> uploadFiles(List<PreviewFileHolder> files) {
        final List<Observable<?>> uploadSingleList = new ArrayList<>();

        for (PreviewFileHolder holder : files) {
            switch (holder.getType()) {
                case PHOTO:
                    // The S3 upload has to finish first, because its URL feeds the create-photo
                    // request.
                    uploadSingleList.add(
                            AmazonS3uploadHelper
                                    .uploadPhotoObservable(holder.getFile())
                                    .flatMap(this::getCreateLocalPhotoObservable)
                    );
                    break;
                case VIDEO:
                    uploadSingleList.add(
                            AmazonS3uploadHelper
                                    .uploadVideoObservable(holder.getFile())
                                    .flatMap(this::getCreateVideoObservable)
                    );
                    break;
                // Cloud photos are already stored, so nothing is uploaded and the request
                // references the existing photo by id.
                case CLOUD_PHOTO:
                    uploadSingleList.add(getCreateCloudPhotoObservable(holder));
                    break;
            }
        }
        return Observable.merge(uploadSingleList).toList();
    }

    private Observable<?> getCreateCloudPhotoObservable(PreviewFileHolder cloudPhoto) {

        // Reads kidIds, description, time and isStaffOnly from the instance this runs on, which
        // onStartCommand fills per batch.
        Request_CreatePhoto request = new Request_CreatePhoto();

        request.setKid_ids(kidIds);
        request.setDaily_activity(dailyActivityWithStaffPresent());
        request.setPhoto_ids(Collections.singletonList(cloudPhoto.getCloudPhoto().getId()));

        // No URL is passed for a cloud photo; the photo_ids list identifies it instead.
        request.setPhoto(
                new Request_CreatePhoto.PhotoRequest(
                        null,
                        description,
                        time,
                        isStaffOnly
                )
        );
        return PhotosApi.Creator.updatePhoto(request);
    }

    private ObservableSource<?> getCreateLocalPhotoObservable(URL url) {

        Request_CreatePhoto request = new Request_CreatePhoto();

        request.setKid_ids(kidIds);
        request.setDaily_activity(dailyActivityWithStaffPresent());

        request.setPhoto(
                new Request_CreatePhoto.PhotoRequest(
                        url.toString(),
                        description,
                        time,
                        isStaffOnly
                )
        );
        return PhotosApi.Creator.createPhoto(request);
    }

    private ObservableSource<?> getCreateVideoObservable(URL url) {

        Request_CreateVideo request = new Request_CreateVideo();

        request.setKid_ids(kidIds);
        request.setDaily_activity(dailyActivityWithStaffPresent());

        request.setVideo(
                new Request_CreateVideo.VideoRequest(
                        url.toString(),
                        description,
                        time,
                        isStaffOnly
                )
        );
        return VideosApi.Creator.createVideo(request);
    }

    /**
     * Returns null when staffPresentId is null or empty, so the request carries no daily activity;
     * for example "42" yields a DailyActivity whose staff_present_id is "42".
     */
    private DailyActivity dailyActivityWithStaffPresent() {
        if (!TextUtils.isEmpty(staffPresentId)) {
            DailyActivity staffPresent = new DailyActivity();
            staffPresent.setStaff_present_id(staffPresentId);
            return staffPresent;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every batch subscription, cancelling uploads still in progress.
        disposables.clear();
    }
}

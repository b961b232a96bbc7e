/*
 * Records a video of up to MAX_RECORD_TIME seconds with CameraX, or takes one picked from the
 * gallery, and moves it through playback preview, optional kid selection and a confirmation
 * screen. The activity holds the camera objects and the menu flags. VideoActivityVM holds the
 * media list, the recording flag and the chosen kids as LiveData, and the observers on those
 * values launch each next screen. A new file arrives from the recorder's Finalize event or from
 * the picker, which opens VideoPlaybackActivity. An OK there either sets the kids directly or
 * opens SelectKidsActivity, and setting kids opens VideoConfirmationActivity, whose OK finishes
 * this activity with RESULT_OK.
 */
package com.zalvevel.screens.camera.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenVideoBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.camera.MediaDiscardConfirmationDialog;
import com.zalvevel.screens.camera.PreviewFileHolder;
import com.zalvevel.screens.camera.video.confirm.VideoConfirmationActivity;
import com.zalvevel.screens.camera.video.preview.VideoPlaybackActivity;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.FilesHelper;
import com.zalvevel.utils.ToastsHelper;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoActivity extends BaseActivity implements MediaDiscardConfirmationDialog.Listener {

    private final static String LOG_TAG = VideoActivity.class.getName();
    private static final String HAS_FLASH_KEY = "hasFlash";
    private static final String IS_FLASH_ON_KEY = "isFlashOn";
    private static final String HAS_MULTI_CAMERAS_KEY = "hasMultiCameras";
    private static final String KEY_KIDS = "keyKids";
    private static final String KEY_FROM_KID_PROFILE = "keyFromKidProfile";
    /**
     * Limit in seconds. It sets the max timer label and the progress range, and
     * handleVideoRecordEvent stops recording once the recorded duration reaches it.
     */
    private final static long MAX_RECORD_TIME = 60;

    /**
     * Request codes that onActivityResult uses to tell the playback, confirmation and
     * kid-selection results apart.
     */
    private static final int REQUEST_PREVIEW = 3002;
    private static final int REQUEST_PREVIEW_CONFIRMATION = 3003;
    private static final int REQUEST_SELECT_STUDENTS = 3004;

    /**
     * The keys match those the injector reads. With fromKidProfile true, kid selection is skipped
     * after playback.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> kids, boolean fromKidProfile) {
        return new Intent(context, VideoActivity.class)
                .putExtra(KEY_KIDS, kids)
                .putExtra(KEY_FROM_KID_PROFILE, fromKidProfile);
    }

    private Recorder recorder;
    private VideoCapture videoCapture;
    private PendingRecording pendingRecording;
    private Recording recording;
    private File file;

    private Camera camera;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private MenuItem flashMenuItem, switchCameraItem;
    private ScreenVideoBinding binding;
    private VideoActivityVM viewModel;

    ArrayList<Kid> kids;
    boolean fromKidProfile;
    /**
     * Boxed so they can be passed to the null-checking setHasFlash and setHasMultiCameras. Values
     * restored from saved state are overwritten once startCamera's listener binds a camera.
     */
    Boolean hasFlash = false, isFlashOn = false, hasMultiCameras = false;
    /**
     * switchCamera flips this between the two default selectors, and startCamera binds whichever
     * one is set.
     */
    private CameraSelector lensFacing = CameraSelector.DEFAULT_BACK_CAMERA;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. The picked Uri, or null on cancel, goes to onMediaPicked.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickSingleMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onMediaPicked);

    @Override
    protected void setUpViewBinding() {
        binding = ScreenVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the menu flags so the menu is correct before the camera reports its
        // capabilities again.
        if (savedInstanceState != null) {
            hasFlash = savedInstanceState.getBoolean(HAS_FLASH_KEY);
            isFlashOn = savedInstanceState.getBoolean(IS_FLASH_ON_KEY);
            hasMultiCameras = savedInstanceState.getBoolean(HAS_MULTI_CAMERAS_KEY);
        }

        viewModel = ViewModelProviders.of(this).get(VideoActivityVM.class);
        // Sets the recording flag to false, so the observer shows the idle UI and the first
        // capture tap takes the start branch.
        viewModel.init();

        setUpViews();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(HAS_FLASH_KEY, hasFlash);
        outState.putBoolean(IS_FLASH_ON_KEY, isFlashOn);
        outState.putBoolean(HAS_MULTI_CAMERAS_KEY, hasMultiCameras);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.camera, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the menu items so setHasFlash, setHasMultiCameras and toggleFlash can update them
        // later, then applies the current flags.
        flashMenuItem = menu.findItem(R.id.camera_flash);
        if (flashMenuItem != null) {
            flashMenuItem.setVisible(hasFlash);
            flashMenuItem.setIcon(isFlashOn ? R.drawable.ic_flash_on_white_24dp : R.drawable.ic_flash_off_white_24dp);
        }

        switchCameraItem = menu.findItem(R.id.camera_switch);
        if (switchCameraItem != null) {
            switchCameraItem.setVisible(hasMultiCameras);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.camera_flash) {
            toggleFlash();
            return true;
        }

        if (id == R.id.camera_switch) {
            switchCamera();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        switch (requestCode) {
            case REQUEST_PREVIEW:
                // OK from playback uses the launch kids as they are when fromKidProfile is true,
                // and otherwise opens kid selection. Any other result clears the media list; the
                // observer ignores an empty list, so the user stays on the camera.
                if (resultCode == RESULT_OK) {
                    if (fromKidProfile)
                        viewModel.setSelectedKids(kids);
                    else
                        startActivityForResult(SelectKidsActivity.getIntent(this, kids, false, false, false, false), REQUEST_SELECT_STUDENTS);
                } else
                    viewModel.setMediaFiles(new ArrayList<>());
                break;
            case REQUEST_PREVIEW_CONFIRMATION:
                if (resultCode == RESULT_OK) {
                    // Confirmation succeeded, so this screen also finishes with RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case REQUEST_SELECT_STUDENTS:
                if (resultCode == RESULT_OK) {
                    // Kid selection returns its kids under the same KEY_KIDS key. Setting them
                    // fires the selectedKids observer, which opens confirmation.
                    ArrayList<Kid> kids = (ArrayList<Kid>) result.getExtras().getSerializable(KEY_KIDS);
                    viewModel.setSelectedKids(kids);
                }
                break;
        }

    }

    private void setUpViews() {
        // The timer label and the progress bar use the same limit, so the bar is full at 60 s.
        binding.maxTimerTv.setText(DateFormatHelper.secondsToTime(MAX_RECORD_TIME));
        binding.progressView.setMaxValue(MAX_RECORD_TIME);

        setUpGestureNavInsetsListener(binding.getRoot());
        setUpCaptureTypeDrawables();
        setOnClickListeners();
        setUpVmObservers();
        // The camera is started last, after the observers are in place.
        startCamera();
    }

    private void switchCamera() {
        // A selector equal to neither default stays unchanged. Every switch goes through
        // startCamera, which builds a new Recorder and VideoCapture and rebinds.
        if (lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA)
            lensFacing = CameraSelector.DEFAULT_BACK_CAMERA;
        else if (lensFacing == CameraSelector.DEFAULT_BACK_CAMERA)
            lensFacing = CameraSelector.DEFAULT_FRONT_CAMERA;

        startCamera();
    }

    private void startCamera() {
        try {
            cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        } catch (IllegalStateException e) {
            // No CameraX implementation here: recording stays off; the gallery still works.
            ToastsHelper.showCustom(getApplication(), R.string.all_camera_not_available, InfoMessageView.Type.WARNING);
            return;
        }

        Preview preview = new Preview.Builder()
                .build();
        // Asks for SD quality and falls back to the lowest quality when SD is not supported.
        recorder = new Recorder.Builder()
                .setQualitySelector(QualitySelector.fromOrderedList(
                        Arrays.asList(Quality.SD, Quality.LOWEST)))
                .build();
        videoCapture = VideoCapture.withOutput(recorder);

        // Runs on the main thread once the provider is ready. unbindAll releases the previous
        // preview and capture before the selected lens is bound.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());

                cameraProvider.unbindAll();
                camera = cameraProvider.bindToLifecycle(this, lensFacing, preview, videoCapture);

                // Updates the stored flags from the bound camera. The menu items change here only
                // if they already exist; otherwise onPrepareOptionsMenu applies the flags later.
                hasFlash = camera.getCameraInfo().hasFlashUnit();
                setHasFlash(hasFlash);

                hasMultiCameras = cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) && cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
                setHasMultiCameras(hasMultiCameras);
            } catch (Exception e) {
                LogInstrumentation.d(LOG_TAG, e.getMessage(), e);
                FirebaseCrashlytics.getInstance().recordException(e);
                ToastsHelper.showCustom(getApplication(), R.string.all_camera_not_available, InfoMessageView.Type.WARNING);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void toggleFlash() {
        // Flips only the stored flag and the icon. The torch is switched on with this flag when a
        // recording starts and switched off when it stops.
        if (camera != null && flashMenuItem != null) {
            this.isFlashOn = !isFlashOn;
            flashMenuItem.setIcon(isFlashOn ? R.drawable.ic_flash_on_white_24dp : R.drawable.ic_flash_off_white_24dp);
        }
    }

    private void setOnClickListeners() {
        binding.galleryBtn.setOnClickListener(view -> {
            // Limits the system picker to videos.
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build();
            pickSingleMedia.launch(request);
        });

        binding.captureBtn.setOnClickListener(view -> startStopRecording());
    }

    private void onMediaPicked(Uri uri) {
        List<Uri> uris = new ArrayList<>();
        // A null Uri means the picker was cancelled, and nothing happens. The single Uri is
        // wrapped in a list for onPickImages.
        if (uri != null) {
            uris.add(uri);

            if (!CollectionsHelper.isEmpty(uris)) {
                viewModel.onPickImages(uris);
            }
        }
    }

    private void setUpVmObservers() {
        // A non-empty media list opens playback of its first file; an empty list opens nothing.
        viewModel.getMediaFiles().observe(this, files -> {
            if (!CollectionsHelper.isEmpty(files))
                goToVideoPreview(files);
        });

        viewModel.getSelectedKids().observe(this, kids -> {
            if (kids != null) {
                // Sends the current media list together with the chosen kids to the confirmation
                // screen.
                ArrayList<PreviewFileHolder> files = viewModel.getMediaFiles().getValue();
                startActivityForResult(VideoConfirmationActivity.getIntentForCreate(this, kids, files), REQUEST_PREVIEW_CONFIRMATION);
            }
        });

        // True hides the toolbar and the gallery button and shows the timer and the progress bar;
        // false reverses this. Null changes nothing.
        viewModel.getRecordingVideo().observe(this, video -> {
            if (video != null) {
                if (!video) {
                    binding.captureBtn.setBackgroundResource(R.drawable.selector_camera_video_button);
                    binding.timerContainer.setVisibility(View.GONE);
                    binding.progressView.setVisibility(View.GONE);
                    if (toolbar != null)
                        toolbar.setVisibility(View.VISIBLE);
                    binding.galleryBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.captureBtn.setBackgroundResource(R.drawable.selector_camera_video_stop_button);
                    binding.timerContainer.setVisibility(View.VISIBLE);
                    binding.progressView.setVisibility(View.VISIBLE);
                    if (toolbar != null)
                        toolbar.setVisibility(View.GONE);
                    binding.galleryBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setHasFlash(Boolean hasFlash) {
        if (flashMenuItem != null && hasFlash != null) {
            flashMenuItem.setVisible(hasFlash);
        }
    }

    private void setHasMultiCameras(Boolean hasMultiCameras) {
        if (switchCameraItem != null && hasMultiCameras != null) {
            switchCameraItem.setVisible(hasMultiCameras);
        }
    }

    private void startStopRecording() {
        // With no bound camera, a tap only shows the warning.
        if (camera == null) {
            ToastsHelper.showCustom(getApplication(), R.string.all_camera_not_available, InfoMessageView.Type.WARNING);
            return;
        }

        // A null flag is handled as "recording" and goes to the stop branch. init sets the flag to
        // false, so the first tap starts a recording.
        if (viewModel.getRecordingVideo().getValue() == null || viewModel.getRecordingVideo().getValue()) {
            camera.getCameraControl().enableTorch(false);
            // The flag is cleared before stop(), so Status events that arrive while stopping fail
            // the TRUE check and do not stop the recording a second time.
            viewModel.getRecordingVideo().setValue(false);

            recording.stop();
        } else {
            camera.getCameraControl().enableTorch(isFlashOn);
            viewModel.getRecordingVideo().setValue(true);

            // Each recording writes to a new file. The Finalize handler reads this field to pass
            // the file on.
            file = FilesHelper.createVideoFile(getApplication());

            pendingRecording =
                    recorder.prepareRecording(this,
                            new FileOutputOptions.Builder(file).build());
            // Records audio only when RECORD_AUDIO is granted and a silent video otherwise. Events
            // come on the main executor, so the handler can update views directly.
            if (ActivityCompat.checkSelfPermission(VideoActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                recording =
                        pendingRecording.withAudioEnabled().start(ContextCompat.getMainExecutor(this), this::handleVideoRecordEvent);
            } else {
                recording =
                        pendingRecording.start(ContextCompat.getMainExecutor(this), this::handleVideoRecordEvent);
            }
        }
    }

    private void handleVideoRecordEvent(VideoRecordEvent videoRecordEvent) {
        if (videoRecordEvent instanceof VideoRecordEvent.Status) {
            // Converts nanoseconds to whole seconds by truncating, so 59.9e9 ns gives 59. The stop
            // happens on the first Status event at or past 60 s.
            long duration = TimeUnit.NANOSECONDS.toSeconds(((VideoRecordEvent.Status) videoRecordEvent).getRecordingStats().getRecordedDurationNanos());

            binding.timerTv.setText(DateFormatHelper.secondsToTime(duration));
            binding.progressView.setValueAnimated(duration);

            // Requiring the flag to be TRUE means only one automatic stop is triggered.
            if (duration >= MAX_RECORD_TIME && Boolean.TRUE.equals(viewModel.getRecordingVideo().getValue())) {
                startStopRecording();
            }
        } else if (videoRecordEvent instanceof VideoRecordEvent.Finalize) {
            // An error can still leave a playable file (the camera closing mid-recording); skip only an empty one.
            if (!((VideoRecordEvent.Finalize) videoRecordEvent).hasError() || file.length() > 0)
                viewModel.handleNewFile(file, PreviewFileHolder.Type.VIDEO);
        }
    }

    private void setUpCaptureTypeDrawables() {
        // This is only the starting background. Once the recordingVideo observer gets a value, it
        // sets the video start or stop drawable.
        binding.captureBtn.setBackgroundResource(R.drawable.selector_camera_photo_button);
    }

    private void goToVideoPreview(ArrayList<PreviewFileHolder> files) {
        // Plays only the first entry in the list.
        startActivityForResult(VideoPlaybackActivity.getIntent(this, files.get(0).getFile()), REQUEST_PREVIEW);
    }

    @Override
    protected void navigationBackPressed() {
        // With media pending, back opens the discard dialog, and leaving happens only through the
        // shouldNavigateBack callback. With no media, the activity leaves directly.
        ArrayList<PreviewFileHolder> files = viewModel.getMediaFiles().getValue();

        if (!CollectionsHelper.isEmpty(files))
            MediaDiscardConfirmationDialog.show(this, files.size());
        else {
            super.navigationBackPressed();
        }
    }

    @Override
    public void shouldNavigateBack() {
        // Calls the base method directly, which skips the media check above.
        super.navigationBackPressed();
    }

    @Override
    public void shouldBackup() {

    }

    @Override
    public void onBackPressed() {
        // System back goes through the same media check as toolbar back.
        navigationBackPressed();
    }
}

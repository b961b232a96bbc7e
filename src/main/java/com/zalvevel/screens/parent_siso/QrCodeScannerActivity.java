/*
 * Shows a back-camera preview and scans its frames for QR codes. The first accepted code is
 * returned to the caller with setResult and RESULT_QR_CODE. Frames go from QrCodeAnalyzer on a
 * single background executor to QrCodeScannerActivityVM, whose event this activity observes before
 * it finishes. Torch support and torch state survive recreation through the saved instance state.
 * The options menu shows a flash toggle only when the bound camera has a flash unit. The camera is
 * bound only when QR check-in is enabled in the stored user data.
 */
package com.zalvevel.screens.parent_siso;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenQrCodeScannerBinding;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QrCodeScannerActivity extends BaseActivity {

    private final static String LOG_TAG = QrCodeScannerActivity.class.getCanonicalName();

    private Camera camera;
    private MenuItem flashMenuItem;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private ExecutorService analysisExecutor;

    /**
     * Written from the saved bundle and from hasFlashUnit in bindPreview, and read by the menu
     * callbacks.
     */
    Boolean hasTorchFeature = false;
    Boolean isTorchOn = false;

    private static final String HAS_TORCH_KEY = "hasTorchFeature";
    private static final String IS_TORCH_ON_KEY = "isTorchOn";

    private QrCodeScannerActivityVM viewModel;

    private ScreenQrCodeScannerBinding binding;

    /**
     * Custom result code rather than RESULT_OK, so callers must check for this value; the code
     * text travels under KEY_QR_CODE.
     */
    public static final int RESULT_QR_CODE = 1001;

    public static final String KEY_QR_CODE = "keyQrCode";

    @Override
    protected void setUpViewBinding() {
        binding = ScreenQrCodeScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, QrCodeScannerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the torch flags so that bindPreview re-applies the earlier torch state on the
        // recreated camera.
        if (savedInstanceState != null) {
            hasTorchFeature = savedInstanceState.getBoolean(HAS_TORCH_KEY);
            isTorchOn = savedInstanceState.getBoolean(IS_TORCH_ON_KEY);
        }

        viewModel = ViewModelProviders.of(self).get(QrCodeScannerActivityVM.class);

        // Requested early; the listener added in setupViews runs on the main thread once the
        // provider is ready.
        cameraProviderFuture = ProcessCameraProvider.getInstance(self);

        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the analysis thread so that no frame work is left running after the activity
        // is gone.
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(HAS_TORCH_KEY, hasTorchFeature);
        outState.putBoolean(IS_TORCH_ON_KEY, isTorchOn);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qr_scanner, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after every invalidateOptionsMenu call, such as the one in bindPreview, so
        // visibility and icon follow hasTorchFeature and isTorchOn.
        flashMenuItem = menu.findItem(R.id.camera_flash);
        if (flashMenuItem != null) {
            flashMenuItem.setVisible(hasTorchFeature);
            flashMenuItem.setIcon(isTorchOn ? R.drawable.ic_flash_on_white_24dp : R.drawable.ic_flash_off_white_24dp);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.camera_flash) {
            toggleTorch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        setVmObservables();
        if (UserDataStorage.isQrSisoEnabled()) {
            cameraProviderFuture.addListener(() -> {
                try {
                    // get() does not block here because the listener runs only after the future
                    // completes; a failure is logged and reported, and the preview stays empty.
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    bindPreview(cameraProvider);
                } catch (ExecutionException | InterruptedException e) {
                    LogInstrumentation.e(LOG_TAG, e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }, ContextCompat.getMainExecutor(self));
        }
    }

    private void setVmObservables() {
        viewModel.getScannedQrCode().observe(self, qrCode -> {
            // Empty values are ignored; the first non-empty code ends the screen.
            if(!TextUtils.isEmpty(qrCode)) {
                setQrResultAndFinish(qrCode);
            }
        });
    }

    @SuppressLint("RestrictedApi")
    void bindPreview(ProcessCameraProvider cameraProvider) {
        final Preview preview = new Preview.Builder().build();
        final CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        // Keeping only the latest frame drops frames that arrive while the scanner is busy, so
        // analysis does not fall behind the preview.
        final ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
        // Runs from the scanner's success callback; the view model decides which code, if any, is
        // accepted.
        final QrCodeAnalyzer qrCodeAnalyzer = new QrCodeAnalyzer(barcodes -> viewModel.onQrCodes(barcodes));
        // Any earlier executor is shut down before a new one replaces it, so repeated binding
        // leaves a single analysis thread.
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
        }
        analysisExecutor = Executors.newSingleThreadExecutor();
        imageAnalysis.setAnalyzer(analysisExecutor, qrCodeAnalyzer);

        try {
            // Binding to this activity's lifecycle lets CameraX start and stop the camera along
            // with it; IllegalArgumentException means no camera matches the back-lens selector,
            // and the user sees a warning toast.
            camera = cameraProvider.bindToLifecycle(self, cameraSelector, imageAnalysis, preview);
            // The assignment inside the condition records flash support; when a flash exists, the
            // saved torch state is re-applied and the menu is refreshed to show the toggle.
            if (hasTorchFeature = camera.getCameraInfo().hasFlashUnit()) {
                camera.getCameraControl().enableTorch(isTorchOn);
                invalidateOptionsMenu();
            }

            preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());

        } catch (IllegalArgumentException exception) {
            LogInstrumentation.d(LOG_TAG, exception.getMessage(), exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
            ToastsHelper.showCustom(getApplication(), R.string.all_camera_not_available, InfoMessageView.Type.WARNING);
        }
    }

    private void toggleTorch() {
        // Does nothing until a camera is bound and the menu has supplied the flash item.
        if ((camera != null) && (flashMenuItem != null)) {
            isTorchOn = !isTorchOn;
            flashMenuItem.setIcon(isTorchOn ? R.drawable.ic_flash_on_white_24dp : R.drawable.ic_flash_off_white_24dp);
            camera.getCameraControl().enableTorch(isTorchOn);
        }
    }

    private void setQrResultAndFinish(String qrCode) {
        setResult(RESULT_QR_CODE, new Intent().putExtra(KEY_QR_CODE, qrCode));
        finish();
    }
}

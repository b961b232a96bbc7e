/*
 * Shows the user's PIN and, depending on the view model's launch type, QR and geolocation panels,
 * then returns either a scanned QR code or the reached school's GeoData to the calling activity.
 * LiveData from InterimSisoActivityVM drive the screen: the launch type picks which panels appear,
 * the camera and geo statuses style them, and a REACHED status stops location polling. Geo setup
 * is a chain: location permission, a settings check that may be resolved through a system dialog,
 * the last known location, then periodic high-accuracy updates fed to the view model. Alongside
 * it, an entry geofence around the current school is registered for GeofenceBroadcastReceiver.
 */
package com.zalvevel.screens.parent_siso;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenInterimSisoBinding;
import com.zalvevel.network.models.GeoData;
import com.zalvevel.network.models.School;
import com.zalvevel.utils.PendingIntentHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class InterimSisoActivity extends BaseActivity {

    /**
     * Extra key under which finishWithGeoData puts the GeoData that goes back with
     * RESULT_GEO_DATA.
     */
    public static final String KEY_GEO_DATA = "keyGeoData";

    private static final String LOG_TAG = InterimSisoActivity.class.getName();

    /**
     * 7 days is 604,800,000 ms; the geofence is dropped and re-added on every geo setup, so each
     * pass restarts this lifetime.
     */
    private static final long GEOFENCE_EXPIRATION_MILLIS = TimeUnit.DAYS.toMillis(7);
    /**
     * The fix interval used for the updates, and also what the settings check asks for: 5,000 ms
     * is about one fix every five seconds.
     */
    private static final int GEOFENCE_POLL_INTERVAL_MILLIS = 5_000;
    /**
     * Lets the system hold back an entry alert for up to 1,000 ms after the device crosses the
     * boundary.
     */
    private static final int GEOFENCE_NOTIFICATION_RESPONSIVENESS_MILLIS = 1_000;

    /**
     * The two permission codes go to the app settings page, and onActivityResult uses them to pick
     * which permission request to repeat.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 2222;
    private static final int REQUEST_GEO_PERMISSIONS = 3333;
    /**
     * Request code of the system dialog that asks the user to change location settings.
     */
    private static final int REQUEST_FIX_GEO_SETTINGS = 5555;

    public static final int REQUEST_QR_CODE = 7000;
    /**
     * Result code for the caller when a tap on a reached geo panel returns GeoData.
     */
    public static final int RESULT_GEO_DATA = 2002;

    private ScreenInterimSisoBinding binding;

    private InterimSisoActivityVM viewModel;

    /**
     * Holds the single school geofence built by initGeofenceList and read by geofencingRequest.
     */
    private List<Geofence> geofenceList;
    /**
     * Cached so that removeGeofences and addGeofences act on the same PendingIntent.
     */
    private PendingIntent geofencePendingIntent;
    private GeofencingClient geofencingClient;

    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    /**
     * Stays null until the location settings check succeeds, which is why
     * stopLocationUpdatesMonitor checks it before use.
     */
    private FusedLocationProviderClient fusedLocationClient;

    public static Intent getIntent(Context context) {
        return new Intent(context, InterimSisoActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenInterimSisoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(self).get(InterimSisoActivityVM.class);

        // setupViews only registers observers; the panels are built once the launch type emits a
        // value.
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback so no further fixes reach the view model; it does nothing if the
        // settings check never succeeded.
        stopLocationUpdatesMonitor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the app settings page re-runs the permission request that opened it,
        // whatever its result code. The QR and settings-dialog codes look at the result.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSIONS:
                requestPermissionsStartQrCodeScannerActivity();
                break;
            case REQUEST_GEO_PERMISSIONS:
                requestPermissionAndStartGeoMonitoring();
                break;
            case REQUEST_QR_CODE:
                // RESULT_QR_CODE is the QR scanner's result code for a scanned code
                if (resultCode == QrCodeScannerActivity.RESULT_QR_CODE) {
                    finishWithQrCode(data);
                }
                break;
            case REQUEST_FIX_GEO_SETTINGS:
                // OK repeats the settings check, which now passes on to the last known location. A
                // cancel marks geo as unavailable. Other result codes are ignored.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        checkLocationServicesAvailabilityAndProceed();
                        break;
                    case Activity.RESULT_CANCELED:
                        viewModel.onGeoPermissionDenied();
                        break;
                }
                break;
        }
    }

    private void setupViews() {
        setVmObservers();
    }

    private void setVmObservers() {
        // All observers are bound to this activity's lifecycle, so they stop with it.
        viewModel.getLaunchType().observe(self, launchType -> {
            if (launchType == null) {
                return;
            }

            // Visibility is set first, so the panels set up below are already shown or hidden.
            updateViewsVisibility(launchType);

            switch (launchType) {
                case PIN_ONLY:
                    drawCenterPin();
                    break;
                case PIN_QR_GEO:
                    setUpQrSisoPanel();
                    // Setting up the geo panel starts the location permission request at once,
                    // before any tap.
                    setUpGeoSisoPanel();
                    drawBottomPin();
                    break;
                case PIN_QR:
                    setUpQrSisoPanel();
                    drawBottomPin();
                    break;
                case PIN_GEO:
                    setUpGeoSisoPanel();
                    drawBottomPin();
                    break;
            }
        });

        viewModel.getCameraStatus().observe(self, cameraStatus -> {
            if (cameraStatus == null) {
                return;
            }
            updateQrSisoUi(cameraStatus);
        });

        viewModel.getGeoLocationStatus().observe(self, geoLocationStatus -> {
            if (geoLocationStatus == null) {
                return;
            }
            updateGeoSisoUi(geoLocationStatus);
            // Polling stops once REACHED is reported; it starts again only through a new pass of
            // the permission and settings chain.
            if (geoLocationStatus == InterimSisoActivityVM.GeoLocationStatus.REACHED) {
                stopLocationUpdatesMonitor();
            }
        });
    }

    /**
     * PIN_ONLY shows only the centered PIN. Every other type shows the bottom PIN instead, adds
     * the QR panel for PIN_QR and PIN_QR_GEO, and adds the geo panel for PIN_GEO and PIN_QR_GEO.
     */
    private void updateViewsVisibility(InterimSisoActivityVM.LaunchType launchType) {
        binding.centerPinLabelTv.setVisibility(launchType == InterimSisoActivityVM.LaunchType.PIN_ONLY ? View.VISIBLE : View.GONE);
        binding.centerPinPinTv.setVisibility(launchType == InterimSisoActivityVM.LaunchType.PIN_ONLY ? View.VISIBLE : View.GONE);

        boolean qrShown = launchType == InterimSisoActivityVM.LaunchType.PIN_QR || launchType == InterimSisoActivityVM.LaunchType.PIN_QR_GEO;
        boolean geoShown = launchType == InterimSisoActivityVM.LaunchType.PIN_GEO || launchType == InterimSisoActivityVM.LaunchType.PIN_QR_GEO;

        binding.qrSisoRoot.setVisibility(qrShown ? View.VISIBLE : View.GONE);
        binding.geoSisoRoot.setVisibility(geoShown ? View.VISIBLE : View.GONE);

        binding.bottomPinLabelTv.setVisibility(launchType == InterimSisoActivityVM.LaunchType.PIN_ONLY ? View.GONE : View.VISIBLE);
        binding.bottomPinPinTv.setVisibility(launchType == InterimSisoActivityVM.LaunchType.PIN_ONLY ? View.GONE : View.VISIBLE);
    }

    private void drawCenterPin() {
        binding.centerPinPinTv.setText(viewModel.userPin());
    }

    private void drawBottomPin() {
        binding.bottomPinPinTv.setText(viewModel.userPin());
    }

    private void setUpQrSisoPanel() {
        binding.qrSisoRoot.setOnClickListener(v -> {
            // The status is read at tap time: AVAILABLE asks for the camera and opens the scanner,
            // while NOT_AVAILABLE opens the app settings page under the camera request code.
            InterimSisoActivityVM.CameraStatus status = viewModel.getCameraStatus().getValue();
            if (status == null) {
                return;
            }
            switch (status) {
                case AVAILABLE:
                    requestPermissionsStartQrCodeScannerActivity();
                    break;
                case NOT_AVAILABLE:
                    startAppPermissionsPage(true);
                    break;
            }
        });
    }

    private void updateQrSisoUi(InterimSisoActivityVM.CameraStatus status) {
        switch (status) {
            case AVAILABLE:
                binding.qrSisoRoot.setAlpha(1f);
                binding.qrSisoDescriptionTv.setVisibility(View.GONE);
                break;
            case NOT_AVAILABLE:
                // An unavailable camera dims the panel to 40% opacity and shows the
                // missing-permission text.
                binding.qrSisoRoot.setAlpha(0.4f);
                binding.qrSisoDescriptionTv.setVisibility(View.VISIBLE);
                binding.qrSisoDescriptionTv.setText(R.string.screen_interim_siso_qr_no_permission);
                break;
        }
    }

    private void setUpGeoSisoPanel() {
        requestPermissionAndStartGeoMonitoring();
        binding.geoSisoRoot.setOnClickListener(v -> {
            InterimSisoActivityVM.GeoLocationStatus status = viewModel.getGeoLocationStatus().getValue();
            if (status == null) {
                return;
            }
            switch (status) {
                case NOT_REACHED:
                    // Не делаем ничего
                    break;
                case REACHED:
                    // A tap while REACHED returns the geo data the view model last matched; if it
                    // holds none, the tap does nothing.
                    GeoData geoData = viewModel.lastReachedGeodata();
                    if (geoData != null) {
                        finishWithGeoData(geoData);
                    }
                    break;
                case SERVICE_NOT_AVAILABLE:
                    // Opens the app settings page under the geo request code, so the location
                    // permission is asked again on return.
                    startAppPermissionsPage(false);
                    break;
            }
        });
    }

    private void requestPermissionsStartQrCodeScannerActivity() {
        BaseMultiplePermissionsListener listener = new BaseMultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // A grant opens the scanner, and a permanent denial marks the camera unavailable.
                // An ordinary denial leaves the status as it was, so the next tap asks again.
                if(report.areAllPermissionsGranted()) {
                    viewModel.onCameraPermissionGranted();
                    startActivityForResult(QrCodeScannerActivity.getIntent(self), REQUEST_QR_CODE);
                } else if(report.isAnyPermissionPermanentlyDenied()) {
                    viewModel.onCameraPermissionDenied();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // No rationale is shown; the system prompt simply goes ahead.
                token.continuePermissionRequest();
            }
        };
        Dexter.withContext(self)
                .withPermissions(qrCodeScannerActivityPermissionsList())
                .withListener(listener)
                .check();
    }

    private List<String> qrCodeScannerActivityPermissionsList() {
        List<String> result = new ArrayList<>();
        // CAMERA is the only permission the scanner needs here.
        result.add(Manifest.permission.CAMERA);
        return result;
    }

    private void finishWithQrCode(Intent data) {
        // Passes the scanner's RESULT_QR_CODE result and its data through unchanged to the caller.
        setResult(QrCodeScannerActivity.RESULT_QR_CODE, data);
        finish();
    }

    private void finishWithGeoData(GeoData geoData) {
        setResult(RESULT_GEO_DATA, new Intent().putExtra(KEY_GEO_DATA, geoData));
        finish();
    }

    private void updateGeoSisoUi(InterimSisoActivityVM.GeoLocationStatus status) {
        switch (status) {
            // REACHED shows the panel at full opacity; both other states dim it to 40% and differ
            // only in their text.
            case REACHED:
                binding.geoSisoRoot.setAlpha(1f);
                binding.geoSisoDescriptionTv.setText(R.string.screen_interim_siso_geo_close_by);
                break;
            case NOT_REACHED:
                binding.geoSisoRoot.setAlpha(0.4f);
                binding.geoSisoDescriptionTv.setText(R.string.screen_interim_siso_geo_not_close);
                break;
            case SERVICE_NOT_AVAILABLE:
                binding.geoSisoRoot.setAlpha(0.4f);
                binding.geoSisoDescriptionTv.setText(R.string.screen_interim_siso_geo_no_permission);
                break;
        }
    }

    /**
     * A grant starts both location polling and geofence registration; a denial marks geo as
     * unavailable through the view model.
     */
    private void requestPermissionAndStartGeoMonitoring() {
        BasePermissionListener listener = new BasePermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                setUpFusedLocationProvider();
                setUpGeofenceMonitoring();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                viewModel.onGeoPermissionDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        };

        Dexter.withActivity(self)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(listener)
                .check();
    }

    /**
     * The order matters: the callback and request must exist before the settings check, because on
     * success that check starts updates with them.
     */
    private void setUpFusedLocationProvider() {
        initLocationCallback();
        initLocationRequest();
        initLocationSettingsRequest();
        checkLocationServicesAvailabilityAndProceed();
    }

    private void initLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A result with no location is skipped, so the view model only ever gets a
                // non-null fix.
                if (locationResult == null || locationResult.getLastLocation() == null) {
                    return;
                }
                LogInstrumentation.d(LOG_TAG, "Location Monitor: " + locationResult.getLastLocation().getLatitude() + " " + locationResult.getLastLocation().getLongitude());
                // Each fix goes to the view model, whose geo status decides what the panel shows.
                viewModel.onNewLocation(locationResult.getLastLocation());
            }
        };
    }

    private void initLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(GEOFENCE_POLL_INTERVAL_MILLIS);
    }

    private void initLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // The settings check is built from the same request that the updates use, so it checks the
        // very accuracy and interval that polling needs.
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    private void checkLocationServicesAvailabilityAndProceed() {
        SettingsClient client = LocationServices.getSettingsClient(self);

        Task<LocationSettingsResponse> locationSettingsResponseTask = client
                .checkLocationSettings(locationSettingsRequest);

        // Both listeners are scoped to this activity, so they are removed when it stops.
        locationSettingsResponseTask.addOnSuccessListener(this, locationSettingsResponse ->
                checkLastKnownLocationAndStartMonitoringIfNeeded());

        locationSettingsResponseTask.addOnFailureListener(this, e -> {
            ApiException apiException = (ApiException) e;
            // RESOLUTION_REQUIRED shows the system dialog, whose answer comes back in
            // onActivityResult under REQUEST_FIX_GEO_SETTINGS. SETTINGS_CHANGE_UNAVAILABLE counts
            // as denied. Any other status code is ignored.
            switch (apiException.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(self, REQUEST_FIX_GEO_SETTINGS);
                    } catch (IntentSender.SendIntentException | ClassCastException sendEx) {
                        LogInstrumentation.e(LOG_TAG, sendEx.getMessage(), sendEx);
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    viewModel.onGeoPermissionDenied();
                    break;
            }
        });
    }

    private void checkLastKnownLocationAndStartMonitoringIfNeeded() {
        // The client is created only here, after the settings check has passed.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(self);
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(self, location -> {
                    if (location != null) {
                        LogInstrumentation.d(LOG_TAG, "Last known location: " + location.getLatitude() + " " + location.getLongitude());
                        // If onNewLocation returns true for the cached fix, no updates are
                        // requested. A false result, a null location or a failure all start
                        // periodic updates.
                        if (!viewModel.onNewLocation(location)) {
                            startLocationUpdatesMonitor();
                        }
                    } else {
                        startLocationUpdatesMonitor();
                    }
                }).addOnFailureListener(self, e -> {
            LogInstrumentation.e(LOG_TAG, e.getMessage(), e);
            startLocationUpdatesMonitor();
        });
    }

    /**
     * Only reached through the chain that began with an ACCESS_FINE_LOCATION grant in
     * requestPermissionAndStartGeoMonitoring.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdatesMonitor() {
        // Fixes arrive on the main looper, so onNewLocation runs on the UI thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    private void stopLocationUpdatesMonitor() {
        // Both fields stay null if the settings check never succeeded or permission was denied; in
        // that case there is nothing to remove.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
                    .addOnSuccessListener(aVoid -> LogInstrumentation.d(LOG_TAG, "Successfully removed location updates monitor"))
                    .addOnFailureListener(e -> LogInstrumentation.d(LOG_TAG, e.getMessage(), e));
        }
    }

    private void setUpGeofenceMonitoring() {
        initGeofenceList();
        geofencingClient = LocationServices.getGeofencingClient(self);
        // Removing first and then adding through the same PendingIntent makes the current school's
        // geofence replace any fence that an earlier pass registered.
        geofencingClient.removeGeofences(geofencePendingIntent());
        geofencingClient.addGeofences(geofencingRequest(), geofencePendingIntent());
    }

    private void initGeofenceList() {
        // requireNonNull throws NullPointerException when no user is stored. The school's id,
        // coordinates and geo_distance are unboxed without checks and become the request id,
        // center and radius in meters.
        School school = Objects.requireNonNull(UserDataStorage.getUser()).getCurrent_school();
        geofenceList = new ArrayList<>();
        // One geofence that reports entry only, which matches the enter check in
        // GeofenceBroadcastReceiver.
        geofenceList.add(new Geofence
                .Builder()
                .setRequestId(school.getId())
                .setCircularRegion(school.getLatitude().floatValue(), school.getLongitude().floatValue(), school.getGeo_distance().floatValue())
                .setExpirationDuration(GEOFENCE_EXPIRATION_MILLIS)
                .setNotificationResponsiveness(GEOFENCE_NOTIFICATION_RESPONSIVENESS_MILLIS)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build());
    }

    private PendingIntent geofencePendingIntent() {
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(this, GeofenceBroadcastReceiver.class);
        // An explicit intent to GeofenceBroadcastReceiver with request code 0 and the flags from
        // PendingIntentHelper.defaultFlags(true).
        return geofencePendingIntent = PendingIntent.getBroadcast(self, 0, intent, PendingIntentHelper.defaultFlags(true));
    }

    private GeofencingRequest geofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // INITIAL_TRIGGER_ENTER fires an entry event right away if the device is already inside
        // the fence when it is added.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(geofenceList);
        return builder.build();
    }

    private void startAppPermissionsPage(boolean isCameraPermission) {
        Intent intent = new Intent();
        // Opens this app's page in system settings; the request code decides which permission is
        // asked again when the user comes back.
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, isCameraPermission ? REQUEST_CAMERA_PERMISSIONS : REQUEST_GEO_PERMISSIONS);
    }

}

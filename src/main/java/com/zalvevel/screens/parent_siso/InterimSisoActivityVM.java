/*
 * Works out which check-in methods the screen offers from the stored user flags: PIN alone, or PIN
 * with QR, geolocation or both. It also exposes camera and location availability as LiveData. The
 * constructor sets the initial states once, and the hosting screen then reports permission results
 * and location fixes through the package-level callbacks. A fix within the current school's
 * allowed distance is stored in geoData and sets the geo status to REACHED. lastReachedGeodata
 * later returns that fix, or else the school's own configured point.
 */
package com.zalvevel.screens.parent_siso;

import android.app.Application;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.models.GeoData;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.Objects;

public class InterimSisoActivityVM extends BaseViewModel {

    private final static String LOG_TAG = InterimSisoActivityVM.class.getCanonicalName();

    /**
     * Combination of check-in methods on offer; PIN is part of every value.
     */
    enum LaunchType {
        PIN_ONLY, PIN_QR, PIN_GEO, PIN_QR_GEO
    }

    enum CameraStatus {
        AVAILABLE, NOT_AVAILABLE
    }

    enum GeoLocationStatus {
        NOT_REACHED, REACHED, SERVICE_NOT_AVAILABLE
    }

    private final MutableLiveData<LaunchType> launchType = new MutableLiveData<>();
    private final MutableLiveData<CameraStatus> cameraStatus = new MutableLiveData<>();
    private final MutableLiveData<GeoLocationStatus> geoLocationStatus = new MutableLiveData<>();

    /**
     * Position and distance of the latest fix that reached the school; null until onNewLocation
     * succeeds.
     */
    private GeoData geoData;

    public InterimSisoActivityVM(@NonNull Application application) {
        super(application);
        init();
    }

    public MutableLiveData<LaunchType> getLaunchType() {
        return launchType;
    }

    public MutableLiveData<CameraStatus> getCameraStatus() {
        return cameraStatus;
    }

    public MutableLiveData<GeoLocationStatus> getGeoLocationStatus() {
        return geoLocationStatus;
    }

    /**
     * Camera starts as AVAILABLE and geo as NOT_REACHED; the launch type follows the two flags,
     * e.g. geo allowed and QR disabled gives PIN_GEO, neither gives PIN_ONLY.
     */
    private void init() {
        cameraStatus.setValue(CameraStatus.AVAILABLE);
        geoLocationStatus.setValue(GeoLocationStatus.NOT_REACHED);

        if (!UserDataStorage.canUseGeoSiso() && !UserDataStorage.isQrSisoEnabled()) {
            launchType.setValue(LaunchType.PIN_ONLY);
        } else {
            if (!UserDataStorage.canUseGeoSiso() && UserDataStorage.isQrSisoEnabled()) {
                launchType.setValue(LaunchType.PIN_QR);
            }
            else if (UserDataStorage.canUseGeoSiso() && !UserDataStorage.isQrSisoEnabled()) {
                launchType.setValue(LaunchType.PIN_GEO);
            }
            else {
                launchType.setValue(LaunchType.PIN_QR_GEO);
            }
        }
    }

    String userPin() {
        final User user = UserDataStorage.getUser();
        // Returns an empty string rather than null when no user or carer is stored.
        return (user != null && user.getCarer() != null) ? user.getCarer().getPin() : "";
    }

    void onCameraPermissionGranted() {
        cameraStatus.setValue(CameraStatus.AVAILABLE);
    }

    void onCameraPermissionDenied() {
        cameraStatus.setValue(CameraStatus.NOT_AVAILABLE);
    }

    void onGeoPermissionDenied() {
        geoLocationStatus.setValue(GeoLocationStatus.SERVICE_NOT_AVAILABLE);
    }

    boolean onNewLocation(Location newLocation) {
        // A new fix shows that location updates arrive, so a SERVICE_NOT_AVAILABLE status left by
        // a permission denial drops back to NOT_REACHED before the distance check.
        if (geoLocationStatus.getValue() != null && geoLocationStatus.getValue() == GeoLocationStatus.SERVICE_NOT_AVAILABLE) {
            geoLocationStatus.setValue(GeoLocationStatus.NOT_REACHED);
        }

        // Objects.requireNonNull throws NullPointerException if no user is stored.
        final School school = Objects.requireNonNull(UserDataStorage.getUser()).getCurrent_school();
        final Float schoolLatitude = school.getLatitude();
        final Float schoolLongitude = school.getLongitude();
        final Float schoolGeoDistance = school.getGeo_distance();

        float[] result = new float[1];
        // distanceBetween writes the distance in metres into result[0]; with a geo_distance of
        // 150, a fix 120 m away counts as reached, while one 200 m away returns false and leaves
        // the status unchanged.
        Location.distanceBetween(schoolLatitude, schoolLongitude, newLocation.getLatitude(), newLocation.getLongitude(), result);

        if (result[0] <= schoolGeoDistance) {
            LogInstrumentation.d(LOG_TAG, "School location reached");
            saveReachedGeoData(newLocation, result[0]);
            geoLocationStatus.setValue(GeoLocationStatus.REACHED);
            return true;
        }
        return false;
    }

    private void saveReachedGeoData(Location location, Float geo_distance) {
        geoData = new GeoData((float) location.getLatitude(), (float) location.getLongitude(), geo_distance);
    }

    GeoData lastReachedGeodata() {
        // A fix that actually reached the school takes precedence over the school's configured
        // coordinates.
        if (geoData != null) {
            return geoData;
        }

        // Without a reached fix, falls back to the school's stored coordinates and radius when
        // they exist; otherwise the result is null.
        if (UserDataStorage.isSchoolHasGeoData()) {
            final School school = Objects.requireNonNull(UserDataStorage.getUser()).getCurrent_school();

            return new GeoData(
                    school.getLatitude(),
                    school.getLongitude(),
                    school.getGeo_distance()
            );
        }
        return null;
    }
}

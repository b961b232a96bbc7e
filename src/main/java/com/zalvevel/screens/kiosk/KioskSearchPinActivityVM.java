/*
 * Produces the QR code image shown on the kiosk search screen and keeps it fresh. On construction
 * it reads the stored school settings. If either of the two QR settings flags is on, it requests a
 * code once and then starts a two-hour interval that requests a new one on every tick. Each
 * response's Base64 image data is decoded into a Bitmap and published through qrCodeBitmap for the
 * screen to observe. Both kinds of subscription go into the disposables container inherited from
 * BaseViewModel.
 */
package com.zalvevel.screens.kiosk;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.QrCodesApi;
import com.zalvevel.network.models.SchoolSettings;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class KioskSearchPinActivityVM extends BaseViewModel {

    /**
     * Serves as both the initial delay and the period of the interval, so the first refresh comes
     * two hours after construction rather than immediately.
     */
    private static final int QR_CODE_REFRESH_RATE_HOURS = 2;

    /**
     * Stays without a value when the settings turn QR display off, because nothing is fetched in
     * that case.
     */
    private MutableLiveData<Bitmap> qrCodeBitmap = new MutableLiveData<>();

    public MutableLiveData<Bitmap> getQrCodeBitmap() {
        return qrCodeBitmap;
    }

    public KioskSearchPinActivityVM(Application application) {
        super(application);
        init();
    }

    private void init() {
        if(shouldShowQrCode()) {
            fetchQrCode();
            startExitCountDown();
        }
    }

    private void fetchQrCode() {
        disposables.add(QrCodesApi.Creator.generateQrCode()
                .subscribe(qrCodeHolder -> {

                    // The image arrives as Base64 text inside the response, so it is turned back
                    // into raw bytes with DEFAULT flags before BitmapFactory decodes it.
                    byte[] decodedString = Base64.decode(qrCodeHolder.getCode().getData(), Base64.DEFAULT);
                    Bitmap qrCode = BitmapFactoryInstrumentation.decodeByteArray(decodedString, 0, decodedString.length);

                    // LiveData.setValue must run on the main thread, so this relies on
                    // generateQrCode delivering its result there.
                    qrCodeBitmap.setValue(qrCode);

                }, ErrorsHandler.onError(getApplication())));
    }

    // returns 'true' if QR code should show on kiosk screen (depends on current school settings)
    // returns 'false' otherwise
    static boolean shouldShowQrCode() {
        SchoolSettings settings = UserDataStorage.getSchoolSettings();
        // Missing settings (null) count as QR display being off.
        return settings != null && (settings.getQr_siso_enabled() || settings.getTeacher_qr_siso_enabled());
    }

    // start countdown timer (each 2 hours) and generate new QrCode every time this timer ends
    void startExitCountDown() {
        // Ticks are produced on the computation scheduler and moved to the main thread, so each
        // fetchQrCode call starts from the main thread like the first one.
        disposables.add(
                Observable
                .interval(QR_CODE_REFRESH_RATE_HOURS, QR_CODE_REFRESH_RATE_HOURS, TimeUnit.HOURS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    fetchQrCode();
                }));
    }
}

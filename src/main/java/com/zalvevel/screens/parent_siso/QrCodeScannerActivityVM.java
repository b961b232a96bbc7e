/*
 * Picks, from a list of scanned QR codes, the first one whose display value contains QR_STARTING,
 * and publishes it once through a SingleLiveEvent that QrCodeScannerActivity observes.
 */
package com.zalvevel.screens.parent_siso;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.utils.CollectionsHelper;

import java.util.List;

public class QrCodeScannerActivityVM extends BaseViewModel {

    private final static String QR_STARTING = "KLP";

    private SingleLiveEvent<String> scannedQrCode = new SingleLiveEvent<>();

    public QrCodeScannerActivityVM(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<String> getScannedQrCode() {
        return scannedQrCode;
    }

    /**
     * Codes are checked in list order; the loop stops at the first match, so later matches in the
     * same frame are ignored.
     */
    void onQrCodes(List<Barcode> barcodes) {
        if (!CollectionsHelper.isEmpty(barcodes)) {
            for (Barcode barcode : barcodes) {
                if (isValidQrCode(barcode.getDisplayValue())) {
                    scannedQrCode.setValue(barcode.getDisplayValue());
                    break;
                }
            }
        }
    }

    private boolean isValidQrCode(String qrCode) {
        // Uses contains, not startsWith, so the marker may appear anywhere in the value, not only
        // at its beginning; null or empty values fail.
        return !TextUtils.isEmpty(qrCode) && qrCode.contains(QR_STARTING);
    }
}

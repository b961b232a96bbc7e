/*
 * Passes camera frames to an ML Kit scanner restricted to QR codes and hands any non-empty result
 * list to the listener. Recognition is asynchronous, so each frame is closed only in the success
 * or failure callback, or at once when it carries no image. Closing the ImageProxy is what lets
 * CameraX deliver the next frame, so every path must close it exactly once.
 */
package com.zalvevel.screens.parent_siso;

import android.annotation.SuppressLint;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.zalvevel.utils.CollectionsHelper;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.List;

public class QrCodeAnalyzer implements ImageAnalysis.Analyzer {

    public interface Listener {
        void onSuccess(List<Barcode> qrCodes);
    }

    private final BarcodeScanner barcodeScanner;
    private final Listener listener;

    QrCodeAnalyzer(Listener listener) {
        this.listener = listener;

        final BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build();

        barcodeScanner = BarcodeScanning.getClient(options);
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        Image image = imageProxy.getImage();

        if (image == null) {
            imageProxy.close();
            return;
        }

        // Passing the frame's rotation lets the scanner read codes whatever the device
        // orientation.
        InputImage inputImage = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());

        barcodeScanner.process(inputImage)
                .addOnSuccessListener(barcodes -> {
                    // Empty results and a null listener are skipped, but the frame is still closed
                    // below.
                    if (listener != null && !CollectionsHelper.isEmpty(barcodes)) {
                        listener.onSuccess(barcodes);
                    }
                    imageProxy.close();
                })
                .addOnFailureListener(e -> {
                    // A failure is only logged; the next frame simply tries again.
                    LogInstrumentation.e(QrCodeAnalyzer.class.getCanonicalName(), e.getMessage(), e);
                    imageProxy.close();
                });
    }
}

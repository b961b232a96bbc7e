/*
 * Turns the outcome of a file download into a status report for the sink. Success logs the file
 * name and reports null. Failure maps the exception's 1-based status to a zzce error code and
 * builds a message from the status name, an optional HTTP code and an optional detail text. It
 * adds the cause when there is one and reports the built error.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.File;

public final class zzbtd {
    private final zzbux zza;

    public zzbtd(zzbux downloadStatusSink) {
        this.zza = downloadStatusSink;
    }

    public final void zza(File file, long fileSize) {
        LogInstrumentation.d("DownloadCompleteHandler", String.format("Downloaded file %s", file.getName()));
        // A null status tells the sink the download succeeded.
        this.zza.zzc(null);
    }

    public final void zzb(File file, zzzl downloadException) {
        Throwable cause = downloadException.zzd();
        LogInstrumentation.d("DownloadCompleteHandler", String.format("Failed to download file %s due to %s", file.getName(), zzzk.zza(downloadException.zze())), cause);
        zzcd errorBuilder = zzcg.zza();
        int status = downloadException.zze();
        // Status is 1-based and 0 is not valid; throw null raises a NullPointerException.
        if (status == 0) {
            throw null;
        }
        // Shifts the status to 0-based, so status 4 becomes case 3 and maps to
        // ANDROID_DOWNLOADER_HTTP_ERROR; any status above 11 throws.
        switch (status - 1) {
            case 0:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_UNKNOWN);
                break;
            case 1:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_CANCELED);
                break;
            case 2:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_INVALID_REQUEST);
                break;
            case 3:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_HTTP_ERROR);
                break;
            case 4:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_REQUEST_ERROR);
                break;
            case 5:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_RESPONSE_OPEN_ERROR);
                break;
            case 6:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_RESPONSE_CLOSE_ERROR);
                break;
            case 7:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_NETWORK_IO_ERROR);
                break;
            case 8:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_DISK_IO_ERROR);
                break;
            case 9:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_FILE_SYSTEM_ERROR);
                break;
            case 10:
                errorBuilder.zzb(zzce.ANDROID_DOWNLOADER_UNKNOWN_IO_ERROR);
                break;
            default:
                throw new RuntimeException(null, null);
        }
        int errorCode = downloadException.zze();
        String errorName = zzzk.zza(errorCode);
        if (errorCode == 0) {
            throw null;
        }
        String message = errorName;
        // A negative HTTP code means there is none; a code of 404 adds " HttpCode: 404;" after the
        // status name.
        if (downloadException.zza() >= 0) {
            message = String.valueOf(errorName).concat(String.valueOf(new StringBuilder(36).append(" HttpCode: ").append(downloadException.zza()).append(";")));
        }
        // The detail text is added as " Message: <text>;" after anything added before it.
        if (downloadException.zzc() != null) {
            message = String.valueOf(message).concat(String.valueOf(new StringBuilder(downloadException.zzc().length() + 11).append(" Message: ").append(downloadException.zzc()).append(";").toString()));
        }
        errorBuilder.zzc(message);
        if (cause != null) {
            errorBuilder.zza(cause);
        }
        this.zza.zzd(errorBuilder.zze());
    }
}

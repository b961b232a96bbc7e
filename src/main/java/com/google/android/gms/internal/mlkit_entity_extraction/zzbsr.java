/*
 * Builds analytics events for one ML Kit library and sends them through the event logger. The
 * constructor records the app package and version. It starts background lookups of the library
 * version and the SDK instance id, and reads a remote module version when the library name is in
 * the static map. zzd fills a zzbsb builder on a worker thread and passes the event to zze. zzc
 * supplies the current library version, and zze also limits how often each context is logged.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;
import com.google.mlkit.nl.entityextraction.internal.zzm;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class zzbsr {
    /**
     * System language tags, computed on the first call to zzf and reused after that.
     */
    private static zzamg zza;
    private static final zzamj zzb;
    private final String zzd;
    private final zzbsk zze;
    private final Task zzh;
    private final Task zzg;
    private final SharedPrefManager zzf;
    private final String zzi;
    private final String zzc;
    private final int zzj;
    private final Map zzk = new HashMap();

    static {
        // Maps a single library name to a module id; any other library gets -1 as its remote
        // version.
        zzb = zzamj.zzf("optional-module-barcode", "com.google.android.gms.vision.barcode");
    }

    public zzbsr(Context context, SharedPrefManager sharedPrefManager, zzbsk eventLogger, String libraryName) {
        new HashMap();
        this.zzc = context.getPackageName();
        this.zzd = CommonUtils.getAppVersion(context);
        this.zzf = sharedPrefManager;
        this.zze = eventLogger;
        zzbvf.zza();
        this.zzi = libraryName;
        // The result may not be ready yet, so zzg falls back to a direct lookup on the calling
        // thread.
        this.zzg = MLTaskExecutor.getInstance().scheduleCallable(() -> LibraryVersion.getInstance().getVersion(this.zzi));
        this.zzh = MLTaskExecutor.getInstance().scheduleCallable(sharedPrefManager::getMlSdkInstanceId);
        zzamj moduleNames = zzb;
        this.zzj = moduleNames.containsKey(libraryName) ? DynamiteModule.getRemoteVersion(context, (String) moduleNames.get(libraryName)) : -1;
    }

    private final String zzg() {
        // isSuccessful is false both while the task is still running and after it fails, and
        // either case takes the direct lookup.
        if (!this.zzg.isSuccessful()) {
            return LibraryVersion.getInstance().getVersion(this.zzi);
        }
        return (String) this.zzg.getResult();
    }

    private static synchronized zzamg zzf() {
        synchronized (zzbsr.class) {
            zzamg languages = zza;
            if (languages != null) {
                return languages;
            }
            // Uses the system configuration and caches the result, so later locale changes are not
            // picked up.
            LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            zzamc languagesBuilder = new zzamc();
            for (int i = 0; i < locales.size(); i++) {
                languagesBuilder.zzf(CommonUtils.languageTagFromLocale(locales.get(i)));
            }
            zzamg result = languagesBuilder.zzi();
            zza = result;
            return result;
        }
    }

    public final void zzd(final zzbsu logEvent, final zzbsa logContext, final String libraryVersion) {
        // The whole event is built and sent on the worker thread, so the caller returns at once.
        MLTaskExecutor.workerThreadExecutor().execute(() -> {
            logEvent.zzd(logContext);
            String eventName = logEvent.zza();
            zzbsb builder = new zzbsb();
            builder.zzb(this.zzc);
            builder.zzc(this.zzd);
            builder.zzf(zzf());
            builder.zze(true);
            builder.zzj(eventName);
            builder.zzh(libraryVersion);
            // Uses the prefetched instance id when it is ready, otherwise reads it from the shared
            // preferences.
            builder.zzg((String) (this.zzh.isSuccessful() ? this.zzh.getResult() : this.zzf.getMlSdkInstanceId()));
            builder.zzd(10);
            builder.zzi(this.zzj);
            logEvent.zze(builder);
            this.zze.zza(logEvent);
        });
    }

    public final void zzc(zzbsu logEvent, zzbsa logContext) {
        zzd(logEvent, logContext, zzg());
    }

    // Logs at most once every 30 seconds per context.
    public final void zze(zzm extractionRequest, zzbsa logContext) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Map map = this.zzk;
        // Logging at t=100000 ms stores 100000; a call at t=125000 (difference 25000) is skipped;
        // a call at t=130001 logs. A difference of exactly 30000 is skipped, and only logged calls
        // update the stored time.
        if (map.get(logContext) == null || elapsedRealtime - ((Long) map.get(logContext)).longValue() > TimeUnit.SECONDS.toMillis(30) + 0) {
            map.put(logContext, Long.valueOf(elapsedRealtime));
            zzd(extractionRequest.zza(), logContext, zzg());
        }
    }
}

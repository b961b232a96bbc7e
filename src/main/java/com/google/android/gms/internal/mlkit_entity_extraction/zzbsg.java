/*
 * Holds one loaded entity-extraction model behind a lock and hands it out as leases. The static
 * zzc resolves the file group through the downloader, blocks until it arrives, loads a model from
 * it with the stored options and swaps it in through zzd. zza hands a zzbse built on this
 * provider, together with the caller's executor, to zzaxi.zzn. zzb takes the lock and returns a
 * lease that carries the current model, the changed flag and the unlock. The lock stays held until
 * that lease releases it. close passes null to zzd, which marks the provider closed so that any
 * later model is closed at once.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.gms.tasks.Tasks;
import com.google.knowledge.cerebra.sense.textclassifier.tclib.zzap;
import com.google.knowledge.cerebra.sense.textclassifier.tclib.zzaq;
import com.google.knowledge.cerebra.sense.textclassifier.tclib.zzar;
import com.google.knowledge.cerebra.sense.textclassifier.tclib.zzas;
import com.google.knowledge.cerebra.sense.textclassifier.tclib.zzo;
import com.google.mlkit.nl.entityextraction.EntityExtractionRemoteModel;
import com.google.mlkit.nl.entityextraction.internal.downloading.zzc;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class zzbsg implements zzas {
    private final zzc zza;
    private final String zzc;
    private final zzaao zzb;
    /**
     * Guards zzd, zzf and zze across zzd and zzb.
     */
    private final Lock zzg = new ReentrantLock();
    private zzo zzd;
    /**
     * zzf becomes true only through a null model, which close passes in, and never goes back to
     * false.
     */
    private boolean zzf;
    /**
     * zze is true until the first lease and after every zzd call, whether or not the model was
     * kept.
     */
    private boolean zze;

    public zzbsg(zzc downloader, zzaao modelOptions, boolean useExternalMlFiles, String fileGroupName) {
        this.zze = true;
        this.zza = downloader;
        this.zzb = modelOptions;
        this.zzc = fileGroupName;
    }

    // Once closed, any model handed in is closed right away instead of being kept.
    private final void zzd(zzo model) {
        zzo previousModel;
        this.zzg.lock();
        try {
            if (this.zzf) {
                previousModel = model;
            } else {
                previousModel = this.zzd;
                this.zzd = model;
            }
            // A null model both clears the slot and closes the provider, so the old model is
            // closed and later loads take the first branch.
            if (model == null) {
                this.zzf = true;
            }
        } finally {
            this.zze = true;
            this.zzg.unlock();
        }
        // Runs after unlock, so closing a model never happens while the lock is held.
        if (previousModel != null) {
            try {
                previousModel.close();
            } catch (IOException e) {
                LogInstrumentation.e("CoreMddModelProvider", "Failed to close the MDD model: ", e);
            }
        }
    }

    @Override
    public final void close() {
        zzd(null);
    }

    @Override
    public final zzaxt zza(final Executor executor) {
        return zzaxi.zzn(new zzbse(this), executor);
    }

    public static Void zzc(zzbsg coreMddModelProvider) throws zzaq {
        zzo model;
        EntityExtractionRemoteModel remoteModel = new EntityExtractionRemoteModel.Builder(coreMddModelProvider.zzc).build();
        try {
            // Tasks.await blocks this thread until the download task finishes, so zzc must not run
            // on the main thread.
            zzo loadedModel = zzap.zza.zza((zzah) Tasks.await(coreMddModelProvider.zza.zze(remoteModel)), coreMddModelProvider.zzb, false);
            model = loadedModel;
        } catch (IOException | ExecutionException | InterruptedException e) {
            String str = coreMddModelProvider.zzc;
            StringBuilder sb = new StringBuilder();
            sb.append("Failed to read MDD models, file group: ");
            sb.append(str);
            throw new zzaq(sb.toString(), e);
        }
        coreMddModelProvider.zzd(model);
        return null;
    }

    // The lock stays held until the returned lease releases it.
    @Override
    public final zzar zzb() {
        this.zzg.lock();
        // Only the first lease after a change sees zze true, because it is cleared while the lock
        // is still held.
        zzar lease = zzar.zzd(this.zze, this.zzd, this.zzg::unlock);
        this.zze = false;
        return lease;
    }
}

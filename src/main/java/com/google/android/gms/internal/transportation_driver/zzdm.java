/*
 * Abstract value with ten read-only getters and a static factory for its builder.
 */
package com.google.android.gms.internal.transportation_driver;

public abstract class zzdm {
    /**
     * Returns a zzdh on which all ten setters have already been called: the time is set to
     * zzatr.zza, every number to zero and the flag to false. Callers then override only the values
     * they need before calling zzk().
     */
    public static zzdl zzk() {
        final zzdh builder = new zzdh();
        builder.zza(zzatr.zza);
        builder.zzb(0.0f);
        builder.zzc(0.0f);
        builder.zzd(0.0f);
        builder.zze(0.0f);
        builder.zzf(0);
        builder.zzg(0.0f);
        builder.zzh(0);
        builder.zzi(0);
        builder.zzj(false);
        return builder;
    }

    public abstract zzasx zza();

    public abstract float zzb();

    public abstract float zzc();

    public abstract float zzd();

    public abstract float zze();

    public abstract int zzf();

    public abstract float zzg();

    public abstract int zzh();

    public abstract int zzi();

    public abstract boolean zzj();
}

/*
 * Declares a chained builder for zzdm: each of its ten setters takes one value and returns the
 * builder, and zzk() produces the finished zzdm.
 */
package com.google.android.gms.internal.transportation_driver;

public abstract class zzdl {

    public abstract zzdm zzk();

    public abstract zzdl zza(zzasx timestamp);

    public abstract zzdl zzb(float latLngAccuracyMeters);

    public abstract zzdl zzc(float heading);

    public abstract zzdl zzd(float headingAccuracy);

    public abstract zzdl zze(float altitudeMeters);

    public abstract zzdl zzf(int priority);

    public abstract zzdl zzg(float speed);

    public abstract zzdl zzh(int numUpdates);

    public abstract zzdl zzi(int maxAgeSeconds);

    public abstract zzdl zzj(boolean isEnabled);
}

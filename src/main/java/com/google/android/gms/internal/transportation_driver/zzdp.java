/*
 * Declares a chained builder for zzdq: one setter for each value zzdk stores, each returning the
 * builder, and zzB() to produce the result. Setter letters follow zzdk's field letters, not its
 * getter letters, and no setter exists for the server time.
 */
package com.google.android.gms.internal.transportation_driver;

import androidx.annotation.Nullable;

public abstract class zzdp {
    public abstract zzdp zzA(final double supplementalLocationAccuracy);

    public abstract zzdp zzz(@Nullable final zzdn supplementalLocationSensor);

    public abstract zzdq zzB();

    public abstract zzdp zzw(@Nullable final zzde additionalLocationSignals);

    public abstract zzdp zze(final double altitudeMeters);

    public abstract zzdp zzf(final double altitudeAccuracyMeters);

    public abstract zzdp zzv(final int flpHeadingDegrees);

    public abstract zzdp zzu(final double flpLatLngAccuracyMeters);

    public abstract zzdp zzs(@Nullable final zzaxi flpLocation);

    public abstract zzdp zzt(@Nullable final zzasx flpUpdateTime);

    public abstract zzdp zzc(final int heading);

    public abstract zzdp zzd(final double headingAccuracyDegrees);

    /**
     * zzl sets the GPS-enabled flag, which zzdq reads back through zzm(); likewise zzk sets the
     * road-snapped flag, which is read back through zzl().
     */
    public abstract zzdp zzl(final boolean isGpsSensorEnabled);

    public abstract zzdp zzk(final boolean isRoadSnapped);

    public abstract zzdp zzb(final double latLngAccuracyMeters);

    /**
     * Reference setters accept null, and zzdk handles null as an ordinary value in equals,
     * hashCode and toString.
     */
    public abstract zzdp zza(@Nullable final zzaxi location);

    /**
     * The sensor set here is read back through zzk(), not zzj(), which zzdk answers with null.
     */
    public abstract zzdp zzj(@Nullable final zzdn locationSensor);

    public abstract zzdp zzn(final int numStaleUpdates);

    public abstract zzdp zzq(@Nullable final zzdn rawLocationSensor);

    public abstract zzdp zzr(final double rawLocationAccuracy);

    public abstract zzdp zzo(@Nullable final zzaxi rawLocation);

    public abstract zzdp zzp(@Nullable final zzasx rawLocationTime);

    public abstract zzdp zzg(final double speedMetersPerSecond);

    public abstract zzdp zzh(final double speedAccuracyMetersPerSecond);

    public abstract zzdp zzx(@Nullable final zzaxi supplementalLocation);

    public abstract zzdp zzy(@Nullable final zzasx supplementalLocationTime);

    public abstract zzdp zzm(final int timeSinceUpdateSeconds);

    public abstract zzdp zzi(@Nullable final zzasx updateTime);
}

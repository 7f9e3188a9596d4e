/*
 * Holds one immutable vehicle location snapshot: a primary fix with accuracy, heading, altitude,
 * speed, update time, sensor and staleness counters, plus optional raw, fused and supplemental
 * fixes and extra signals. The constructor stores each argument in a final field, and the zzdq
 * getters hand them back. From zzj() on, each getter's letter is one ahead of its field's letter,
 * and zzj() itself always returns null. equals, hashCode and toString walk the values in the same
 * order, treat the missing server time as null, and compare doubles by bit pattern. zzC() wraps
 * the instance in a zzdj builder typed as zzdp.
 */
package com.google.android.gms.internal.transportation_driver;

import androidx.annotation.Nullable;

final class zzdk extends zzdq {
    /**
     * Doubles such as this altitude are stored unchecked, so NaN or negative values pass straight
     * through and are later compared by bit pattern.
     */
    private final double zze;
    private final double zzf;
    /**
     * Additional location signals, returned by zzx(); null is allowed and hashes as 0.
     */
    private final @Nullable zzde zzw;
    private final double zzu;
    /**
     * Fused heading in whole degrees, returned by zzw(); no range is enforced.
     */
    private final int zzv;
    /**
     * Field zzl holds the GPS-enabled flag and is returned by zzm(), while field zzk holds the
     * road-snapped flag and is returned by zzl(), so field and getter letters must not be mixed up
     * when editing.
     */
    private final boolean zzl;
    /**
     * Seconds since the last update, returned by zzn().
     */
    private final int zzm;
    private final boolean zzk;
    /**
     * Count of stale updates, returned by zzo().
     */
    private final int zzn;
    private final double zzr;
    /**
     * Sensor of the primary fix, returned by zzk(), not by zzj(), which answers null.
     */
    private final @Nullable zzdn zzj;
    private final double zzb;
    private final @Nullable zzdn zzz;
    private final @Nullable zzdn zzq;
    private final int zzc;
    private final double zzd;
    private final double zzg;
    private final double zzh;
    private final double zzA;
    private final @Nullable zzasx zzi;
    private final @Nullable zzasx zzy;
    private final @Nullable zzasx zzp;
    private final @Nullable zzasx zzt;
    /**
     * Primary location, returned by zza(); it may be null and is the first value equals and
     * hashCode look at.
     */
    private final @Nullable zzaxi zza;
    private final @Nullable zzaxi zzx;
    private final @Nullable zzaxi zzo;
    private final @Nullable zzaxi zzs;

    // serverTime and the trailing array are accepted but not stored
    zzdk(zzaxi location, double latLngAccuracy, int heading, double headingAccuracy,
         double altitude, double altitudeAccuracy, double speed, double speedAccuracy, zzasx updateTime,
         zzasx serverTime, zzdn locationSensor, boolean isRoadSnapped,
         boolean isGpsSensorEnabled, int timeSinceUpdateSeconds, int numStaleUpdates, zzaxi rawLocation,
         zzasx rawLocationTime, zzdn rawLocationSensor, double rawLocationAccuracy,
         zzaxi flpLocation, zzasx flpUpdateTime, double flpLatLngAccuracyMeters,
         int flpHeadingDegrees, zzde additionalLocationSignals, zzaxi supplementalLocation,
         zzasx supplementalLocationTime, zzdn supplementalLocationSensor,
         double supplementalLocationAccuracy, byte[] bytes) {
        // Assigns each argument directly with no null or range checks, so a null reference or any
        // double, including NaN, is kept as given and takes part in equals and hashCode.
        this.zza = location;
        this.zzb = latLngAccuracy;
        this.zzc = heading;
        this.zzd = headingAccuracy;
        this.zze = altitude;
        this.zzf = altitudeAccuracy;
        this.zzg = speed;
        this.zzh = speedAccuracy;
        this.zzi = updateTime;
        this.zzj = locationSensor;
        this.zzk = isRoadSnapped;
        this.zzl = isGpsSensorEnabled;
        this.zzm = timeSinceUpdateSeconds;
        this.zzn = numStaleUpdates;
        this.zzo = rawLocation;
        this.zzp = rawLocationTime;
        this.zzq = rawLocationSensor;
        this.zzr = rawLocationAccuracy;
        this.zzs = flpLocation;
        this.zzt = flpUpdateTime;
        this.zzu = flpLatLngAccuracyMeters;
        this.zzv = flpHeadingDegrees;
        this.zzw = additionalLocationSignals;
        this.zzx = supplementalLocation;
        this.zzy = supplementalLocationTime;
        this.zzz = supplementalLocationSensor;
        this.zzA = supplementalLocationAccuracy;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity short-cut that skips the field walk.
        if (o == this) {
            return true;
        }
        // Any zzdq qualifies, not only zzdk, because the other side is read only through its
        // getters; null fails instanceof and reaches the final false.
        if (o instanceof zzdq) {
            zzdq that = (zzdq) o;
            @Nullable zzaxi thatLocation = that.zza();
            // Reference values use a null-safe check: two nulls match, otherwise this side's
            // equals decides.
            if (zza == null ? thatLocation == null : zza.equals(thatLocation)) {
                // Comparing doubleToLongBits instead of using == makes NaN equal to NaN and 0.0
                // differ from -0.0, the same view hashCode takes, so equal objects hash alike.
                if (Double.doubleToLongBits(zzb) == Double.doubleToLongBits(that.zzb())) {
                    if (zzc == that.zzc()) {
                        if (Double.doubleToLongBits(zzd) == Double.doubleToLongBits(that.zzd())) {
                            if (Double.doubleToLongBits(zze) == Double.doubleToLongBits(that.zze())) {
                                if (Double.doubleToLongBits(zzf) == Double.doubleToLongBits(that.zzf())) {
                                    if (Double.doubleToLongBits(zzg) == Double.doubleToLongBits(that.zzg())) {
                                        if (Double.doubleToLongBits(zzh) == Double.doubleToLongBits(that.zzh())) {
                                            @Nullable zzasx thatUpdateTime = that.zzi();
                                            if (zzi == null ? thatUpdateTime == null : zzi.equals(thatUpdateTime)) {
                                                // serverTime is not stored; the other side's value is read but not compared
                                                that.zzj();
                                                @Nullable zzdn thatLocationSensor = that.zzk();
                                                if (zzj == null ? thatLocationSensor == null : zzj.equals(thatLocationSensor)) {
                                                    // From here the other side's getter letter is one
                                                    // ahead of this field's letter: field zzk meets
                                                    // that.zzl(), and so on until field zzA meets
                                                    // that.zzB().
                                                    if (zzk == that.zzl()) {
                                                        if (zzl == that.zzm()) {
                                                            if (zzm == that.zzn()) {
                                                                if (zzn == that.zzo()) {
                                                                    @Nullable zzaxi thatRawLocation = that.zzp();
                                                                    if (zzo == null ? thatRawLocation == null : zzo.equals(thatRawLocation)) {
                                                                        @Nullable zzasx thatRawLocationTime = that.zzq();
                                                                        if (zzp == null ? thatRawLocationTime == null : zzp.equals(thatRawLocationTime)) {
                                                                            @Nullable zzdn thatRawLocationSensor = that.zzr();
                                                                            if (zzq == null ? thatRawLocationSensor == null : zzq.equals(thatRawLocationSensor)) {
                                                                                // Raw location accuracy is field zzr here but
                                                                                // that.zzs() on the other side.
                                                                                if (Double.doubleToLongBits(zzr) == Double.doubleToLongBits(that.zzs())) {
                                                                                    @Nullable zzaxi thatFlpLocation = that.zzt();
                                                                                    if (zzs == null ? thatFlpLocation == null : zzs.equals(thatFlpLocation)) {
                                                                                        @Nullable zzasx thatFlpUpdateTime = that.zzu();
                                                                                        if (zzt == null ? thatFlpUpdateTime == null : zzt.equals(thatFlpUpdateTime)) {
                                                                                            if (Double.doubleToLongBits(zzu) == Double.doubleToLongBits(that.zzv())) {
                                                                                                if (zzv == that.zzw()) {
                                                                                                    @Nullable zzde thatAdditionalLocationSignals = that.zzx();
                                                                                                    if (zzw == null ? thatAdditionalLocationSignals == null : zzw.equals(thatAdditionalLocationSignals)) {
                                                                                                        @Nullable zzaxi thatSupplementalLocation = that.zzy();
                                                                                                        if (zzx == null ? thatSupplementalLocation == null : zzx.equals(thatSupplementalLocation)) {
                                                                                                            @Nullable zzasx thatSupplementalLocationTime = that.zzz();
                                                                                                            if (zzy == null ? thatSupplementalLocationTime == null : zzy.equals(thatSupplementalLocationTime)) {
                                                                                                                @Nullable zzdn thatSupplementalLocationSensor = that.zzA();
                                                                                                                if (zzz == null ? thatSupplementalLocationSensor == null : zzz.equals(thatSupplementalLocationSensor)) {
                                                                                                                    if (Double.doubleToLongBits(zzA) == Double.doubleToLongBits(that.zzB())) {
                                                                                                                        // Reached only when every compared value matches;
                                                                                                                        // any mismatch drops through the closing braces to
                                                                                                                        // false.
                                                                                                                        return true;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Null references contribute 0, matching equals, where two nulls count as equal.
        int locationHash = zza == null ? 0 : zza.hashCode();
        // Doubles are taken as raw bits, the same view equals uses, and are folded to an int when
        // mixed in below.
        long latLngAccuracyBits = Double.doubleToLongBits(zzb);
        int heading = this.zzc;
        long headingAccuracyBits = Double.doubleToLongBits(zzd);
        long altitudeBits = Double.doubleToLongBits(zze);
        long altitudeAccuracyBits = Double.doubleToLongBits(zzf);
        long speedBits = Double.doubleToLongBits(zzg);
        long speedAccuracyBits = Double.doubleToLongBits(zzh);
        int updateTimeHash = zzi == null ? 0 : zzi.hashCode();
        // serverTime is always null
        int serverTimeHash = 0;
        int locationSensorHash = zzj == null ? 0 : zzj.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int isRoadSnappedHash = zzk ? 1231 : 1237;
        int isGpsSensorEnabledHash = zzl ? 1231 : 1237;
        int timeSinceUpdate = this.zzm;
        int numStaleUpdates = this.zzn;
        int rawLocationHash = zzo == null ? 0 : zzo.hashCode();
        int rawLocationTimeHash = zzp == null ? 0 : zzp.hashCode();
        int rawLocationSensorHash = zzq == null ? 0 : zzq.hashCode();
        long rawLocationAccuracyBits = Double.doubleToLongBits(zzr);
        int flpLocationHash = zzs == null ? 0 : zzs.hashCode();
        int flpUpdateTimeHash = zzt == null ? 0 : zzt.hashCode();
        long flpLatLngAccuracyMetersBits = Double.doubleToLongBits(zzu);
        int flpHeadingDegrees = this.zzv;
        int additionalLocationSignalsHash = zzw == null ? 0 : zzw.hashCode();
        int supplementalLocationHash = zzx == null ? 0 : zzx.hashCode();
        int supplementalLocationTimeHash = zzy == null ? 0 : zzy.hashCode();
        int supplementalLocationSensorHash = zzz == null ? 0 : zzz.hashCode();
        long supplementalLocationAccuracyBits = Double.doubleToLongBits(zzA);
        // Seeds with the location hash XOR 1000003, then for each later value multiplies by
        // 1000003 and XORs the value in, in the same order equals checks them; int overflow simply
        // wraps.
        int result = locationHash ^ 1000003;
        // A double is folded by XORing its high 32 bits into its low 32 bits: 1.0 has bits
        // 0x3FF0000000000000, so the fold yields 0x3FF00000.
        result = result * 1000003 ^ (int) ((latLngAccuracyBits >>> 32) ^ latLngAccuracyBits);
        // Int values such as the heading are XORed in unchanged.
        result = result * 1000003 ^ heading;
        result = result * 1000003 ^ (int) ((headingAccuracyBits >>> 32) ^ headingAccuracyBits);
        result = result * 1000003 ^ (int) ((altitudeBits >>> 32) ^ altitudeBits);
        result = result * 1000003 ^ (int) ((altitudeAccuracyBits >>> 32) ^ altitudeAccuracyBits);
        result = result * 1000003 ^ (int) ((speedBits >>> 32) ^ speedBits);
        result = result * 1000003 ^ (int) ((speedAccuracyBits >>> 32) ^ speedAccuracyBits);
        result = result * 1000003 ^ updateTimeHash;
        // XORing 0 still leaves the extra multiply, so the server time slot shifts every later
        // value's contribution just as a stored value would.
        result = result * 1000003 ^ serverTimeHash;
        result = result * 1000003 ^ locationSensorHash;
        result = result * 1000003 ^ isRoadSnappedHash;
        result = result * 1000003 ^ isGpsSensorEnabledHash;
        result = result * 1000003 ^ timeSinceUpdate;
        result = result * 1000003 ^ numStaleUpdates;
        result = result * 1000003 ^ rawLocationHash;
        result = result * 1000003 ^ rawLocationTimeHash;
        result = result * 1000003 ^ rawLocationSensorHash;
        result = result * 1000003 ^ (int) ((rawLocationAccuracyBits >>> 32) ^ rawLocationAccuracyBits);
        result = result * 1000003 ^ flpLocationHash;
        result = result * 1000003 ^ flpUpdateTimeHash;
        result = result * 1000003 ^ (int) ((flpLatLngAccuracyMetersBits >>> 32) ^ flpLatLngAccuracyMetersBits);
        result = result * 1000003 ^ flpHeadingDegrees;
        result = result * 1000003 ^ additionalLocationSignalsHash;
        result = result * 1000003 ^ supplementalLocationHash;
        result = result * 1000003 ^ supplementalLocationTimeHash;
        result = result * 1000003 ^ supplementalLocationSensorHash;
        return result * 1000003
                ^ (int) ((supplementalLocationAccuracyBits >>> 32) ^ supplementalLocationAccuracyBits);
    }

    @Override
    public final String toString() {
        @Nullable zzdn supplementalLocationSensor = this.zzz;
        @Nullable zzasx supplementalLocationTime = this.zzy;
        @Nullable zzaxi supplementalLocation = this.zzx;
        @Nullable zzde additionalLocationSignals = this.zzw;
        @Nullable zzasx flpUpdateTime = this.zzt;
        @Nullable zzaxi flpLocation = this.zzs;
        @Nullable zzdn rawLocationSensor = this.zzq;
        @Nullable zzasx rawLocationTime = this.zzp;
        @Nullable zzaxi rawLocation = this.zzo;
        @Nullable zzdn locationSensor = this.zzj;
        @Nullable zzasx updateTime = this.zzi;
        // String.valueOf turns a null reference into the text null, so missing fixes print as null
        // instead of throwing.
        String locationString = String.valueOf(zza);
        String updateTimeString = String.valueOf(updateTime);
        String locationSensorString = String.valueOf(locationSensor);
        String rawLocationString = String.valueOf(rawLocation);
        String rawLocationTimeString = String.valueOf(rawLocationTime);
        String rawLocationSensorString = String.valueOf(rawLocationSensor);
        String flpLocationString = String.valueOf(flpLocation);
        String flpUpdateTimeString = String.valueOf(flpUpdateTime);
        String additionalLocationSignalsString = String.valueOf(additionalLocationSignals);
        String supplementalLocationString = String.valueOf(supplementalLocation);
        String supplementalLocationTimeString = String.valueOf(supplementalLocationTime);
        String supplementalLocationSensorString = String.valueOf(supplementalLocationSensor);
        // Primitive values are appended directly, and StringBuilder prints doubles the way
        // Double.toString does, for example 3.5 or NaN.
        int heading = zzc;
        String isGpsSensorEnabledString = String.valueOf(zzl);
        int timeSinceUpdate = zzm;
        // Capacity is the sum of each value's printed length and each constant, where a constant
        // is the length of the literal text around a value. For example, 42 is the 25 characters
        // of VehicleLocation{location= plus the 17 of , latLngAccuracy=. After the update time, 34
        // covers , serverTime= (13), null (4) and , locationSensor= (17). The server time is
        // printed as the literal null, matching zzj(). The estimate only sizes the buffer, so a
        // wrong constant costs a reallocation, not wrong text.
        return new StringBuilder(locationString.length() + 42 + String.valueOf(zzb).length() + 10 + String.valueOf(heading).length() + 18 + String.valueOf(zzd).length() + 11 + String.valueOf(zze).length() + 19 + String.valueOf(zzf).length() + 8 + String.valueOf(zzg).length() + 16 + String.valueOf(zzh).length() + 13 + updateTimeString.length() + 34 + locationSensorString.length() + 16 + String.valueOf(zzk).length() + 21 + isGpsSensorEnabledString.length() + 18 + String.valueOf(timeSinceUpdate).length() + 18 + String.valueOf(zzn).length() + 14 + rawLocationString.length() + 18 + rawLocationTimeString.length() + 20 + rawLocationSensorString.length() + 22 + String.valueOf(zzr).length() + 14 + flpLocationString.length() + 16 + flpUpdateTimeString.length() + 26 + String.valueOf(zzu).length() + 20 + String.valueOf(zzv).length() + 28 + additionalLocationSignalsString.length() + 23 + supplementalLocationString.length() + 27 + supplementalLocationTimeString.length() + 29 + supplementalLocationSensorString.length() + 31 + String.valueOf(zzA).length() + 1).append("VehicleLocation{location=").append(locationString).append(", latLngAccuracy=").append(zzb).append(", heading=").append(heading).append(", headingAccuracy=").append(zzd).append(", altitude=").append(zze).append(", altitudeAccuracy=").append(zzf).append(", speed=").append(zzg).append(", speedAccuracy=").append(zzh).append(", updateTime=").append(updateTimeString).append(", serverTime=").append("null").append(", locationSensor=").append(locationSensorString).append(", isRoadSnapped=").append(this.zzk).append(", isGpsSensorEnabled=").append(this.zzl).append(", timeSinceUpdate=").append(timeSinceUpdate).append(", numStaleUpdates=").append(this.zzn).append(", rawLocation=").append(rawLocationString).append(", rawLocationTime=").append(rawLocationTimeString).append(", rawLocationSensor=").append(rawLocationSensorString).append(", rawLocationAccuracy=").append(this.zzr).append(", flpLocation=").append(flpLocationString).append(", flpUpdateTime=").append(flpUpdateTimeString).append(", flpLatLngAccuracyMeters=").append(this.zzu).append(", flpHeadingDegrees=").append(this.zzv).append(", additionalLocationSignals=").append(additionalLocationSignalsString).append(", supplementalLocation=").append(supplementalLocationString).append(", supplementalLocationTime=").append(supplementalLocationTimeString).append(", supplementalLocationSensor=").append(supplementalLocationSensorString).append(", supplementalLocationAccuracy=").append(this.zzA).append("}").toString();
    }

    @Override
    public final @Nullable
    zzdn zzA() {
        // Returns the supplemental location sensor from field zzz; zzB() returns the supplemental
        // accuracy from field zzA.
        return this.zzz;
    }

    @Override
    public final double zzB() {
        return this.zzA;
    }

    @Override
    public final zzdp zzC() {
        // Wraps this instance in a new zzdj and returns it as a zzdp, the builder type whose
        // setters and zzB() produce a zzdq.
        return new zzdj(this);
    }

    @Override
    public final @Nullable
    zzaxi zza() {
        // Getters zza() through zzi() return the field of the same letter.
        return this.zza;
    }

    @Override
    public final double zzb() {
        return this.zzb;
    }

    @Override
    public final int zzc() {
        return this.zzc;
    }

    @Override
    public final double zzd() {
        return this.zzd;
    }

    @Override
    public final double zze() {
        return this.zze;
    }

    @Override
    public final double zzf() {
        return this.zzf;
    }

    @Override
    public final double zzg() {
        return this.zzg;
    }

    @Override
    public final double zzh() {
        return this.zzh;
    }

    @Override
    public final @Nullable
    zzasx zzi() {
        return this.zzi;
    }

    // serverTime is never stored
    @Override
    public final @Nullable
    zzasx zzj() {
        // Returning null keeps this getter consistent with toString, which prints null here, and
        // with hashCode, which mixes in 0.
        return null;
    }

    @Override
    public final @Nullable
    zzdn zzk() {
        // Returns field zzj; every getter after zzj() returns the field one letter earlier.
        return this.zzj;
    }

    @Override
    public final boolean zzl() {
        return this.zzk;
    }

    @Override
    public final boolean zzm() {
        return this.zzl;
    }

    @Override
    public final int zzn() {
        return this.zzm;
    }

    @Override
    public final int zzo() {
        return this.zzn;
    }

    @Override
    public final @Nullable
    zzaxi zzp() {
        // Raw location as given to the constructor; it may be null.
        return this.zzo;
    }

    @Override
    public final @Nullable
    zzasx zzq() {
        return this.zzp;
    }

    @Override
    public final @Nullable
    zzdn zzr() {
        return this.zzq;
    }

    @Override
    public final double zzs() {
        return this.zzr;
    }

    @Override
    public final @Nullable
    zzaxi zzt() {
        // Fused location; its time and accuracy follow in zzu() and zzv().
        return this.zzs;
    }

    @Override
    public final @Nullable
    zzasx zzu() {
        return this.zzt;
    }

    @Override
    public final double zzv() {
        return this.zzu;
    }

    @Override
    public final int zzw() {
        return this.zzv;
    }

    @Override
    public final @Nullable
    zzde zzx() {
        return this.zzw;
    }

    @Override
    public final @Nullable
    zzaxi zzy() {
        // Supplemental location; its time, sensor and accuracy follow in zzz(), zzA() and zzB().
        return this.zzx;
    }

    @Override
    public final @Nullable
    zzasx zzz() {
        return this.zzy;
    }
}

/*
 * Lists navigation states and converts them both ways against zzakk and zzamk using two
 * bidirectional maps. zzc() and zzd() map a constant outward, and zza() and zzb() map back through
 * inverse(). Each lookup is followed by checkNotNull, so an unmapped value fails at once.
 */
package com.google.android.gms.internal.transportation_driver;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableBiMap;

public enum zzdo {
    UNKNOWN_NAVIGATION_STATUS,
    NO_GUIDANCE,
    ENROUTE_TO_DESTINATION,
    OFF_ROUTE,
    ARRIVED_AT_DESTINATION,

    ;

    private static final ImmutableBiMap zzf;
    private static final ImmutableBiMap zzg;

    public static zzdo zza(final zzakk sensorStatus) {
        // inverse() looks the value up as a key of the reversed map; a value with no entry,
        // including null, yields null, and checkNotNull then throws NullPointerException.
        final zzdo fromSensorStatus = (zzdo) zzdo.zzf.inverse().get((Object) sensorStatus);
        Preconditions.checkNotNull(fromSensorStatus);
        return fromSensorStatus;
    }

    public static zzdo zzb(final zzamk protoStatus) {
        final zzdo fromProtoStatus = (zzdo) zzdo.zzg.inverse().get((Object) protoStatus);
        Preconditions.checkNotNull(fromProtoStatus);
        return fromProtoStatus;
    }

    public final zzakk zzc() {
        // All five constants are mapped, so this forward lookup and the one in zzd() always find
        // an entry.
        final zzakk sensorStatus = (zzakk) zzdo.zzf.get((Object) this);
        Preconditions.checkNotNull(sensorStatus);
        return sensorStatus;
    }

    public final zzamk zzd() {
        final zzamk protoStatus = (zzamk) zzdo.zzg.get((Object) this);
        Preconditions.checkNotNull(protoStatus);
        return protoStatus;
    }

    static {
        // Each map pairs a constant with its same-named counterpart, so a round trip such as
        // OFF_ROUTE to zzakk and back through zza() returns OFF_ROUTE.
        zzf = ImmutableBiMap
                .of(UNKNOWN_NAVIGATION_STATUS, zzakk.UNKNOWN_NAVIGATION_STATUS, NO_GUIDANCE, zzakk.NO_GUIDANCE, ENROUTE_TO_DESTINATION, zzakk.ENROUTE_TO_DESTINATION, OFF_ROUTE, zzakk.OFF_ROUTE, ARRIVED_AT_DESTINATION, zzakk.ARRIVED_AT_DESTINATION);
        zzg = ImmutableBiMap
                .of(UNKNOWN_NAVIGATION_STATUS, zzamk.UNKNOWN_NAVIGATION_STATUS, NO_GUIDANCE, zzamk.NO_GUIDANCE, ENROUTE_TO_DESTINATION, zzamk.ENROUTE_TO_DESTINATION, OFF_ROUTE, zzamk.OFF_ROUTE, ARRIVED_AT_DESTINATION, zzamk.ARRIVED_AT_DESTINATION);
    }
}

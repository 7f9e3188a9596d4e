/*
 * Lists the location sensor kinds and converts each one to its counterpart in zzakj and in zzamj
 * through two fixed bidirectional maps, one for each target type.
 */
package com.google.android.gms.internal.transportation_driver;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableBiMap;

public enum zzdn {
    UNKNOWN,
    GPS,
    NETWORK,
    PASSIVE,
    ROAD_SNAPPED_LOCATION_PROVIDER,
    FUSED_LOCATION_PROVIDER,

    ;

    /**
     * Filled in by the static block below; like zzh, it is built after the enum constants exist,
     * since those constants are its keys.
     */
    private static final ImmutableBiMap zzg;
    private static final ImmutableBiMap zzh = ImmutableBiMap
            .of(UNKNOWN, zzamj.UNKNOWN_SENSOR, GPS, zzamj.GPS, NETWORK, zzamj.NETWORK, PASSIVE, zzamj.PASSIVE, ROAD_SNAPPED_LOCATION_PROVIDER, zzamj.ROAD_SNAPPED_LOCATION_PROVIDER, FUSED_LOCATION_PROVIDER, zzamj.FUSED_LOCATION_PROVIDER);

    public final zzakj zza() {
        final zzakj sensorType = (zzakj) zzdn.zzg.get((Object) this);
        // Every constant has an entry in both maps, so this check throws NullPointerException only
        // if a constant is added without a matching entry.
        Preconditions.checkNotNull(sensorType);
        return sensorType;
    }

    public final zzamj zzb() {
        final zzamj protoSensorType = (zzamj) zzdn.zzh.get((Object) this);
        Preconditions.checkNotNull(protoSensorType);
        return protoSensorType;
    }

    static {
        zzg = ImmutableBiMap.of(UNKNOWN, zzakj.UNKNOWN_SENSOR, GPS, zzakj.GPS, NETWORK, zzakj.NETWORK, PASSIVE, zzakj.PASSIVE, ROAD_SNAPPED_LOCATION_PROVIDER, zzakj.ROAD_SNAPPED_LOCATION_PROVIDER, FUSED_LOCATION_PROVIDER, zzakj.FUSED_LOCATION_PROVIDER);
    }
}

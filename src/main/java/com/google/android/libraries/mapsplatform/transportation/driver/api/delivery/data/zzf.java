/*
 * An immutable delivery vehicle value built by zze.zza(), exposing the name, vehicle ID, provider
 * ID and stop list through the DeliveryVehicle getters. equals, hashCode and toString all cover
 * those four values. toBuilder() returns a zze seeded with them.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data;

import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.VehicleStop;
import com.google.common.collect.ImmutableList;

final class zzf extends DeliveryVehicle {
    private final String zzb;
    private final String zzc;
    private final String zzd;
    private final ImmutableList zze;

    zzf(String vehicleName, String vehicleId, String providerId, ImmutableList vehicleStops, byte[] data) {
        this.zzb = vehicleName;
        this.zzc = vehicleId;
        this.zzd = providerId;
        this.zze = vehicleStops;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DeliveryVehicle) {
            DeliveryVehicle vehicle = (DeliveryVehicle) obj;
            // Direct equals calls are used because zze.zza() rejects nulls for all four fields.
            // The stop lists compare element by element and in order, as List equality requires.
            return this.zzb.equals(vehicle.getVehicleName())
                    && this.zzc.equals(vehicle.getVehicleId())
                    && this.zzd.equals(vehicle.getProviderId())
                    && this.zze.equals(vehicle.getVehicleStops());
        }
        return false;
    }

    @Override
    public final String getProviderId() {
        return this.zzd;
    }

    @Override
    public final String getVehicleId() {
        return this.zzc;
    }

    @Override
    public final String getVehicleName() {
        return this.zzb;
    }

    @Override
    public final ImmutableList<VehicleStop> getVehicleStops() {
        return this.zze;
    }

    @Override
    public final int hashCode() {
        // Uses the same multiply-by-1000003-and-XOR scheme as zzd, in field order, so equal
        // vehicles hash alike.
        return (((this.zzb.hashCode() ^ 1000003) * 1000003 ^ this.zzc.hashCode()) * 1000003 ^ this.zzd.hashCode()) * 1000003 ^ this.zze.hashCode();
    }

    @Override
    public final Builder toBuilder() {
        return new zze(this);
    }

    @Override
    public final String toString() {
        return "DeliveryVehicle{vehicleName=" + this.zzb + ", vehicleId=" + this.zzc + ", providerId=" + this.zzd + ", vehicleStops=" + this.zze + "}";
    }
}

/*
 * Gathers a delivery vehicle's name, ID, provider ID and stop list, and builds an immutable zzf in
 * zza(). Every property is a reference, so a null field means unset and no bit mask is needed.
 * zza() names every field that is still null in its exception. The second constructor copies an
 * existing vehicle for toBuilder().
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data;

import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.VehicleStop;
import com.google.common.collect.ImmutableList;

import java.util.List;

final class zze extends DeliveryVehicle.Builder {
    private String zza;
    private String zzb;
    private String zzc;
    private ImmutableList zzd;

    zze() {
    }

    @Override
    public final DeliveryVehicle.Builder setProviderId(String providerId) {
        if (providerId == null) {
            throw new NullPointerException("Null providerId");
        }
        this.zzc = providerId;
        return this;
    }

    @Override
    public final DeliveryVehicle.Builder setVehicleId(String vehicleId) {
        if (vehicleId == null) {
            throw new NullPointerException("Null vehicleId");
        }
        this.zzb = vehicleId;
        return this;
    }

    @Override
    public final DeliveryVehicle.Builder setVehicleName(String vehicleName) {
        if (vehicleName == null) {
            throw new NullPointerException("Null vehicleName");
        }
        this.zza = vehicleName;
        return this;
    }

    @Override
    public final DeliveryVehicle.Builder setVehicleStops(List<VehicleStop> stops) {
        // ImmutableList.copyOf takes a snapshot, so later changes to the caller's list do not
        // reach the built vehicle. It throws NullPointerException for a null list or a null
        // element.
        this.zzd = ImmutableList.copyOf(stops);
        return this;
    }

    @Override
    final DeliveryVehicle zza() {
        // All four properties are required, including the stop list. An empty list passes, because
        // only null is rejected.
        if (this.zza != null && this.zzb != null && this.zzc != null && this.zzd != null) {
            return new zzf(this.zza, this.zzb, this.zzc, this.zzd, null);
        }
        StringBuilder sb = new StringBuilder();
        if (this.zza == null) {
            sb.append(" vehicleName");
        }
        if (this.zzb == null) {
            sb.append(" vehicleId");
        }
        if (this.zzc == null) {
            sb.append(" providerId");
        }
        if (this.zzd == null) {
            sb.append(" vehicleStops");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }

    zze(DeliveryVehicle deliveryVehicle) {
        this.zza = deliveryVehicle.getVehicleName();
        this.zzb = deliveryVehicle.getVehicleId();
        this.zzc = deliveryVehicle.getProviderId();
        // The source vehicle's stops are already an ImmutableList, so the list is shared rather
        // than copied.
        this.zzd = deliveryVehicle.getVehicleStops();
    }
}

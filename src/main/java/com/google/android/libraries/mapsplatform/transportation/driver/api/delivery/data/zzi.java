/*
 * A stateless Guava Function, shared through the singleton zza. It casts its input to zzalq and
 * returns the VehicleStop that VehicleStop.zzb builds from that input's zza() value.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.data;

import com.google.android.gms.internal.transportation_driver.zzalq;
import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.VehicleStop;
import com.google.common.base.Function;

final class zzi implements Function {
    static final zzi zza = new zzi();

    private zzi() {
    }

    @Override
    public final Object apply(Object obj) {
        // Any other input type throws ClassCastException.
        zzalq stopProto = (zzalq) obj;
        int vehicleConstant = DeliveryVehicle.zza;
        return VehicleStop.zzb(stopProto.zza());
    }
}

/*
 * Stand-in (Driver SDK internals, README.md: Stand-ins): a call made against the driver settings, run at
 * once or queued in DriverApi.zza until an instance exists.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base;

import com.google.android.gms.internal.transportation_driver.zzgj;

public interface zzg {
  void zza(zzgj driverSettings);
}

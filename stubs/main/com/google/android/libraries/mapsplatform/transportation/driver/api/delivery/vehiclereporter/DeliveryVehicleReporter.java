/*
 * Stand-in for the Driver SDK's DeliveryVehicleReporter (README.md: Stand-ins): location tracking on or
 * off, over the location scheduler (zzdx) that reports the vehicle's position.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.vehiclereporter;

import com.google.android.gms.internal.transportation_driver.zzdx;

public final class DeliveryVehicleReporter {

  private final zzdx scheduler;

  public DeliveryVehicleReporter(zzdx scheduler) {
    this.scheduler = scheduler;
  }

  public void enableLocationTracking() {
    scheduler.zzi();
  }

  public void disableLocationTracking() {
    scheduler.zzj();
  }
}

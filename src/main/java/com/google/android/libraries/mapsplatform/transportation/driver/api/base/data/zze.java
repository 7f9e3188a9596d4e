/*
 * Caches the Fleet Engine service address from the superclass. The superclass is asked again on
 * each call until it returns a non-null value, and after that the stored value is returned. The
 * constructor passes null to the superclass in place of its first argument.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

import android.app.Application;

import com.google.android.gms.internal.transportation_driver.zzban;
import com.google.android.libraries.navigation.Navigator;
import com.google.android.libraries.navigation.RoadSnappedLocationProvider;

final class zze extends zzb {

  zze(zzban unused, String fleetEngineAddress, String providerId, Application context, Navigator navigator, AuthTokenContext.AuthTokenFactory authTokenFactory, DriverContext.DriverStatusListener listener, RoadSnappedLocationProvider roadSnappedLocationProvider) {
    super(null, fleetEngineAddress, providerId, context, navigator, authTokenFactory, listener, roadSnappedLocationProvider);
  }

  // Looks the address up once and caches it.
  @Override
  public final String getFleetEngineServiceAddress() {
    // The unlocked check skips the lock once an address is stored. The check inside the lock stops
    // two threads from both asking the superclass. This relies on the field being volatile.
    if (this.zza == null) {
      synchronized (this) {
        if (this.zza == null) {
          String address = super.getFleetEngineServiceAddress();
          this.zza = address;
          // The result is stored before this check, so a null address leaves the field null, and
          // the next call asks again and throws again.
          if (address == null) {
            throw new NullPointerException("getFleetEngineServiceAddress() cannot return null");
          }
        }
      }
    }
    return this.zza;
  }

  private transient volatile String zza;

}

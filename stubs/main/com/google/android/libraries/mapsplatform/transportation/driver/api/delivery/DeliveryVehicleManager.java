/*
 * Stand-in for the Driver SDK's DeliveryVehicleManager (README.md: Stand-ins). There is no Fleet Engine
 * to ask about vehicles, so it holds nothing; zza() is the teardown DeliveryDriverApi calls.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.delivery;

public final class DeliveryVehicleManager {

  final void zza() {
  }
}

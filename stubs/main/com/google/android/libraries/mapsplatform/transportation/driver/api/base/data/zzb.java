/*
 * Stand-in (Driver SDK internals, README.md: Stand-ins): the stored fields of a DriverContext, which the
 * project's zze extends.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

import android.app.Application;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.transportation_driver.zzban;
import com.google.android.libraries.navigation.Navigator;
import com.google.android.libraries.navigation.RoadSnappedLocationProvider;

abstract class zzb extends DriverContext {
  @Nullable
  private final String fleetEngineServiceAddress;
  @Nullable
  private final String providerId;
  private final Application application;
  private final Navigator navigator;
  private final AuthTokenContext.AuthTokenFactory authTokenFactory;
  @Nullable
  private final DriverStatusListener driverStatusListener;
  private final RoadSnappedLocationProvider roadSnappedLocationProvider;

  zzb(@Nullable zzban unused, @Nullable String fleetEngineServiceAddress, @Nullable String providerId, Application application, Navigator navigator, AuthTokenContext.AuthTokenFactory authTokenFactory, @Nullable DriverStatusListener driverStatusListener, RoadSnappedLocationProvider roadSnappedLocationProvider) {
    this.fleetEngineServiceAddress = fleetEngineServiceAddress;
    this.providerId = providerId;
    this.application = application;
    this.navigator = navigator;
    this.authTokenFactory = authTokenFactory;
    this.driverStatusListener = driverStatusListener;
    this.roadSnappedLocationProvider = roadSnappedLocationProvider;
  }

  @Override
  public Application getApplication() {
    return application;
  }

  @Override
  public String getFleetEngineServiceAddress() {
    return fleetEngineServiceAddress;
  }

  @Override
  @Nullable
  public DriverStatusListener getDriverStatusListener() {
    return driverStatusListener;
  }

  @Override
  public RoadSnappedLocationProvider getRoadSnappedLocationProvider() {
    return roadSnappedLocationProvider;
  }
}

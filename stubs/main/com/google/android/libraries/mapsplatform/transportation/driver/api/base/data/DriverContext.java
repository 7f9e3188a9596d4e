/*
 * Stand-in for the Driver SDK's DriverContext (README.md: Stand-ins): what a DriverApi is built from.
 * Its value class is the project's zze (over the stand-in zzb); the builder takes what the app sets.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

import android.app.Application;

import androidx.annotation.Nullable;

import com.google.android.libraries.navigation.Navigator;
import com.google.android.libraries.navigation.RoadSnappedLocationProvider;

public abstract class DriverContext {

  public interface DriverStatusListener {

    /**
     * Only INFO here, whereas the Driver SDK's StatusLevel also has DEBUG, WARNING and ERROR.
     */
    enum StatusLevel { INFO }

    /**
     * Only DEFAULT here, whereas the SDK's StatusCode also names specific failures.
     */
    enum StatusCode { DEFAULT }

    void updateStatus(StatusLevel statusLevel, StatusCode statusCode, String statusMsg, @Nullable Throwable throwable);
  }

  public abstract Application getApplication();

  public abstract String getFleetEngineServiceAddress();

  @Nullable
  public abstract DriverStatusListener getDriverStatusListener();

  public abstract RoadSnappedLocationProvider getRoadSnappedLocationProvider();

  public static Builder builder(Application application) {
    return new Builder(application);
  }

  public static final class Builder {
    private final Application application;
    private Navigator navigator;
    private AuthTokenContext.AuthTokenFactory authTokenFactory;
    private DriverStatusListener driverStatusListener;
    private RoadSnappedLocationProvider roadSnappedLocationProvider;

    Builder(Application application) {
      this.application = application;
    }

    public Builder setNavigator(Navigator navigator) {
      this.navigator = navigator;
      return this;
    }

    public Builder setAuthTokenFactory(AuthTokenContext.AuthTokenFactory authTokenFactory) {
      this.authTokenFactory = authTokenFactory;
      return this;
    }

    public Builder setDriverStatusListener(DriverStatusListener driverStatusListener) {
      this.driverStatusListener = driverStatusListener;
      return this;
    }

    public Builder setRoadSnappedLocationProvider(RoadSnappedLocationProvider roadSnappedLocationProvider) {
      this.roadSnappedLocationProvider = roadSnappedLocationProvider;
      return this;
    }

    public DriverContext build() {
      return new zze(null, null, null, application, navigator, authTokenFactory, driverStatusListener, roadSnappedLocationProvider);
    }
  }
}

/*
 * Streams device locations into the SDK, choosing between the Play Services fused provider and the
 * platform GPS LocationManager depending on whether a car is connected. start() creates a
 * background handler thread, registers with a CarConnectionDetector and sets up the first
 * provider. onConnected() and onDisconnected() then swap providers, and stop() unregisters
 * everything and releases it. Each fix that carries an accuracy estimate goes through
 * processLocation(), which records it in DeviceHelper, hands it to MessageHandler and posts it to
 * the status listener on the main thread. The setup methods need the thread and handler that
 * start() creates, so nothing may run before start().
 */
package com.cysato.sdk.internal.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import com.cysato.sdk.internal.MessageHandler;
import com.cysato.sdk.internal.broadcast.CarConnectionDetector;
import com.cysato.sdk.internal.utils.SdkCallbacks;
import com.cysato.sdk.internal.utils.DeviceHelper;
import com.cysato.sdk.internal.utils.SdkLog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Granularity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.util.function.Consumer;

public class LocationHandler implements ConnectionListener {
    private enum ProviderType { FUSED, MANUAL }

    private static final String TAG = LocationHandler.class.getSimpleName();
    private static final boolean TRACE_DEBUG = false;
    /**
     * Fused timings in milliseconds: ask for a fix every 1000 ms, accept fixes as often as every
     * 250 ms, and batch for at most 1000 ms.
     */
    private static final int FUSED_LOCATION_UPDATE_INTERVAL = 1000;
    private static final int FUSED_LOCATION_MIN_UPDATE_INTERVAL = 250;
    private static final int FUSED_LOCATION_MIN_UPDATE_DISTANCE = 0;
    private static final int FUSED_LOCATION_MAX_UPDATE_DELAY = 1000;
    /**
     * With a zero interval and a zero distance, the GPS provider reports every fix it gets.
     */
    private static final int LOCATION_INTERVAL = 0;
    private static final float LOCATION_DISTANCE = 0;
    /**
     * Used to move status-listener callbacks off the location thread and onto the UI thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

//  ======================================== Data Members =========================================

    private final Context context;
    /**
     * Starts as FUSED, so switchToFusedLocationProvider() does nothing until a LocationManager
     * setup has succeeded. It is null while a switch is under way and stays null if that setup
     * fails, which lets a later switch in either direction try again.
     */
    private ProviderType currentProvider = ProviderType.FUSED;
    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationListener locationListener;
    private LocationManager locationManager;
    /**
     * Both this thread and its handler are null before start() and after stop(); the setup methods
     * dereference them.
     */
    private HandlerThread locationHandlerThread;
    private Handler locationHandler;
    private CarConnectionDetector autoConnectionDetector;

//  ======================================== Constructor(s) =======================================

    public LocationHandler(Context context) {
        this.context = context;
        SdkLog.logDebug(TAG, "LocationHandler constructed.");
    }

//  ======================================== Private Helpers ======================================

    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        return api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    // This is the central place to process a valid location from any provider.
    private void processLocation(Location filteredLocation) {
        synchronized (this) {
            DeviceHelper.setCurrentLocation(filteredLocation);
        }

        MessageHandler.getInstance().addPositions(filteredLocation, 0);

        // The listener is checked again inside the posted task because it can be cleared between
        // posting and the task running on the main thread.
        if (SdkCallbacks.sdkStatusListener != null) {
            mainThread.post(() -> {
                if (SdkCallbacks.sdkStatusListener != null) {
                    SdkCallbacks.sdkStatusListener.onLocationChange(filteredLocation);
                }
            });
        }
    }

//  ======================================== Location Providers ===================================

    @SuppressLint("MissingPermission")
    private void setupFusedLocationProvider() {
        // Created once and reused across switches; only stop() clears it.
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        }

        final LocationRequest createDefaultRequest = new LocationRequest.Builder(FUSED_LOCATION_UPDATE_INTERVAL)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setGranularity(Granularity.GRANULARITY_FINE)
                .setWaitForAccurateLocation(true)
                .setMaxUpdateAgeMillis(-1)
                .setMaxUpdateDelayMillis(FUSED_LOCATION_MAX_UPDATE_DELAY)
                .setMinUpdateIntervalMillis(FUSED_LOCATION_MIN_UPDATE_INTERVAL)
                .setMinUpdateDistanceMeters(FUSED_LOCATION_MIN_UPDATE_DISTANCE)
                .build();

        // Each setup replaces the callback, so the previous one must have had its updates removed
        // first, which switchToFusedLocationProvider() does.
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                int numLocations = locationResult.getLocations().size();
                SdkLog.logDebug(TAG, "FusedLocationProvider:onLocationResult(): Total locations received: " + numLocations);
                // Only locations that carry an accuracy estimate are processed.
                locationResult.getLocations().stream()
                        .filter(Location::hasAccuracy)
                        .forEach((Consumer<Location>) eachLocation -> processLocation(eachLocation));
            }
        };

        try {
            // Fixes arrive on the location handler's looper, so locationHandler must already
            // exist; before start() this throws NullPointerException.
            fusedLocationClient.requestLocationUpdates(createDefaultRequest, locationCallback, locationHandler.getLooper());
            // The provider is recorded only when the request goes through; a SecurityException,
            // for example from a missing location permission, leaves currentProvider as it was.
            this.currentProvider = ProviderType.FUSED;
            SdkLog.logDebug(TAG, "FusedLocationProvider started.");
        } catch (SecurityException e) {
            SdkLog.logError(TAG, "Failed to request FusedLocation updates: " + e.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    private void setupLocationManager() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        // A new listener each time; the one it replaces has already been removed by
        // switchToLocationManager().
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // LocationManager delivers one location per callback, so the logged count is
                // always 1.
                int numlocations = 1;
                SdkLog.logDebug(TAG, "LocationManager::onLocationChanged(): Total locations received: " + numlocations);
                // Applies the same accuracy filter as the fused path.
                if(location.hasAccuracy()) {
                    processLocation(location);
                }
            }

            // The provider status callbacks are intentionally empty; enabling or disabling GPS
            // does not change providers here.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}

            @Override
            public void onProviderEnabled(@NonNull String provider) {}

            @Override
            public void onProviderDisabled(@NonNull String provider) {}
        };

        try {
            // Requests the GPS provider only, on the same looper the fused path uses.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, locationListener, locationHandlerThread.getLooper());
            this.currentProvider = ProviderType.MANUAL;
            SdkLog.logDebug(TAG, "LocationManager started.");
        } catch (SecurityException e) {
            SdkLog.logError(TAG, "Failed to request LocationManager updates: " + e.getMessage());
        }
    }

//  ======================================== Provider Switching ===================================

    private void switchToFusedLocationProvider() {
        if (currentProvider == ProviderType.FUSED) return;

        // Removes only the updates; the manager and listener objects stay in place for later
        // reuse.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Cleared before setup, so a failed request leaves the provider unset rather than still
        // marked MANUAL.
        this.currentProvider = null;
        setupFusedLocationProvider();
        SdkLog.logDebug(TAG, "Switched to FusedLocationProvider.");
    }

    private void switchToLocationManager() {
        if (currentProvider == ProviderType.MANUAL) return;

        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // Same as above: a failed LocationManager request leaves the provider null, so a later
        // switch to fused is not skipped.
        this.currentProvider = null;
        setupLocationManager();
        SdkLog.logDebug(TAG, "Switched to LocationManager.");
    }

//  ======================================== Connection Listener Implementation ===================

    @Override
    public void onConnected() {
        SdkLog.logDebug(TAG, "onConnected: Android Auto connected. Switching to LocationManager.");
        // On car connection, switch to LocationManager.
        switchToLocationManager();
    }

    @Override
    public void onDisconnected() {
        SdkLog.logDebug(TAG, "onDisconnected: Android Auto disconnected. Switching to FusedLocationProvider.");
        // If car disconnects, switch back to FusedLocationProvider when it is available.
        if (isGooglePlayServicesAvailable()) {
            switchToFusedLocationProvider();
        } else {
            SdkLog.logDebug(TAG, "FusedLocationProvider not available. Continuing with LocationManager.");
        }
    }

//  ======================================== Public Lifecycle Methods =============================

    public void start() {
        SdkLog.logDebug(TAG, "start() called.");

        // Makes a second start() a no-op while the thread runs, so the detector is not registered
        // twice.
        if (locationHandlerThread != null && locationHandlerThread.isAlive()) {
            SdkLog.logDebug(TAG, "LocationHandler is already active.");
            return;
        }

        // The foreground priority keeps location callbacks from being starved by background work.
        locationHandlerThread = new HandlerThread("LocationHandlerThread", Process.THREAD_PRIORITY_FOREGROUND);
        locationHandlerThread.start();
        locationHandler = new Handler(locationHandlerThread.getLooper());

        autoConnectionDetector = new CarConnectionDetector(context);
        // From here on, car connection changes can call onConnected() and onDisconnected(), and
        // with them the switch methods.
        autoConnectionDetector.registerListener(this);
        autoConnectionDetector.startObservingConnectionState();

        int carConnectionType = autoConnectionDetector.getCarConnectionType();

        // Connection types 1 and 2 mean a car is connected.
        if (carConnectionType == 1 ||
                carConnectionType == 2) {

            SdkLog.logDebug(TAG, "start(): Car is connected, initializing with LocationManager.");
            // Calls setup directly instead of switching, because no provider is registered yet.
            setupLocationManager();
        } else {
            if (isGooglePlayServicesAvailable()) {
                SdkLog.logDebug(TAG, "start(): Car not connected, initializing with FusedLocationProvider.");
                setupFusedLocationProvider();
            } else {
                SdkLog.logDebug(TAG, "start(): Fused provider not available, falling back to LocationManager.");
                setupLocationManager();
            }
        }
    }

    /**
     * Removes both providers whatever currentProvider says, because either may have been
     * registered earlier. currentProvider itself is not reset, and start() does not read it.
     */
    public void stop() {
        SdkLog.logDebug(TAG, "stop() called.");

        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (autoConnectionDetector != null) {
            autoConnectionDetector.unregisterListener(this);
            autoConnectionDetector.stopObservingConnectionState();
        }
        if (locationHandlerThread != null) {
            // quitSafely() lets messages that are already due finish before the looper exits.
            locationHandlerThread.quitSafely();
        }

        // Nulling the thread lets the next start() pass its isAlive guard and rebuild everything
        // from scratch.
        locationHandlerThread = null;
        locationHandler = null;
        locationCallback = null;
        fusedLocationClient = null;
        locationListener = null;
        locationManager = null;
        autoConnectionDetector = null;

        SdkLog.logDebug(TAG, "Location updates stopped and all resources released.");
    }
}

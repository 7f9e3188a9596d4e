// Stand-in for Google Play services' location runtime (test-scope, a Robolectric shadow). The served
// play-services-location client (`zzbi`, what LocationServices.getFusedLocationProviderClient returns) binds to the
// Play services app, which the Robolectric host does not have, so it never delivers a fix. This shadow keeps the
// served request and callback types and takes the updates from the platform LocationManager's GPS provider, which
// Robolectric's ShadowLocationManager feeds (simulateLocation); the request's fastest interval is passed on.
// robolectric.properties registers it for every test and the start command.
package stubs.location

import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "com.google.android.gms.internal.location.zzbi", isInAndroidSdk = false)
class ShadowFusedLocationProviderClient {
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    private val locationManager: LocationManager
        get() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)

    @Implementation
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        removeLocationUpdates(callback)
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, request.minUpdateIntervalMillis, request.minUpdateDistanceMeters,
            listener, looper ?: Looper.getMainLooper()
        )
        return Tasks.forResult(null)
    }

    @Implementation
    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}

/*
 * Stand-ins for the Driver SDK internals (Fleet Engine driver SDK, not served by Maven Central;
 * README.md: Stand-ins) that the project's DeliveryDriverApi and DeliveryTaskManager call, under the
 * names they call them by: the flags (all optional features off), the settings hooks, the parts
 * a DeliveryDriverApi is built from (zzdt/zzdu/zzdv) and the location scheduler (zzdx) that reports
 * the vehicle's position while tracking is on. There is no Fleet Engine: a report goes to the
 * driver status listener, and the delivery task service (zzea) refuses every call.
 */
package com.google.android.gms.internal.transportation_driver

import android.app.Application
import android.location.Location
import android.os.SystemClock
import android.util.Log
import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.DriverContext
import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.DriverContext.DriverStatusListener
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.DeliveryTaskManager
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.DeliveryVehicleManager
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.vehiclereporter.DeliveryVehicleReporter
import com.google.android.libraries.mapsplatform.transportation.driver.internal.route.zze
import com.google.android.libraries.navigation.RoadSnappedLocationProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

private const val TAG = "DriverSdk"

/** Route reporting flag and settings. */
object zzayq {
    @JvmStatic fun zzb(): Boolean = false
    @JvmStatic fun zza(): Long = 0L
    @JvmStatic fun zzc(): Long = 0L
    @JvmStatic fun zzd(): Long = 0L
}

/** Location sensor flag and settings. */
object zzayw {
    @JvmStatic fun zzc(): Boolean = false
    @JvmStatic fun zzb(): Boolean = false
    @JvmStatic fun zza(): Double = 0.0
}

/** Navigation-driven sensor flag; zza().zzc() is its snapping mode. */
object zzayz {
    @JvmStatic fun zzb(): Boolean = false
    @JvmStatic fun zza(): zzayz = this
    fun zzc(): Int = 0
}

/** Location reporting interval, in milliseconds. */
object zzazg {
    @JvmStatic fun zza(): Long = 10_000L
}

/** Tracing flag. */
object zzazw {
    @JvmStatic fun zza(): Boolean = false
}

/** Snapping config for the GNSS sensor, built by zzapr. */
class zzaps internal constructor(val mode: Int) {
    companion object {
        @JvmStatic fun zze(): zzapr = zzapr()
    }
}

class zzapr internal constructor() {
    private var mode = 0
    fun zzb(mode: Int): zzapr = apply { this.mode = mode }
    fun zzP(): zzaps = zzaps(mode)
}

/** Error reporting: SDK failures are logged. */
object zzgb {
    @JvmStatic fun zzb(throwable: Throwable) {
        Log.w(TAG, "Driver SDK call failed", throwable)
    }
}

/** Start-up of the SDK for an application: nothing to set up without the closed SDK. */
object zzkd {
    @JvmStatic fun zza(application: Application) {
    }
}

/** Shared teardown on clearInstance: nothing is shared in the stand-in. */
object zzhj {
    @JvmStatic fun zza() {
    }
}

/** Driver settings; the zzL-zzY hooks count API usage in the closed SDK and do nothing here. */
class zzgj {
    var navigationEnabled = false
        private set
    var locationSensorEnabled = false
        private set

    fun zzam(enabled: Boolean) { navigationEnabled = enabled }
    fun zzal(enabled: Boolean) { locationSensorEnabled = enabled }
    fun zzL() {}
    fun zzM() {}
    fun zzN() {}
    fun zzO() {}
    fun zzP() {}
    fun zzQ() {}
    fun zzR() {}
    fun zzX() {}
    fun zzY() {}
}

/** Driver credentials, client info and the value DriverContext is built with: nothing to hold here. */
class zzcy
class zzry
class zzban

object zzdt {
    @JvmStatic fun zza(): zzdu = zzdu()
}

/** Builds the parts of a DeliveryDriverApi from its DriverContext. */
class zzdu internal constructor() {
    private var driverContext: DriverContext? = null
    private var executor: ExecutorService? = null

    fun zzd(driverContext: DriverContext) { this.driverContext = driverContext }
    fun zzb(executor: ExecutorService) { this.executor = executor }
    fun zzc(traceTag: String?) {}

    fun zza(): zzdv {
        val context = checkNotNull(driverContext)
        val settings = zzgj()
        val scheduler = zzdx(context.roadSnappedLocationProvider, context.driverStatusListener)
        return zzdv(
            DeliveryVehicleManager(), DeliveryTaskManager(zzea(), checkNotNull(executor), null, settings),
            scheduler, DeliveryVehicleReporter(scheduler), zzcy(), settings, zzry()
        )
    }
}

class zzdv internal constructor(
    private val vehicleManager: DeliveryVehicleManager,
    private val taskManager: DeliveryTaskManager,
    private val scheduler: zzdx,
    private val reporter: DeliveryVehicleReporter,
    private val credentials: zzcy,
    private val settings: zzgj,
    private val clientInfo: zzry,
) {
    fun zzc() = vehicleManager
    fun zzb() = taskManager
    fun zze() = scheduler
    fun zzd() = reporter
    fun zzg() = credentials
    fun zzf() = settings
    fun zzh() = clientInfo
}

/** Location scheduler settings: the reporting interval; sensor and route reporting are off here. */
abstract class zzck {
    protected var intervalMillis = 0L

    fun zzh(interval: Long, unit: TimeUnit) { intervalMillis = unit.toMillis(interval) }
    fun zzw(locationSource: Any) {}
    fun zza(routeConfig: zze) {}
}

/**
 * Reports the vehicle's position, at most once an interval, while tracking is on (zzi on, zzj off):
 * each report goes to the driver status listener.
 */
class zzdx internal constructor(
    private val locationProvider: RoadSnappedLocationProvider?,
    private val statusListener: DriverStatusListener?,
) : zzck(), RoadSnappedLocationProvider.LocationListener {

    private var lastReportMillis: Long? = null

    fun zzi() {
        locationProvider?.addLocationListener(this)
    }

    fun zzj() {
        locationProvider?.removeLocationListener(this)
        lastReportMillis = null
    }

    override fun onLocationChanged(location: Location) {
        val now = SystemClock.elapsedRealtime()
        lastReportMillis?.let { if (now - it < intervalMillis) return }
        lastReportMillis = now
        statusListener?.updateStatus(
            DriverStatusListener.StatusLevel.INFO, DriverStatusListener.StatusCode.DEFAULT,
            "Vehicle location reported: ${location.latitude},${location.longitude}", null
        )
    }
}

/** The Fleet Engine delivery task service: there is none, so every call is refused. */
class zzea {
    fun zza(taskId: String, task: Any): Any = throw UnsupportedOperationException("No Fleet Engine: task $taskId not created")
    fun zzb(update: zzakw): Any = throw UnsupportedOperationException("No Fleet Engine: task not updated")
}

/** A task update, built by zzakt. */
class zzakw internal constructor(val name: String?, val outcome: Int, val outcomeTime: Any?) {
    companion object {
        @JvmStatic fun zzl(): zzakt = zzakt()
    }
}

class zzakt internal constructor() {
    private var name: String? = null
    private var outcome = 0
    private var outcomeTime: Any? = null

    fun zza(name: String) { this.name = name }
    fun zzc(outcome: Int) { this.outcome = outcome }
    fun zzd(outcomeTime: Any?) { this.outcomeTime = outcomeTime }
    fun zzP(): zzakw = zzakw(name, outcome, outcomeTime)
}

/** Timestamps in task updates. */
object zzatr {
    @JvmStatic fun zzc(epochMillis: Long?): Any? = epochMillis
}

/*
 * Converts on-device timeline entries (call-while-moving, phone usage, harsh driving, speeding,
 * crash, location, safety score, transport tag, occupant role and transport type values) into
 * builder-based sync messages. Every timestamp goes through DateTime.Builder.toDateTime, which
 * pairs UTC milliseconds with the offset TimelineUtil reports for that instant. LocationEntry
 * values become Waypoints through toWaypoint and the private buildGeoLocation, while crash and
 * Location2 inputs build their own Waypoints with the speed limit cleared. Nullable source fields
 * are set when present and explicitly cleared when null. When limitedModeEnabled is true, event
 * waypoint lists are sent empty and crash coordinates are masked.
 */
package app.datasync

import drivinginsights.CallWhileMovingEntry
import drivinginsights.HarshDrivingEntry
import drivinginsights.PhoneUsageEntry
import drivinginsights.SpeedingEntry
import com.dortelor.core.model.datasync.CallWhileMovingEvent
import com.dortelor.core.model.datasync.DateTime
import com.dortelor.core.model.datasync.GeoLocation
import com.dortelor.core.model.datasync.HarshDrivingEvent
import com.dortelor.core.model.datasync.HarshDrivingEventType
import com.dortelor.core.model.datasync.MLModel
import com.dortelor.core.model.datasync.PhoneUsageEvent
import com.dortelor.core.model.datasync.SafetyScores
import com.dortelor.core.model.datasync.SpeedLimit
import com.dortelor.core.model.datasync.SpeedingEvent
import com.dortelor.core.model.datasync.SpeedingEvents
import com.dortelor.core.model.datasync.TransportMode
import com.dortelor.core.model.datasync.TransportOccupantRole
import com.dortelor.core.model.datasync.TransportTag
import com.dortelor.core.model.datasync.VehicleCrashEvent
import com.dortelor.core.model.datasync.VehicleCrashEventSeverity
import com.dortelor.core.model.datasync.Waypoint
import com.dortelor.core.model.events.Location2
import com.dortelor.sdk.TimelineUtil
import com.dortelor.sdk.eventtimeline.timelines.creators.HarshDrivingEntryType
import com.dortelor.sdk.eventtimeline.timelines.creators.MLModelEntry
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.CrashEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.OccupantRoleInternal
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.SafetyScoreEntry
import com.dortelor.sdk.eventtimeline.transporttags.TransportTagStore
import com.dortelor.sdk.ondevicecommon.CrashSeverityInternal

/**
 * Start and end times are always sent, but in limited mode the waypoint list is empty. Max and min
 * speed are set only when non-null and otherwise cleared. Because the builder setters return the
 * builder rather than null, the elvis branch runs only for a null speed.
 */
fun CallWhileMovingEntry.toCallWhileMovingEvent(
    timelineUtil: TimelineUtil,
    limitedModeEnabled: Boolean
): CallWhileMovingEvent {

    return CallWhileMovingEvent.newBuilder()
        .setStartTime(DateTime.newBuilder().toDateTime(startTime, timelineUtil))
        .setEndTime(DateTime.newBuilder().toDateTime(endTime, timelineUtil))
        .addAllWaypoints(if (limitedModeEnabled) listOf() else locations.map { it.toWaypoint(timelineUtil) })
        .apply { this@toCallWhileMovingEvent.maxSpeed?.let { setMaxSpeed(it) } ?: run { clearMaxSpeed() } }
        .apply { this@toCallWhileMovingEvent.minSpeed?.let { setMinSpeed(it) } ?: run { clearMinSpeed() } }
        .build()
}

/**
 * Follows the same path as toCallWhileMovingEvent, with only times and, outside limited mode,
 * waypoints.
 */
fun PhoneUsageEntry.toPhoneUsageEvent(timelineUtil: TimelineUtil, limitedModeEnabled: Boolean): PhoneUsageEvent {
    return PhoneUsageEvent.newBuilder()
        .setStartTime(DateTime.newBuilder().toDateTime(startTime, timelineUtil))
        .setEndTime(DateTime.newBuilder().toDateTime(endTime, timelineUtil))
        .addAllWaypoints(if (limitedModeEnabled) listOf() else locations.map { it.toWaypoint(timelineUtil) })
        .build()
}

fun HarshDrivingEntry.toHarshDrivingEvent(timelineUtil: TimelineUtil, limitedModeEnabled: Boolean): HarshDrivingEvent {
    return HarshDrivingEvent.newBuilder()
        .setStartTime(DateTime.newBuilder().toDateTime(startTime, timelineUtil))
        .setEndTime(DateTime.newBuilder().toDateTime(endTime, timelineUtil))
        .addAllWaypoints(if (limitedModeEnabled) listOf() else locations.map { it.toWaypoint(timelineUtil) })
        .apply {
            // Each nullable field follows the same set-or-clear pattern. Both type fields go
            // through the private exhaustive toHarshDrivingEventType mapping, and magnitude is
            // narrowed to Float.
            this@toHarshDrivingEvent.type?.let { setType(it.toHarshDrivingEventType()) } ?: run { clearType() }
            this@toHarshDrivingEvent.confidence?.let { setConfidence(it) } ?: run { clearConfidence() }
            this@toHarshDrivingEvent.secondaryType?.let { setSecondaryType(it.toHarshDrivingEventType()) } ?: run { clearSecondaryType() }
            this@toHarshDrivingEvent.secondaryConfidence?.let { setSecondaryConfidence(it) } ?: run { clearSecondaryConfidence() }
            this@toHarshDrivingEvent.magnitude?.let { setMagnitude(it.toFloat()) } ?: run { clearMagnitude() }
        }
        .build()
}

fun TransportChangeType.toTransportMode(): TransportMode {
    // Only the twelve listed constants are accepted. Any other value throws
    // IllegalArgumentException, so a new transport constant needs its own branch before it can be
    // synced.
    return when (this) {
        TransportChangeType.TRANSPORT_BIKING -> TransportMode.TRANSPORT_MODE_BICYCLE
        TransportChangeType.TRANSPORT_WALKING -> TransportMode.TRANSPORT_MODE_WALKING
        TransportChangeType.TRANSPORT_RUNNING -> TransportMode.TRANSPORT_MODE_RUNNING
        TransportChangeType.TRANSPORT_ON_FOOT -> TransportMode.TRANSPORT_MODE_ON_FOOT
        TransportChangeType.TRANSPORT_TRAM -> TransportMode.TRANSPORT_MODE_TRAM
        TransportChangeType.TRANSPORT_TRAIN -> TransportMode.TRANSPORT_MODE_TRAIN
        TransportChangeType.TRANSPORT_CAR -> TransportMode.TRANSPORT_MODE_CAR
        TransportChangeType.TRANSPORT_BUS -> TransportMode.TRANSPORT_MODE_BUS
        TransportChangeType.TRANSPORT_MOTORCYCLE -> TransportMode.TRANSPORT_MODE_MOTORCYCLE
        TransportChangeType.TRANSPORT_RAIL -> TransportMode.TRANSPORT_MODE_RAIL
        TransportChangeType.TRANSPORT_UNKNOWN -> TransportMode.TRANSPORT_MODE_UNKNOWN
        TransportChangeType.TRANSPORT_VEHICLE -> TransportMode.TRANSPORT_MODE_VEHICLE
        else -> throw IllegalArgumentException("Unsupported transport mode: ${this}")
    }
}

/**
 * Applies no limited-mode check, so a caller that must hide locations has to skip this call
 * itself.
 */
fun List<LocationEntry>.toWaypoints(timelineUtil: TimelineUtil): List<Waypoint> {
    return this.map { it.toWaypoint(timelineUtil) }
}

/**
 * The location, timestamp and isSynthetic flag are always set. Speed and speed limit depend on
 * which values the entry reports.
 */
fun LocationEntry.toWaypoint(timelineUtil: TimelineUtil): Waypoint {
    return Waypoint.newBuilder()
        .setLocation(toGeoLocation())
        .setTimestamp(DateTime.newBuilder().toDateTime(timestamp, timelineUtil))
        .setIsSynthetic(isSynthetic)
        .apply {
            // The !! relies on hasSpeed() returning true only when speed is non-null; otherwise it
            // throws NullPointerException.
            if (this@toWaypoint.hasSpeed()) {
                setSpeed(this@toWaypoint.speed!!)
            } else {
                clearSpeed()
            }
        }
        .apply {
            // The order of the branches matters. An entry flagged unlimited is sent as unlimited
            // even if it also carries a numeric limit, because that check comes before
            // hasSpeedLimit.
            SpeedLimit.newBuilder().apply {
                when {
                    // An unlimited speed limit is sent as the largest float value.
                    this@toWaypoint.hasUnlimitedSpeedLimit() -> {
                        setIsUnlimited(true).setValue(Float.MAX_VALUE)
                        setSpeedLimit(build())
                    }

                    this@toWaypoint.hasSpeedLimit() -> {
                        // The !! relies on hasSpeedLimit() guaranteeing a non-null speedLimit.
                        setIsUnlimited(false).setValue(this@toWaypoint.speedLimit!!)
                        setSpeedLimit(build())
                    }

                    else -> {
                        // With neither an unlimited flag nor a numeric limit, no SpeedLimit
                        // message is attached.
                        clearSpeedLimit()
                    }
                }
            }
        }.build()
}

/**
 * A null accuracy leaves the field unset. A fractional accuracy is truncated by toInt, so 12.9
 * becomes 12.
 */
fun LocationEntry.toGeoLocation(): GeoLocation {
    return buildGeoLocation(
        latitude = latitude,
        longitude = longitude,
        horizontalAccuracy = accuracy?.toInt()
    )
}

private fun buildGeoLocation(
    latitude: Double,
    longitude: Double,
    horizontalAccuracy: Int?
): GeoLocation {
    return GeoLocation.newBuilder()
        .setLatitude(latitude)
        .setLongitude(longitude)
        .apply {
            // A null accuracy clears the field instead of writing 0, which keeps "unknown" apart
            // from a real accuracy of zero.
            when (horizontalAccuracy) {
                null -> clearHorizontalAccuracy()
                else -> setHorizontalAccuracy(horizontalAccuracy)
            }
        }
        .build()
}

fun CrashEntry.toCrashWaypoint(timelineUtil: TimelineUtil, limitedModeEnabled: Boolean): Waypoint {
    // Missing coordinates throw IllegalStateException even in limited mode, where the values would
    // be replaced anyway. The !! below is still needed because this check does not smart-cast the
    // properties.
    if (!(latitude != null && longitude != null)) {
        throw IllegalStateException("Crash entry must have a valid latitude/longitude")
    } else {
        return Waypoint.newBuilder()
            .setLocation(
                // In limited mode the coordinates are zeroed and the accuracy is set to -1.
                buildGeoLocation(
                    latitude = if (limitedModeEnabled) 0.0 else latitude!!.toDouble(),
                    longitude = if (limitedModeEnabled) 0.0 else longitude!!.toDouble(),
                    horizontalAccuracy = if (limitedModeEnabled) -1 else horizontalAccuracy?.toInt()
                )
            )
            .setTimestamp(DateTime.newBuilder().toDateTime(timestamp, timelineUtil))
            .apply {
                // Speed is set when present and cleared otherwise. The speed limit is always
                // cleared because crash entries carry none.
                this@toCrashWaypoint.speed?.let {
                    setSpeed(it)
                } ?: run { clearSpeed() }
            }
            .clearSpeedLimit()
            .build()
    }
}

fun VehicleCrashEvent.Builder.applyCrashEntry(
    crashEntry: CrashEntry,
    timelineUtil: TimelineUtil,
    limitedModeEnabled: Boolean
): VehicleCrashEvent {
    // The caller supplies the builder. Each nullable field is cleared before it is conditionally
    // set, so a value already on the builder does not survive a null in the entry. Models are
    // appended to any already present. Confidence is scaled to an integer percentage by
    // truncation, so 0.876 becomes 87.
    return this
        .setTimestamp(DateTime.newBuilder().toDateTime(crashEntry.timestamp, timelineUtil))
        .setLocation(crashEntry.toCrashWaypoint(timelineUtil, limitedModeEnabled))
        .addAllModels(crashEntry.models.map { it.toMLModel() })
        .clearMagnitude()
        .apply { crashEntry.magnitude?.let { setMagnitude(it) } }
        .clearConfidence()
        .apply { crashEntry.confidence?.let { setConfidence((it * 100).toInt()) } }
        .clearSpeed()
        .apply { crashEntry.speed?.let { setSpeed(it) } }
        .clearDeltaV()
        .apply { crashEntry.deltaV?.let { setDeltaV(it) } }
        .apply { crashEntry.crashSeverity?.let { setSeverity(it) } }
        .build()
}

fun MLModelEntry.toMLModel(): MLModel {
    return MLModel.newBuilder()
        .setName(name)
        .setType(type)
        .setVersion(version)
        .build()
}

/**
 * A null severity stays null, so applyCrashEntry skips setSeverity. Any non-null value other than
 * HIGH, MEDIUM or LOW maps to UNSPECIFIED.
 */
private val CrashEntry.crashSeverity: VehicleCrashEventSeverity?
    get() {
        return when (severity) {
            null -> null
            CrashSeverityInternal.HIGH -> VehicleCrashEventSeverity.VEHICLE_CRASH_EVENT_SEVERITY_HIGH
            CrashSeverityInternal.MEDIUM -> VehicleCrashEventSeverity.VEHICLE_CRASH_EVENT_SEVERITY_MEDIUM
            CrashSeverityInternal.LOW -> VehicleCrashEventSeverity.VEHICLE_CRASH_EVENT_SEVERITY_LOW
            else -> VehicleCrashEventSeverity.VEHICLE_CRASH_EVENT_SEVERITY_UNSPECIFIED
        }
    }

/**
 * Turns scaled-integer coordinates into degrees, so 5_234_567 becomes 52.34567. Speed is converted
 * to Float or cleared, and the speed limit is always cleared. No limited-mode masking happens
 * here.
 */
fun Location2.toLocationWaypoint(timelineUtil: TimelineUtil): Waypoint =
    Waypoint.newBuilder()
        .setLocation(
            // Coordinates are stored as integers scaled by 100 000.
            buildGeoLocation(
                latitude = this.latitude / 100_000.0,
                longitude = this.longitude / 100_000.0,
                horizontalAccuracy = this.horizontalAccuracy?.toInt()
            )
        )
        .setTimestamp(DateTime.newBuilder().toDateTime(timestamp, timelineUtil))
        .apply {
            val speed = this@toLocationWaypoint.speed?.toFloat()
            if (speed != null) {
                setSpeed(speed)
            } else {
                clearSpeed()
            }
        }
        .clearSpeedLimit()
        .build()

/**
 * The offset is looked up for each timestamp separately. Two instants on either side of a
 * daylight-saving change can therefore get different offsets from the same TimelineUtil.
 */
fun DateTime.Builder.toDateTime(timestamp: Long, timelineUtil: TimelineUtil): DateTime {
    return setTimestampUtcMilliseconds(timestamp)
        .setTimezoneOffsetInMinutes(timelineUtil.getTimezoneInfo(timestamp).getTimezoneOffsetInMinutes())
        .build()
}

/**
 * The fold threads a single builder through every entry. A later entry of the same type overwrites
 * an earlier one, and types with no branch are ignored. An empty list builds whatever the builder
 * already held.
 */
fun SafetyScores.Builder.applySafetyScores(safetyScores: List<SafetyScoreEntry>): SafetyScores =
    safetyScores.fold(this) { scoresBuilder, safetyScoreEntry ->
        when (safetyScoreEntry.type) {
            SafetyScoreType.SMOOTH -> scoresBuilder.setSmoothScore(safetyScoreEntry.value.toFloat())
            // LEGAL scores go to setSolroBex and FOCUS scores to setDrataFen.
            SafetyScoreType.LEGAL -> scoresBuilder.setSolroBex(safetyScoreEntry.value.toFloat())
            SafetyScoreType.OVERALL -> scoresBuilder.setOverallScore(safetyScoreEntry.value.toFloat())
            SafetyScoreType.FOCUS -> scoresBuilder.setDrataFen(safetyScoreEntry.value.toFloat())
            SafetyScoreType.CALL_WHILE_MOVING -> scoresBuilder.setCallWhileMovingScore(safetyScoreEntry.value.toFloat())
            else -> {}
        }
        // The result of the when is discarded; returning the builder keeps the fold accumulator
        // unchanged in identity.
        scoresBuilder
    }.build()

/**
 * The receiver is nullable, and a null role is reported as unavailable, the same as UNAVAILABLE.
 * Because the when has no else branch, it must cover every case.
 */
fun OccupantRoleInternal?.toTransportOccupantRole(): TransportOccupantRole {
    return when (this) {
        OccupantRoleInternal.DRIVER -> TransportOccupantRole.TRANSPORT_OCCUPANT_ROLE_DRIVER
        OccupantRoleInternal.PASSENGER -> TransportOccupantRole.TRANSPORT_OCCUPANT_ROLE_PASSENGER
        OccupantRoleInternal.UNAVAILABLE -> TransportOccupantRole.TRANSPORT_OCCUPANT_ROLE_UNAVAILABLE
        null -> TransportOccupantRole.TRANSPORT_OCCUPANT_ROLE_UNAVAILABLE
    }
}

/**
 * Each entry of tags becomes one TransportTag with its key and value. Output order follows the
 * iteration order of tags.
 */
fun TransportTagStore.toTransportTags(): List<TransportTag> {
    val tags = this.tags
    return tags.map { (key, value) ->
        TransportTag.newBuilder()
            .setKey(key)
            .setValue(value)
            .build()
    }
}

/**
 * Each SpeedingEntry becomes one SpeedingEvent, and an empty list gives a SpeedingEvents with no
 * events. Limited mode removes only the waypoints, while start and end times are kept.
 */
fun List<SpeedingEntry>.toSpeedingEvents(
    timelineUtil: TimelineUtil,
    limitedModeEnabled: Boolean
): SpeedingEvents {
    return SpeedingEvents.newBuilder()
        .addAllEvents(this.map {
            SpeedingEvent.newBuilder()
                .setStartTime(DateTime.newBuilder().toDateTime(it.startTime, timelineUtil))
                .setEndTime(DateTime.newBuilder().toDateTime(it.endTime, timelineUtil))
                .addAllWaypoints(
                    if (limitedModeEnabled) listOf() else it.locations
                        .map { loc -> loc.toWaypoint(timelineUtil) }
                )
                .build()
        })
        .build()
}

/**
 * This when has no else branch, so adding a HarshDrivingEntryType constant stops compilation here
 * until it is mapped.
 */
private fun HarshDrivingEntryType.toHarshDrivingEventType(): HarshDrivingEventType =
    when (this) {
        HarshDrivingEntryType.ACCELERATING ->
            HarshDrivingEventType.HARSH_DRIVING_EVENT_TYPE_ACCELERATING

        HarshDrivingEntryType.BRAKING -> HarshDrivingEventType.HARSH_DRIVING_EVENT_TYPE_BRAKING
        HarshDrivingEntryType.TURN -> HarshDrivingEventType.HARSH_DRIVING_EVENT_TYPE_TURN
        HarshDrivingEntryType.NO_EVENT -> HarshDrivingEventType.HARSH_DRIVING_EVENT_TYPE_NO_EVENT
    }

/*
 * Assembles the occupant role feedback, geofence event and transport payloads that are synced as
 * builder-based messages. Each public create function makes a fresh random UUID and takes a
 * creation time from timeProvider.a(), converted through timelineUtil. It adds SDK identity fields
 * from buildSdkInfo and one Data message built by its private helper chain. Transport payloads are
 * checked first against configuration flags, and createTransportPayload returns null when the
 * snapshot is not to be sent. The functions keep no shared state, so every call builds new
 * messages from its arguments.
 */
package app.datasync

import app.transport.feedback.OccupantRoleFeedbackSubmission
import com.dortelor.core.model.datasync.Data
import com.dortelor.core.model.datasync.DateTime
import com.dortelor.core.model.datasync.Geofence
import com.dortelor.core.model.datasync.GeofenceEvent
import com.dortelor.core.model.datasync.GeofenceEventType
import com.dortelor.core.model.datasync.OS
import com.dortelor.core.model.datasync.OccupantRoleFeedback
import com.dortelor.core.model.datasync.Payload
import com.dortelor.core.model.datasync.SafetyScores
import com.dortelor.core.model.datasync.Sdk
import com.dortelor.core.model.datasync.TransportInfo
import com.dortelor.core.model.datasync.VehicleCrashEvent
import com.dortelor.core.model.events.SmartGeofence
import com.dortelor.core.model.events.SmartGeofenceEvent
import com.dortelor.sdk.N_2
import com.dortelor.sdk.authentication.c_2
import com.dortelor.sdk.configuration.ConfigurationManager
import com.dortelor.sdk.ondevice.datasyncing.a_2
import com.dortelor.sdk.util.u_2
import java.util.UUID

/**
 * Flag values passed to configurationManager.c in shouldIncludeTransport; FLAG_ALWAYS is checked
 * first, so it decides the result whenever it reports true, whatever the crash flag says.
 */
private const val FLAG_ALWAYS: Byte = 0
private const val FLAG_WITH_CRASH_EVENTS: Byte = 1

/**
 * Builds occupant feedback data
 */
private fun buildOccupantData(
    submission: OccupantRoleFeedbackSubmission,
    timelineUtil: N_2,
): Data = Data.newBuilder()
    .setOccupantRoleFeedback(buildOccupantRoleFeedback(submission, timelineUtil))
    .build()

/**
 * Returns a built occupant feedback object based on the provided submission
 *
 * @param submission occupant role feedback submission to get occupant role information from
 * @param timelineUtil needed for date time conversion
 */
private fun buildOccupantRoleFeedback(
    submission: OccupantRoleFeedbackSubmission,
    timelineUtil: N_2
): OccupantRoleFeedback {
    // Required fields are set in one chain; the provided feedback role goes through toOccupantRole
    // before toTransportOccupantRole, while the predicted role is converted directly.
    val result = OccupantRoleFeedback
        .newBuilder()
        .setTransportId(submission.transportIdValue)
        .setFeedbackTime(
            DateTime
                .newBuilder()
                .toDateTime(
                    submission.feedbackTimeValue,
                    timelineUtil
                )
        )
        .setPredictedOccupantRole(submission.predictedOccupantRoleValue.toTransportOccupantRole())
        .setFeedbackOccupantRole(submission.providedFeedbackOccupantRoleValue.toOccupantRole().toTransportOccupantRole())
    // Probability and threshold are optional: a null value skips the setter and leaves the field
    // unset, and a present value is converted with toFloat.
    submission.probabilityValue?.let {
        result.setProbability(it.toFloat())
    }
    submission.thresholdValue?.let {
        result.setThreshold(it.toFloat())
    }
    return result.build()
}

/**
 * Builds occupant feedback payload
 */
fun createOccupantPayload(
    submission: OccupantRoleFeedbackSubmission,
    timelineUtil: N_2,
    timeProvider: u_2,
    authenticationStore: c_2
): Payload = Payload
    .newBuilder()
    .setUuid(UUID.randomUUID().toString())
    .setCreationTime(
        DateTime
            .newBuilder()
            .toDateTime(
                timeProvider.a(), timelineUtil
            )
    )
    .setSdk(buildSdkInfo(authenticationStore))
    .setData(buildOccupantData(submission, timelineUtil))
    .build()

/**
 * Builds geofence data
 */
private fun buildGeofenceData(
    event: SmartGeofenceEvent,
    timeNowMillis: Long,
    configurationManager: ConfigurationManager,
    timelineUtil: N_2
): Data {
    return Data.newBuilder()
        .setGeofenceEvent(
            buildGeofenceEvent(
                event,
                timeNowMillis,
                configurationManager,
                timelineUtil
            )
        )
        .build()
}

/**
 * Builds geofence payload
 */
fun createGeofencePayload(
    event: SmartGeofenceEvent,
    timelineUtil: N_2,
    timeProvider: u_2,
    authenticationStore: c_2,
    configurationManager: ConfigurationManager,
    timeNowMillis: Long
): Payload = Payload
    .newBuilder()
    .setUuid(UUID.randomUUID().toString())
    .setCreationTime(
        DateTime
            .newBuilder()
            .toDateTime(timeProvider.a(), timelineUtil)
    )
    .setSdk(buildSdkInfo(authenticationStore))
    .setData(
        buildGeofenceData(
            event,
            timeNowMillis,
            configurationManager,
            timelineUtil
        )
    )
    .build()

/**
 * Builds geofence event
 */
private fun buildGeofenceEvent(
    event: SmartGeofenceEvent,
    timeNowMillis: Long,
    configurationManager: ConfigurationManager,
    timelineUtil: N_2
): GeofenceEvent {
    // The event time is the caller-supplied timeNowMillis, not a time taken from the geofence
    // event itself.
    val result = GeofenceEvent.newBuilder()
        .setTime(
            DateTime.newBuilder()
                .toDateTime(timeNowMillis, timelineUtil)
        )
        .setType(event.type.toGeofenceEventType())
        .addAllGeofences(event.geofences.map { it.toGeofence() })

    // The triggering waypoint is attached only when configurationManager.h0() is true, and the
    // optional event location is converted with the same timelineUtil.
    if (configurationManager.h0()) {
        result.setTriggeringWaypoint(
            event.location?.toLocationWaypoint(
                timelineUtil
            )
        )
    }
    return result.build()
}

/**
 * Maps geofence event type to geofence event type enum
 *
 * @throws IllegalArgumentException If unknown smart geofence event type received
 */
private fun Byte.toGeofenceEventType(): GeofenceEventType {
    // Type codes map 1 to entry and 2 to exit; any other byte, for example 0 or 3, throws, which
    // stops the whole geofence payload from being built.
    return when (this.toInt()) {
        1 -> GeofenceEventType.GEOFENCE_EVENT_TYPE_ENTRY
        2 -> GeofenceEventType.GEOFENCE_EVENT_TYPE_EXIT
        else -> throw IllegalArgumentException("Unknown smart geofence event type: ${this.toInt()}")
    }
}

/**
 * Maps geofence to protobuffer geofence object
 */
private fun SmartGeofence.toGeofence(): Geofence = Geofence.newBuilder()
    .setDortelorId(this.dortelorId)
    .setGeofenceListId(this.geofenceListId)
    .build()

/**
 * Builds transport data
 */
private fun buildTransportData(
    snapshot: a_2,
    excludeWaypoints: Boolean,
    includeTransportTags: Boolean,
    timelineUtil: N_2
): Data = Data.newBuilder()
    .setTransportInfo(
        buildTransportInfo(snapshot,
        excludeWaypoints,
        includeTransportTags,
        timelineUtil)
    )
    .build()

/**
 * Builds transport info; waypoints are left out when [excludeWaypoints] is set
 * and transport tags are only added when [includeTransportTags] is set.
 */
private fun buildTransportInfo(
    snapshot: a_2,
    excludeWaypoints: Boolean,
    includeTransportTags: Boolean,
    timelineUtil: N_2
): TransportInfo {
    // With excludeWaypoints set, the waypoint list is empty, and the same flag is also passed to
    // the crash, event, interval, activity and speeding converters so they can drop location
    // detail too.
    val waypoints = if (excludeWaypoints) {
        emptyList()
    } else {
        snapshot.B().map { it.toWaypoint(timelineUtil) }
    }
    // Start, stop and every nested time are converted through the one timelineUtil, so all
    // DateTime values in a transport share the same conversion.
    val result = TransportInfo.newBuilder()
        .setEventId(snapshot.s())
        .setMode(snapshot.A().toTransportMode())
        .setStart(DateTime.newBuilder().toDateTime(snapshot.x(), timelineUtil))
        .setStop(DateTime.newBuilder().toDateTime(snapshot.q(), timelineUtil))
        .addAllWaypoints(waypoints)
        .addAllVehicleCrashEvents(snapshot.p().map {
            // Each crash entry gets its own new builder, filled by applyCrashEntry and honouring
            // excludeWaypoints.
            VehicleCrashEvent.newBuilder().applyCrashEntry(it, timelineUtil, excludeWaypoints)
        })
        .setSafetyScores(SafetyScores.newBuilder().applySafetyScores(snapshot.v()))
        .b(snapshot.r().map { it.toTransportEvent(timelineUtil, excludeWaypoints) })
        .c(snapshot.u().map { it.toTransportInterval(timelineUtil, excludeWaypoints) })
        .a(snapshot.o().map { it.toTransportActivity(timelineUtil, excludeWaypoints) })
        .setSpeedingEvents(snapshot.w().toSpeedingEvents(timelineUtil, excludeWaypoints))
        .setTransportOccupantRole(snapshot.t().toTransportOccupantRole())
    // Tags are added only when includeTransportTags is true; a null result from snapshot.y()
    // becomes an empty list, so no tags are added and nothing fails.
    if (includeTransportTags) {
        result.addAllTransportTags(snapshot.y()?.toTransportTags() ?: emptyList())
    }
    // The travelled distance is optional and stays unset when snapshot.z() is null.
    snapshot.z()?.let {
        result.setTravelledDistanceMeters(it)
    }
    return result.build()
}

/**
 * Builds transport payload
 */
fun createTransportPayload(
    snapshot: a_2,
    timelineUtil: N_2,
    timeProvider: u_2,
    authenticationStore: c_2,
    configurationManager: ConfigurationManager
): Payload? {
    // Both feature flags are read once here and passed down, so one build uses a single consistent
    // configuration.
    val excludeWaypoints = configurationManager.j0()
    val includeTransportTags = configurationManager.i0()
    // A rejected snapshot produces no payload at all: the Payload? result is null, and no UUID,
    // time or SDK info is built.
    if (! shouldIncludeTransport(
            snapshot,
            configurationManager
        )
    ) {
        return null
    }

    return Payload.newBuilder()
        .setUuid(UUID.randomUUID().toString())
        .setCreationTime(
            DateTime.newBuilder().toDateTime(
                timeProvider.a(),
                timelineUtil
            )
        )
        .setSdk(buildSdkInfo(authenticationStore))
        .setData(
            buildTransportData(
                snapshot,
                excludeWaypoints,
                includeTransportTags,
                timelineUtil
            )
        )
        .build()
}

/**
 * Determines based on the configuration flags whether the transport
 * should be included in the payload.
 */
private fun shouldIncludeTransport(
    snapshot: a_2,
    configurationManager: ConfigurationManager
): Boolean {
    // Trace: if c(FLAG_ALWAYS) is true, the transport is always sent; otherwise, if
    // c(FLAG_WITH_CRASH_EVENTS) is true, a snapshot with zero entries in p() is dropped and one
    // with two entries is kept; with neither flag set, the result is false.
    if (configurationManager.c(FLAG_ALWAYS)) {
        return true
    } else if (configurationManager.c(FLAG_WITH_CRASH_EVENTS)) {
        return snapshot.p().isNotEmpty()
    }

    return false
}

/**
 * Build request SDK info
 */
private fun buildSdkInfo(authenticationStore: c_2): Sdk {
    // Each identity field is set only when its source is non-null, so missing values are left
    // unset instead of being passed to a setter.
    val builder = Sdk.newBuilder()
    val authenticationData = authenticationStore.f()
    if (authenticationData != null) {
        builder.setAppId(authenticationData)
    }
    val user = authenticationStore.e()
    if (user != null) {
        builder.setPersonId(user)
    }
    // The value from b().e() is cast to String?; when it is null, the install id is skipped.
    val installId = authenticationStore.b()
        .e() as String?
    if (installId != null) {
        builder.setInstallId(installId)
    }
    // SDK version and OS are set on every call, whatever the authentication data holds.
    return builder.setSdkVersion("6.17.1")
        .setOs(OS.OS_ANDROID)
        .build()
}

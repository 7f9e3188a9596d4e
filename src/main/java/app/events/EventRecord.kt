/*
 * Turns one Event and its DaySpan into a flat record of derived values: event kind, durations,
 * distance, transport mode, speed, venue, calendar ids, flags and driving scores. Every field is
 * computed once when the record is constructed. Only end, duration, isCommute and isRemoteWork can
 * be reassigned later. copy() builds a new record from the same event and day, so every derived
 * field is recomputed and only the current commute and remote-work flags carry over.
 */
package app.events

import com.dortelor.multidecisionengine.models.CityType
import com.dortelor.multidecisionengine.models.DaySpan
import com.dortelor.multidecisionengine.models.Event
import com.dortelor.multidecisionengine.models.Stationary
import com.dortelor.multidecisionengine.models.TransportEvent
import com.dortelor.multidecisionengine.models.TransportMode
import java.util.Locale

class EventRecord(
    val event: Event,
    val day: DaySpan,
    dId: String,
    wId: String,
    mId: String,
    weekend: Boolean,
    commute: Boolean,
    remote: Boolean,
    val lastDayIdx: Int,
    val lastEventIdx: Int,
) {
    val start = day.start
    var end = day.end
    val tz = day.startTZ
    val type =
        if (event is Stationary) "stationary" else if (event is TransportEvent) "transport" else "otg"
    val eventId = event.event_id
    val eventDuration = event.duration ?: Double.NaN
    /**
     * Taken from the day span, not from event.duration, so it can differ from eventDuration.
     */
    var duration = day.getDuration().toDouble()
    val distance = if (event is TransportEvent) event.distance?.toDouble() else null
    val mode = getTransportMode(event)
    /**
     * Divides distance/1000 by duration/60. For example, 5000 and 30 give 5 / 0.5 = 10. It uses
     * the duration at construction time, so a zero duration gives Infinity, or NaN when the
     * distance is also zero.
     */
    val speed =
        if (event is TransportEvent) ((event.distance ?: 0L) / 1000.toDouble()) / (duration / 60.toDouble()) else Double.NaN

    /**
     * With no location, the nullable toString() produces the text "null", not a null value.
     */
    val significance = if (event is Stationary) event.location?.significance.toString() else null

    val venueName = (event as? Stationary)?.location?.place?.name
    val venueTag = (event as? Stationary)?.location?.place?.category_hierarchy

    val dayId = dId
    val weekId = wId
    val monthId = mId
    val isWeekend = weekend
    val isOngoing = event.isOngoing

    var isCommute = commute
    var isRemoteWork = remote

    val cityType = getCityType(event)

    /**
     * The test is on the raw mode, so a vehicle event falls into the else branch and gets a new
     * default DrivingScores, even though mode reports it as car.
     */
    val scores = if (event is TransportEvent && event.mode == TransportMode.car) {
        event.drivingScores
    } else {
        DrivingScores()
    }

    private fun getCityType(e: Event): String {
        if (e is Stationary) {
            val address = e.address
            if (address != null) {
                // Locale.ROOT keeps the lowercasing the same whatever the default locale is.
                return address.cityType.toString().lowercase(Locale.ROOT)
            }
        }
        // Reached for every non-stationary event and for stationary events without an address.
        return CityType.UNKNOWN.toString().lowercase(Locale.ROOT)
    }

    // Maps rail, vehicle and insufficient_data onto train, car and unknown
    private fun getTransportMode(e: Event): String? {
        return if (e is TransportEvent) {
            when (e.mode) {
                TransportMode.rail -> TransportMode.train.toString()
                TransportMode.vehicle -> TransportMode.car.toString()
                TransportMode.insufficient_data -> TransportMode.unknown.toString()
                else -> e.mode.toString()
            }
        } else {
            null
        }
    }

    fun copy(): EventRecord = EventRecord(
        event, day, dayId, weekId, monthId, isWeekend, isCommute,
        isRemoteWork, lastDayIdx, lastEventIdx
    )


}

/*
 * Reports the most recent transport type recorded in an event timeline store, limited to the types
 * the caller asks about. resolve maps the requested TimelineTransportType values to
 * TransportChangeType values, and queryLatestEntry fetches a single matching entry. The result of
 * that entry's k() is then mapped back; the two private mappings are inverses over car, biking and
 * motorcycle.
 */
package app.transport.timeline

import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.r_2
import com.dortelor.sdk.eventtimeline.timelines.stores.s_2
import com.dortelor.sdk.ondevice.timeline.TimelineTransportType
import com.dortelor.sdk.util.database.WhereClause
import transport.TransportTypeResolver

class TimelineTransportResolver(
    private val timelineStore: s_2
) : TransportTypeResolver() {
    /**
     * Returns null both when no entry matches and when the entry's change type has no
     * TimelineTransportType counterpart.
     */
    override fun resolve(relevantTypes: List<TimelineTransportType>): TimelineTransportType? {
        val entry = queryLatestEntry(timelineStore, relevantTypes) ?: return null
        return toTimelineTransportType(entry.k())
    }

    private fun toTimelineTransportType(type: TransportChangeType?): TimelineTransportType? {
        return when (type) {
            TransportChangeType.TRANSPORT_CAR -> TimelineTransportType.CAR
            TransportChangeType.TRANSPORT_BIKING -> TimelineTransportType.BIKE
            TransportChangeType.TRANSPORT_MOTORCYCLE -> TimelineTransportType.MOTORCYCLE
            else -> null
        }
    }

    /**
     * With no else branch, this compiles only while the three cases cover every
     * TimelineTransportType, so any new type must be mapped here.
     */
    private fun toTransportChangeType(type: TimelineTransportType): TransportChangeType {
        return when (type) {
            TimelineTransportType.CAR -> TransportChangeType.TRANSPORT_CAR
            TimelineTransportType.BIKE -> TransportChangeType.TRANSPORT_BIKING
            TimelineTransportType.MOTORCYCLE -> TransportChangeType.TRANSPORT_MOTORCYCLE
        }
    }

    // Latest entry (by event_time, descending) whose type is one of the relevant transport types
    private fun queryLatestEntry(
        timelineStore: s_2,
        relevantTypes: List<TimelineTransportType>
    ): r_2? {
        val transportChangeClause =
            WhereClause.d("type").a(relevantTypes.map { toTransportChangeType(it).value })
        val entries = timelineStore.a(
            com.dortelor.sdk.eventtimeline.timelines.stores.tables.s_2.r(),
            transportChangeClause,
            1,
            com.dortelor.sdk.util.database.e.b("event_time", "DESC")
        )
        // Yields null when nothing matched, which resolve passes straight on.
        return entries.firstOrNull()
    }
}

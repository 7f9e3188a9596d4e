/*
 * Builds a per-day view of a timeline: each event is cut into calendar-day spans in its own time
 * zone, and each span becomes an EventRecord stored by event id and then day id. The constructor
 * runs the commute and remote-work passes first because every record reads their flags, and builds
 * the day set before the loop because each record's inverse day index comes from it. Week and
 * month ids are collected into sets as the spans are visited. getTimeline flattens the records in
 * event order, and windowedDailyTimeline builds a fresh instance from a subset of event ids.
 */
package app.events

import com.dortelor.multidecisionengine.models.DaySpan
import com.dortelor.multidecisionengine.models.Event
import com.dortelor.multidecisionengine.models.Significance
import com.dortelor.multidecisionengine.models.Stationary
import com.dortelor.multidecisionengine.models.Timeline
import com.dortelor.multidecisionengine.models.TransportEvent
import com.dortelor.multidecisionengine.util.makeLocalEndOfDay
import com.dortelor.multidecisionengine.util.makeLocalStartOfDay
import com.dortelor.multidecisionengine.util.parseTimeZone
import com.dortelor.multidecisionengine.util.parseTimestamp
import com.dortelor.multidecisionengine.variable.VariableTimeWindow
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until
import kotlin.math.floor

class DailyTimeline(val timeline: Timeline) {
    /**
     * Never assigned by the constructor, so reading it before a caller sets it throws.
     */
    lateinit var userInformation: UserInformation

    // ids of the events in timeline order
    val dailyEventIdList: MutableList<String> = mutableListOf()
    val eventMap: MutableMap<String, Event> = mutableMapOf() // original events

    // additional computed variable during initialization
    val commuteEventMap: MutableMap<String, Boolean> = mutableMapOf()
    val dailyEventMap: MutableMap<String, MutableMap<String, EventRecord>> = mutableMapOf() // event id -> day id -> record
    /**
     * getWeekId dereferences the parsed value with !!, so this must parse whenever any event
     * produces a day span.
     */
    var startOfTimeline: String? =
        if (timeline.timelines.isEmpty()) null else timeline.timelines.first().start
    /**
     * Falls back to the last event's start when its end is null or empty, so an open final event
     * still bounds the day set.
     */
    val endOfTimeline: String? =
        if (timeline.timelines.isEmpty()) null else if (timeline.timelines.last().end.isNullOrEmpty()) timeline.timelines.last().start else timeline.timelines.last().end
    val daySet: MutableSet<LocalDate> = mutableSetOf()
    val weekSet: MutableSet<String> = mutableSetOf()
    val monthSet: MutableSet<String> = mutableSetOf()
    private val numberOfEvents: Int = timeline.timelines.size

    // metadata
    val remoteWorkEventMap: MutableMap<String, Boolean> = mutableMapOf()

    init {
        initCommute(timeline)
        initRemoteWork(timeline)
        initDaySet()
        val daySetStr = daySet.sorted().map { it.toString() }
        timeline.timelines.forEachIndexed { indexE, event ->
            eventMap[event.event_id] = event
            dailyEventIdList.add(event.event_id)

            dailyEventMap[event.event_id] = mutableMapOf()
            // Counts from the end: with 3 events, the first gets 2 and the last gets 0.
            val inverseIndexE = numberOfEvents - indexE - 1
            splitPeriodIntoDays(event).forEach { day ->
                val dayId = getDayId(day)
                val weekId = getWeekId(day)
                val monthId = getMonthId(day)
                // Position from the end of the sorted days, so for days d1, d2, d3 the day d3
                // gives 0; a day missing from daySet makes indexOf return -1 and the value equal
                // to the size.
                val inverseDayIndex = daySetStr.size - daySetStr.indexOf(dayId) - 1
                weekSet.add(weekId)
                monthSet.add(monthId)
                // Keying by day id gives each event at most one record per calendar day, inserted
                // in split order, earliest day first.
                dailyEventMap[event.event_id]?.set(
                    dayId,
                    EventRecord(
                        event = event,
                        day = day,
                        dId = dayId,
                        wId = getWeekId(day = day),
                        mId = monthId,
                        weekend = isWeekend(day = day),
                        commute = commuteEventMap[event.event_id] ?: false,
                        remote = !isWeekend(day = day) && remoteWorkEventMap[event.event_id] == true,
                        lastDayIdx = inverseDayIndex,
                        lastEventIdx = inverseIndexE
                    )
                )
            }
        }
    }


    private fun getDayId(day: DaySpan): String {
        return day.start.date.toString()
    }

    private fun getMonthId(day: DaySpan): String {
        return "${day.start.date.year}_${day.start.date.monthNumber}"
    }

    private fun getWeekId(day: DaySpan): String {
        val day = day.start.date
        val start = strToLocalDateTime(startOfTimeline)!!.date
        val weekOfYear = getWeekOfYear(day, start)
        return weekOfYear
    }

    /**
     * Weeks are counted from the Monday on or before the timeline start. Starting on a Wednesday
     * (ordinal 2) steps back 2 days, and a day 9 days after that Monday gives floor(9/7) = W1.
     * floor keeps earlier days at -1, not 0. The suffix is the timeline start's year.
     */
    private fun getWeekOfYear(start: LocalDate, timelineStart: LocalDate): String {
        val daysToSubtract = timelineStart.dayOfWeek.ordinal
        val start2 = timelineStart.minus(daysToSubtract, DateTimeUnit.DAY)
        val a = start2.until(start, DateTimeUnit.DAY) / 7.0
        val f = floor(a).toInt()
        val year = timelineStart.year
        return "W${f}_$year"
    }

    /**
     * Walks the events in order and remembers the last home or work stop; the transport events
     * between a home stop and a work stop (either direction) are marked as commute when the
     * durations of all events in between sum to at most 240.
     */
    private fun initCommute(timeline: Timeline) {
        var previousSignificance: Significance? = Significance.none
        var sequentialDuration: Double = 0.0
        val sequentialTransportEvent: MutableList<String> = mutableListOf()
        timeline.timelines.forEach { event ->
            var currentSignificance: Significance? = null
            if (event is Stationary) {
                currentSignificance = event.location?.significance
            }
            val eventDuration = event.getDuration(true)
            if ((currentSignificance == Significance.home && previousSignificance == Significance.work) ||
                (currentSignificance == Significance.work && previousSignificance == Significance.home)
            ) {
                // transport between home and work counts as commute when short enough
                if (sequentialDuration <= 240) {
                    sequentialTransportEvent.forEach { commuteEventMap[it] = true }
                }
                sequentialTransportEvent.clear()
            } else if (currentSignificance == Significance.home || currentSignificance == Significance.work) {
                // Home to home or work to work: the run is dropped without marking anything.
                sequentialTransportEvent.clear()
            } else {
                // Previous significance starts as none, so events before the first home or work
                // stop never accumulate.
                if (previousSignificance != Significance.none) {
                    sequentialDuration += eventDuration
                    if (event is TransportEvent) sequentialTransportEvent.add(event.event_id)
                }
                // Skipping the reset below lets the duration and the transport list keep growing
                // across the whole run.
                return@forEach
            }
            // Example: home, transport 100, transport 120, work gives 220, which is at most 240,
            // so both transports are marked.
            sequentialDuration = 0.0
            previousSignificance = currentSignificance
        }
    }
    private fun initDaySet() {
        val startLocalDateTime = startOfTimeline
        val endLocalDateTime = endOfTimeline

        if (startLocalDateTime != null && endLocalDateTime != null) {
            var startDay = strToLocalDateTime(startLocalDateTime)!!.date
            val endDay = strToLocalDateTime(endLocalDateTime)!!.date
            // Both end days are included, so a timeline inside one day yields one date.
            while (startDay <= endDay) {
                daySet.add(startDay)
                startDay = startDay.plus(1, DateTimeUnit.DAY)
            }
        }
    }

    /**
     * Flags Stationary events lasting between 45 and 720 inclusive, at a place that is neither
     * home nor work and whose category hierarchy contains office or conference.
     */
    private fun initRemoteWork(timeline: Timeline) {
        timeline.timelines.forEach { event ->
            if (event is Stationary) {
                val eventDuration = event.getDuration(false)
                if (!(45 > eventDuration || eventDuration > 720)) {
                    // office or conference places that are neither home nor work
                    if (event.location?.significance != Significance.home &&
                        event.location?.significance != Significance.work &&
                        (event.location?.place?.category_hierarchy?.contains("office") == true ||
                            event.location?.place?.category_hierarchy?.contains("conference") == true)
                    ) {
                        remoteWorkEventMap[event.event_id] = true
                    }
                }
            }
        }


    }
    private fun isWeekend(day: DaySpan): Boolean {
        // Ordinals 5 and 6 are Saturday and Sunday, since Monday is ordinal 0.
        return day.start.dayOfWeek.ordinal == 5 || day.start.dayOfWeek.ordinal == 6
    }

    /**
     * Example: 22:00 on day 1 to 03:00 on day 3 gives three spans: 22:00 to the end of day 1, all
     * of day 2, and the start of day 3 to 03:00. An event missing its start or end gives an empty
     * list and therefore no records. Both instants use the zone of the start string.
     */
    private fun splitPeriodIntoDays(event: Event): List<DaySpan> {
        val list: MutableList<DaySpan> = mutableListOf()
        if (!event.start.isNullOrEmpty() && !event.end.isNullOrEmpty()) {
            val startInst = parseTimestamp(event.start.toString())
            val endInst = parseTimestamp(event.end.toString())
            val tz = parseTimeZone(event.start.toString())
            val start = startInst.toLocalDateTime(tz)
            val end = endInst.toLocalDateTime(tz)
            var currentDay = start.date
            while (currentDay <= end.date) {
                list.add(
                    DaySpan(
                        when (currentDay) {
                            start.date -> start
                            else -> makeLocalStartOfDay(currentDay)
                        },
                        when (currentDay) {
                            end.date -> end
                            else -> makeLocalEndOfDay(currentDay)
                        },
                        tz
                    )
                )
                currentDay = currentDay.plus(1, DateTimeUnit.DAY)
            }
        }
        return list.toList()
    }

    /**
     * Returns null for a null or empty string.
     */
    private fun strToLocalDateTime(dt: String?): LocalDateTime? {
        if (dt != null && dt.isNotEmpty()) {
            val instant = parseTimestamp(dt)
            val tz = parseTimeZone(dt)
            return instant.toLocalDateTime(tz)
        } else return null
    }

    fun getTimeline(): List<EventRecord> {
        // The !! relies on init creating a map for every listed id; records come out by event
        // order, then by day within each event.
        return dailyEventIdList.map { dailyEventMap[it]!!.values }.flatten()
    }

    /**
     * The new instance recomputes commute, remote work and indices over only the window's events,
     * so its flags can differ from this one's; ids missing from eventMap are skipped, and a
     * non-windowed call returns this instance itself.
     */
    fun windowedDailyTimeline(window: VariableTimeWindow): DailyTimeline {
        return if (window.isWindowed) {
            val newTimeline = mutableListOf<Event>()
            window.listOfWindowEventId.forEach {
                val ev = eventMap[it]
                if (ev != null) newTimeline.add(ev)
            }
            DailyTimeline(Timeline(newTimeline.toTypedArray()))
        } else {
            this
        }
    }
}

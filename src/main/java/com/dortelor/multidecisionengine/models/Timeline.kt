/*
 * Holds a time-ordered array of events and provides measurements, JSON conversion and synthetic
 * timeline builders. The constructor sorts the array, so the measurement methods can read the
 * earliest and latest events from its first and last elements. The preset generators pass weekday
 * and weekend routines to eventGenerator, which builds stationary and transport events back to
 * back from a running millisecond cursor and leaves the final end open. ensureEndTime can then
 * fill that open end. toJson writes the events as a bare list, and fromJson reads one back through
 * EventPolymorphicSerializer, which picks each element's subtype from its keys.
 */
package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.util.parseTimeZone
import com.dortelor.multidecisionengine.util.parseTimestamp
import kotlin.random.Random
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Only the events array is serialized; the logger is marked transient, so it is neither written
 * nor expected in input.
 */
@Serializable
data class Timeline(var timelines: Array<Event>) {
    @Transient
    private val logger = LoggerFactory.getLogger(Timeline::class)

    init {
        // Sorts in place the array passed to the constructor, so the caller's array is reordered
        // too; the sort relies on Event's natural ordering. Every first()/last() read below
        // depends on this order.
        timelines.sort()
    }

    /**
     * Fills in a missing end on the latest event and marks it ongoing, which suits timelines from
     * eventGenerator, whose last end is null. The end becomes createdAt when the event started
     * before createdAt; otherwise, including when start is null, it becomes the current time.
     */
    fun ensureEndTime(createdAt: String) {
        if (timelines.isNotEmpty()) {
            val end = timelines.last().end;
            if (end == null || end.isEmpty()) {
                try {
                    // createdAt is parsed before anything changes, so an unparseable createdAt
                    // leaves the event untouched. A failure parsing start happens after isOngoing
                    // is set, leaving the event marked ongoing with no end.
                    val createdAtTime = createdAt.parseTimestamp();
                    timelines.last().isOngoing = true;
                    val start = timelines.last().start
                    timelines.last().end = if (start != null && start.parseTimestamp() < createdAtTime) {
                        createdAt
                    } else {
                        Clock.System.now().toString()
                    }
                } catch (e: Exception) {
                    // Parse errors are logged and swallowed, so callers get no signal that the end
                    // was not set.
                    logger.e { "Exception! Timeline.ensureEndTime() with Exception -> $e" }
                }
            }
        }
    }

    /**
     * Overridden because a data class compares array properties by reference; this compares
     * element by element instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is Timeline) return false
        if (!timelines.contentEquals(other.timelines)) return false
        return true
    }

    fun getLastKnownTimeZone(): String? {
        if (timelines.isNotEmpty() && timelines.last().start != null) {
            // The zone is read from the offset in the latest event's start string, not from its
            // end.
            return timelines.last().start!!.parseTimeZone().id
        }
        return null
    }

    // Only reads the timeline bounds; nothing is returned or changed.
    fun getNDays(n: Int) {
        if (n >= 0) {
            val startTime = timelines.first().start
        } else {
            val endTime = timelines.last().start
            endTime?.parseTimestamp()
        }
        timelines.first()
        timelines.last()
    }

    /**
     * Counts calendar days inclusively, in the zone of the first event's start. If the first start
     * and the end fall on the same local date, daysUntil is 0 and the result is 1. Without
     * providedEndTime, the end is the last event's start, not its end. first() throws on an empty
     * array, and 0 is returned only when a start is null or empty.
     */
    fun getTimelineLengthInDays(providedEndTime: Instant? = null): Int {
        if (!(timelines.first().start.isNullOrEmpty()) && !(timelines.last().start.isNullOrEmpty())) {
            val endTimeA = providedEndTime ?: timelines.last().start.toString().parseTimestamp()
            val startTime = timelines.first().start.toString().parseTimestamp();
            return 1 + startTime.daysUntil(endTimeA, timelines.first().start.toString().parseTimeZone());
        }
        return 0
    }

    fun getTimelineLengthInMinutes(providedEndTime: Instant? = null): Int {
        if (!(timelines.first().start.isNullOrEmpty()) && !(timelines.last().start.isNullOrEmpty())) {
            val endTimeA = providedEndTime ?: timelines.last().start.toString().parseTimestamp()
            val startTime = timelines.first().start.toString().parseTimestamp();
            // The Duration is truncated to whole minutes and then narrowed to Int. For example, a
            // start 90.5 minutes before the end gives 90.
            return (endTimeA - startTime).inWholeMinutes.toInt()
        }
        return 0
    }

    override fun hashCode(): Int {
        // Kept consistent with equals by hashing array contents rather than the array reference.
        return timelines.contentHashCode()
    }

    fun toJson(): String {
        // Writes a bare JSON array of events instead of an object with a timelines field, matching
        // the shape fromJson reads.
        return jsonBuilder.encodeToString(ListSerializer(EventPolymorphicSerializer), this.timelines.toList())
    }

    companion object Static {
        /**
         * Shared by toJson and fromJson. ignoreUnknownKeys and coerceInputValues let input with
         * extra fields or invalid values for defaulted properties still decode, and encodeDefaults
         * writes every property, even ones left at their default.
         */
        val jsonBuilder = Json {
            prettyPrint = true
            ignoreUnknownKeys = true
            allowSpecialFloatingPointValues = true
            encodeDefaults = true
            coerceInputValues = true
        }

        /**
         * Builds dayLength consecutive days of events. Each day replays either the weekday or the
         * weekend list of (type, minutes) pairs, and every event starts where the previous one
         * ended. Each preset's lists add up to 1440 minutes, so each day fills exactly 24 hours
         * and day boundaries stay aligned. cityType reaches only home and work events.
         */
        fun eventGenerator(
            timelineWeekday: List<Pair<String, Int>>,
            timelineWeekend: List<Pair<String, Int>>,
            startCap: Long = LocalDateTime(2021, 3, 22, 0, 0).toInstant(TimeZone.UTC).toEpochMilliseconds(),
            dayLength: Int, cityType: CityType = CityType.UNKNOWN
        ): List<Event> {
            var startCap = startCap
            val events = mutableListOf<Event>()
            val datePatt = mutableListOf<String>()
            for (i in 0..dayLength - 1) {
                // Indices 5 and 6 of every 7-day block use the weekend routine. For dayLength 8
                // the pattern is d d d d d e e d.
                if (i % 7 == 5 || i % 7 == 6) {
                    datePatt.add("e")
                } else {
                    datePatt.add("d")
                }
            }
            for (model in datePatt) {

                val newModel = if (model == "d") {
                    timelineWeekday
                } else {
                    timelineWeekend
                }

                for (pair in newModel) {
                    // Names in this list become stationary events and anything else becomes a
                    // transport event. Because newTransport uses TransportMode.valueOf, any other
                    // name must match a TransportMode constant.
                    val e = when (pair.first) {
                        "restaurant", "minimart", "supermarket", "home", "mall", "shop", "work", "sport" -> newStationary(
                            startCap,
                            pair.first, pair.second, cityType
                        )
                        else -> newTransport(startCap, pair.first, pair.second)
                    }
                    events.add(e)
                    startCap += minuteToMs(pair.second)
                }

            }
            // Leaves the final event open-ended, so ensureEndTime can later mark it ongoing.
            // last() throws when dayLength is 0, because no events were produced.
            events.last().end = null
            return events
        }

        fun fromJson(json: String): Timeline {
            // The decoded list goes through the constructor, so the events are sorted again
            // whatever their order in the JSON.
            return Timeline(jsonBuilder.decodeFromString(ListSerializer(EventPolymorphicSerializer), json).toTypedArray())
        }

        /**
         * Weekday: 480+60+540+60+300 = 1440 minutes. Weekend: 660+15+30+15+720 = 1440 minutes.
         */
        fun generateInactiveUserTimeline(days: Int = 8): Timeline {
            val startCap: Long = LocalDateTime(2021, 3, 22, 0, 0).toInstant(TimeZone.UTC).toEpochMilliseconds()
            return Timeline(
                eventGenerator(
                    listOf(
                        "home" to 480,
                        "car" to 60,
                        "work" to 540,
                        "car" to 60,
                        "home" to 300,
                    ),
                    listOf(
                        "home" to 660,
                        "walking" to 15,
                        "shop" to 30,
                        "walking" to 15,
                        "home" to 720,
                    ),
                    startCap,
                    days
                ).toTypedArray()
            )
        }

        /**
         * Differs from the market preset only in the weekday mall stop. Both routines total 1440
         * minutes.
         */
        fun generateMallGoerTimeline(days: Int = 8): Timeline {
            val startCap: Long = LocalDateTime(2021, 3, 22, 0, 0).toInstant(TimeZone.UTC).toEpochMilliseconds()
            return Timeline(
                eventGenerator(
                    listOf(
                        "home" to 480,
                        "car" to 60,
                        "work" to 240,
                        "walking" to 15,
                        "restaurant" to 30,
                        "walking" to 15,
                        "work" to 240,
                        "car" to 30,
                        "mall" to 240,
                        "car" to 30,
                        "home" to 60
                    ),
                    listOf(
                        "home" to 600,
                        "minimart" to 60,
                        "shop" to 240,
                        "minimart" to 60,
                        "sport" to 240,
                        "minimart" to 60,
                        "home" to 180,
                    ),
                    startCap,
                    days
                ).toTypedArray()
            )
        }

        /**
         * Differs from the mall preset only in the weekday supermarket stop.
         */
        fun generateMarketGoerTimeline(days: Int = 8): Timeline {
            val startCap: Long = LocalDateTime(2021, 3, 22, 0, 0).toInstant(TimeZone.UTC).toEpochMilliseconds()
            return Timeline(
                eventGenerator(
                    listOf(
                        "home" to 480,
                        "car" to 60,
                        "work" to 240,
                        "walking" to 15,
                        "restaurant" to 30,
                        "walking" to 15,
                        "work" to 240,
                        "car" to 30,
                        "supermarket" to 240,
                        "car" to 30,
                        "home" to 60
                    ),
                    listOf(
                        "home" to 600,
                        "minimart" to 60,
                        "shop" to 240,
                        "minimart" to 60,
                        "sport" to 240,
                        "minimart" to 60,
                        "home" to 180,
                    ),
                    startCap,
                    days
                ).toTypedArray()
            )
        }

        /**
         * Weekends use biking between stops. The weekday list is the same as in
         * generateNormieTimelineWithCityType, which also passes a city type through.
         */
        fun generateNormieTimeline(days: Int = 8): Timeline {
            val startCap: Long = LocalDateTime(2021, 3, 22, 0, 0).toInstant(TimeZone.UTC).toEpochMilliseconds()
            return Timeline(
                eventGenerator(
                    listOf(
                        "home" to 480,
                        "car" to 60,
                        "work" to 240,
                        "walking" to 15,
                        "restaurant" to 30,
                        "walking" to 15,
                        "work" to 240,
                        "car" to 30,
                        "sport" to 240,
                        "car" to 30,
                        "home" to 60
                    ),
                    listOf(
                        "home" to 600,
                        "biking" to 60,
                        "shop" to 240,
                        "biking" to 60,
                        "sport" to 240,
                        "biking" to 60,
                        "home" to 180,
                    ),
                    startCap,
                    days
                ).toTypedArray()
            )
        }

        /**
         * Same routines as generateNormieTimeline, but cityType is attached to the addresses of
         * the home and work events.
         */
        fun generateNormieTimelineWithCityType(days: Int = 8, cityType: CityType = CityType.UNKNOWN): Timeline {
            val startCap: Long = LocalDateTime(2021, 3, 22, 0, 0).toInstant(TimeZone.UTC).toEpochMilliseconds()
            return Timeline(
                eventGenerator(
                    listOf(
                        "home" to 480,
                        "car" to 60,
                        "work" to 240,
                        "walking" to 15,
                        "restaurant" to 30,
                        "walking" to 15,
                        "work" to 240,
                        "car" to 30,
                        "sport" to 240,
                        "car" to 30,
                        "home" to 60
                    ),
                    listOf(
                        "home" to 600,
                        "biking" to 60,
                        "shop" to 240,
                        "biking" to 60,
                        "sport" to 240,
                        "biking" to 60,
                        "home" to 180,
                    ),
                    startCap,
                    days,
                    cityType
                ).toTypedArray()
            )
        }

        /**
         * Fills the span from `days` days before epoch millisecond -1 up to -1 with random events.
         * Alternation follows getNextEvent, and each event begins at the previous event's end. The
         * same seed gives the same durations, modes and places, but not the same timestamps when
         * days differs.
         */
        fun generateRandomTimeline(seed: Int = 0, days: Int = 8, epochTime: Long? = null): Timeline {
            val rand = Random(seed)
            val events = mutableListOf<Event>()
            val startCap = Instant.fromEpochMilliseconds(-1L).minus(DateTimePeriod(days = days), TimeZone.UTC).toEpochMilliseconds()

            val startMS = startCap
            val endMS = -1L
            var e: Event? = null
            var cursor = startMS

            // An event can last zero minutes, because nextInt bounds include 0. The cursor then
            // stays put for that step. The last event may end past endMS, since durations are not
            // clipped.
            while (cursor < endMS) {
                val next = getNextEvent(e, cursor, rand)
                e = next.first
                cursor = next.second
                events.add(e)
            }

            return Timeline(events.toTypedArray())
        }

        /**
         * After a Stationary, the next event is always a transport. After a TransportEvent,
         * rand.nextInt(5) returning 0 or 1 (2 chances in 5) gives another transport, and any other
         * value gives a stationary. A null or other event type also gets a transport.
         */
        fun getNextEvent(currentEvent: Event?, startMS: Long, rand: Random): Pair<Event, Long> {
            currentEvent?.let {
                if (it is Stationary) {
                    return getRandomTransport(startMS, rand)
                }

                if (it is TransportEvent) {
                    return if (listOf(0, 1).contains(rand.nextInt(5))) {
                        getRandomTransport(startMS, rand)
                    } else {
                        getRandomStationary(startMS, rand)
                    }
                }

                return getRandomTransport(startMS, rand)
            } ?: run {
                return getRandomTransport(startMS, rand)
            }
        }

        fun getRandomStationary(startMS: Long, rand: Random): Pair<Stationary, Long> {
            val start = makeGqlDTString(startMS)
            // nextInt(10) splits outcomes as follows: 0..3 home (4 in 10, up to 599 min), 4..6
            // work (3 in 10, up to 479 min), 7..8 shop (2 in 10, up to 59 min), 9 sports (1 in 10,
            // up to 119 min).
            val (location, endMS) = when (rand.nextInt(10)) {
                in 0..3 -> {
                    Location(Significance.home) to startMS + minuteToMs(rand.nextInt(10 * 60))
                }
                in 4..6 -> {
                    Location(Significance.work) to startMS + minuteToMs(rand.nextInt(8 * 60))
                }
                in 7..8 -> {
                    Location(place = Place(category_hierarchy = listOf("shop"))
                    ) to
                            startMS + minuteToMs(rand.nextInt(60))
                }
                else -> {
                    Location(place = Place(category_hierarchy = listOf("sports"))) to
                            startMS + minuteToMs(rand.nextInt(2 * 60))
                }
            }

            val end = makeGqlDTString(endMS)
            // The id comes from the same seeded rand, so a fixed seed also reproduces ids.
            val stationary = Stationary(start, end, rand.nextLong().toString(), location)
            return stationary to endMS
        }

        fun getRandomTransport(startMS: Long, rand: Random): Pair<TransportEvent, Long> {
            val start = makeGqlDTString(startMS)
            // Walking comes from 0..5 (6 in 10, 0 to 39 min), car from 6..8 (3 in 10, 0 to 119
            // min) and biking from 9 (0 to 59 min). nextInt(from, until) excludes its upper bound.
            val (mode, endMS) = when (rand.nextInt(10)) {
                in 0..5 -> {
                    TransportMode.walking to startMS + minuteToMs(rand.nextInt(0, 40))
                }
                in 6..8 -> {
                    TransportMode.car to startMS + minuteToMs(rand.nextInt(0, 120))
                }
                else -> {
                    TransportMode.biking to startMS + minuteToMs(rand.nextInt(0, 60))
                }
            }
            // Distance is drawn from 1 to 999 inclusive, since nextLong's upper bound is
            // exclusive.
            val distance = rand.nextLong(1L, 1000L)
            val end = makeGqlDTString(endMS)
            val transport = TransportEvent(start, end, rand.nextLong().toString(), mode, distance)
            return transport to endMS
        }

        fun makeGqlDTString(t: Long): String {
            // Instant.toString produces ISO-8601 UTC ending in Z. Swapping that for an explicit
            // +00:00 offset gives strings like 1970-01-01T00:00:00+00:00.
            return (Instant.fromEpochMilliseconds(t).toString()).replace("Z", "+00:00")
        }

        fun minuteToMs(minutes: Int): Long {
            // minutes*60 is computed as an Int and widened when multiplied by 1000L. For example,
            // 15 minutes gives 900000 ms.
            return minutes * 60 * 1000L
        }

        /**
         * Unlike the random generators, ids here come from the unseeded Random, so repeated runs
         * give different ids for identical timelines.
         */
        fun newStationary(startCap: Long, eType: String, minutes: Int, cityType: CityType = CityType.UNKNOWN): Stationary {
            val start = makeGqlDTString(startCap)
            val end = makeGqlDTString(minuteToMs(minutes) + startCap)

            when (eType) {
                "restaurant" -> {
                    return Stationary(
                        start,
                        end,
                        Random.nextLong().toString(),
                        location = Location(place = Place("starbucks", listOf("drinks", "day")))
                    )
                }
                "minimart" -> {
                    return Stationary(
                        start,
                        end,
                        Random.nextLong().toString(),
                        location = Location(place = Place("mini1", listOf("shop", "food", "grocery", "minimarket")))
                    )
                }
                "supermarket" -> {
                    return Stationary(
                        start,
                        end,
                        Random.nextLong().toString(),
                        location = Location(place = Place("super1", listOf("shop", "food", "grocery", "supermarket")))
                    )
                }
                "mall" -> {
                    return Stationary(
                        start,
                        end,
                        Random.nextLong().toString(),
                        location = Location(place = Place("mall1", listOf("shop", "general", "mall")))
                    )
                }
                "home", "work" -> {
                    // Significance.valueOf uses the type name as the enum constant name, so "home"
                    // and "work" must match Significance constants exactly. Only these events
                    // carry an Address with the city type.
                    return Stationary(
                        start,
                        end,
                        Random.nextLong().toString(),
                        location = Location(Significance.valueOf(eType)),
                        address = Address(cityType = cityType)
                    )
                }
                else -> {
                    // Types with no preset place, such as "shop" and "sport", get a place whose
                    // only category is the type name itself.
                    return Stationary(start, end, Random.nextLong().toString(), location = Location(place = Place(category_hierarchy = listOf(eType))))
                }
            }
        }

        fun newTransport(startCap: Long, eType: String, minutes: Int): TransportEvent {
            val start = makeGqlDTString(startCap)
            val end = makeGqlDTString(minuteToMs(minutes) + startCap)
            // Each mode gets a fixed distance, unrelated to the event's duration.
            val dis = when (eType) {
                "walking" -> 200
                "car" -> 1000
                "biking" -> 500
                else -> 100
            }
            // valueOf throws IllegalArgumentException for a name that is not a TransportMode
            // constant.
            return TransportEvent(start, end, Random.nextLong().toString(), TransportMode.valueOf(eType), dis.toLong())
        }

    }

    override fun toString(): String {
        // contentToString prints the events themselves, where the default array toString would
        // print only a type and hash.
        return "Timeline(timelines=${timelines.contentToString()})"
    }

    // Picks the event subtype from the keys present in the JSON object.
    object EventPolymorphicSerializer :
        JsonContentPolymorphicSerializer<Event>(Event::class) {
        /**
         * Keys are checked in order, so an object with both "mode" and "location" decodes as a
         * TransportEvent. An object with neither falls through to OffTheGrid.
         */
        override fun selectDeserializer(element: JsonElement) =
            when {
                "mode" in element.jsonObject -> TransportEvent.serializer()
                "location" in element.jsonObject -> Stationary.serializer()
                else -> OffTheGrid.serializer()
            }
    }
}

package com.dortelor.multidecisionengine.variable

import app.events.EventRecord
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.util.ZonedInstant
import com.dortelor.multidecisionengine.util.isBetween
import kotlinx.datetime.toInstant

/**
 * With the defaults the unit is NONE, so the window is unwindowed and matches every event.
 */
data class VariableTimeWindow (
    val timeWindowFromValue: Int = 0,
    val timeWindowToValue: Int = -1,
    val timeWindowUnit: TimeWindowUnit = TimeWindowUnit.NONE,
    val timeWindowFromDt: String = "", // this is parsed scope's from scopeAttribute's name/key
    val timeWindowToDt: String = "",    // this is parsed scope's to scopeAttribute's name/key
    val timeWindowOrder: TimeWindowOrder = TimeWindowOrder.latest
) {
    /**
     * Ids of events found inside the window, each kept once. It is declared in the body, so the
     * data class equals and hashCode ignore it.
     */
    val listOfWindowEventId = mutableListOf<String>()

    val isWindowed: Boolean
        get() = this.timeWindowUnit !== TimeWindowUnit.NONE


    fun isWithinWindow(event: EventRecord, timelineScopeAttribute: Map<String, ZonedInstant>): Boolean {
        try {
            // A missing end-of-timeline key throws here, and the catch below turns that into
            // false.
            val tlEndBoundaryInstant: ZonedInstant = timelineScopeAttribute["R.endOfTimeline"]!!

            // TODO: replace this hardcoded ZonedDateTime usage with a LocalDateTime implementation
            val tlEndBoundaryLocalDt = tlEndBoundaryInstant.toLocalEndOfDay()



            // Without a unit every event counts as inside.
            val isEventWithinWindow: Boolean = if (this.isWindowed) {

                when (this.timeWindowOrder) {
                    TimeWindowOrder.latest -> {
                        when (this.timeWindowUnit) {

                            /** TO remove deprecation maybe consider changing from instant to localDateTime **/
                            TimeWindowUnit.day, TimeWindowUnit.days -> {

                                // TODO upper limit to timelineEnd if timeWindowToValue == 0

                                // FIXME ** this is right ** tlEndBoundary = Thursday 23:59:59
                                // FIXME **        FROM = latest3days
                                // FIXME **     window is = latest3days from Monday 00:00:00 to Thursday 23:59:59
                                // FIXME **     Boundary start
                                // FIXME **     Monday 00:00:00, Tuesday 00:00:00, Wednesday 00:00:00


                                // latest3day
                                // >-----------------________|_________-------------------|
                                // Monday......Tuesday........Wednesday......Thursday  ##Friday
                                //
                                // latest3days to 5days
                                // >-----------------__________________-------------------|
                                // Monday......Tuesday........Wednesday-Thursday-Friday-Saturday
                                //
                                // latest2days to 1day
                                // |_______.............-------------------|
                                //        Tuesday........Wednesday....Thursday.....##Friday


                                if (this.timeWindowToValue <= 0)  {
                                    // window extends till end of timeline
                                    event.end.toInstant(event.tz).isBetween(
                                        tlEndBoundaryInstant.minusDays(this.timeWindowFromValue),
                                        tlEndBoundaryInstant.instant
                                    )
                                } else {
                                    event.end.toInstant(event.tz).isBetween(
                                        tlEndBoundaryInstant.minusDays(this.timeWindowFromValue),
                                        tlEndBoundaryInstant.minusDays(this.timeWindowToValue)
                                    )
                                }
                            }
                            TimeWindowUnit.events, TimeWindowUnit.event -> {

                                // The range is inclusive: latest3to10events matches lastEventIdx 3
                                // through 10. Without a to value, latest3events matches indexes 0,
                                // 1 and 2.
                                if (this.timeWindowToValue > 0) {
                                    // latest3events to 10events
                                    // 10 > 9 > 8 >>>> *3 > 2 > 1 > 0
                                    val windowEventIntRange = IntRange(this.timeWindowFromValue, this.timeWindowToValue)
                                    windowEventIntRange.first <= event.lastEventIdx && event.lastEventIdx <= windowEventIntRange.last
                                } else {
                                    // latest3events, the field's timeWindowToValue = -1
                                    this.timeWindowFromValue > event.lastEventIdx

                                }

                            }
                            TimeWindowUnit.datetime -> {
                                // Both keys come from the bracketed scope string or the fallback
                                // defaults. A key absent from the map throws, which yields false.
                                event.end.toInstant(event.tz).isBetween(
                                            timelineScopeAttribute[this.timeWindowFromDt]!!.instant,
                                            timelineScopeAttribute[this.timeWindowToDt]!!.instant
                                        )
                            }
                            else -> false
                        }
                    }

                    TimeWindowOrder.NONE -> false
                }
            } else {
                true }

            // Repeated checks of the same event still record its id only once.
            if (isEventWithinWindow && !this.listOfWindowEventId.contains(event.eventId) )
                this.listOfWindowEventId.add(event.eventId)

            return isEventWithinWindow
        } catch (ex: Exception) {
            // Any failure, including missing scope keys, is treated as outside the window.
            logger.e { "Exception encountered at VariableTimeWindow::isWithinWindow. For FROM =`${timeWindowFromDt}` , TO = `${timeWindowToDt}` $ex " }
            return false
        }
    }

    // =============================================================================================
    // = factory obj and class
    // =============================================================================================
    companion object {

        /**
         * Reserved words are aliased first, then the latest pattern is tried, then the bracketed
         * scope form. Anything else covers the whole timeline.
         */
        fun createFromString(timeWindowStr: String): VariableTimeWindow {
            val patchStr = TimeWindowReservedWord.getAlias(timeWindowStr)
            // An unknown unit still returns here with unit NONE, so the result is unwindowed
            // rather than falling through to the scope parsing.
            this.parseTimeWindowStr(patchStr)?.apply {
                return VariableTimeWindow(first, second, third)
            }
            this.parseScopeStr(timeWindowStr)?.apply {
                return VariableTimeWindow(0, -1, TimeWindowUnit.datetime, first, second)
            }
            return VariableTimeWindow( 0, -1, TimeWindowUnit.datetime,  "R.startOfTimeline", "R.endOfTimeline")
        }


        /**
         * Parse a string into a triple of two ints and a unit.
         * @param timeWindowStr in the form of latestxdays, latestxevents or latestxdaystoyevents
         * @return triple of timeWindowFromValue, timeWindowToValue and unit
         */
        fun parseTimeWindowStr(timeWindowStr: String): Triple<Int, Int, TimeWindowUnit>? {
            // This must be tried before the shorter pattern. On "latest3to10days" that pattern
            // would take 3 and the unit "to10days", which gives NONE. find matches anywhere in the
            // string, and \w+ is greedy, so trailing characters become part of the unit.
            var windowWithToMatchGroup =
                    Regex("latest(\\d+)to(\\d+)(\\w+)").find(timeWindowStr)

            if (windowWithToMatchGroup != null) {
                val (fromValueStr, toValueStr, unitStr) = windowWithToMatchGroup.destructured
                val extractUnit: TimeWindowUnit =
                        TimeWindowUnit.values().firstOrNull { it.name == unitStr } ?:
                        TimeWindowUnit.NONE

                // A digit run too large for Int makes toInt throw here, and the caller does not
                // catch it.
                return Triple(
                        fromValueStr.toInt(),
                        toValueStr.toInt(),
                        // if there is no matching unit, sets it to NONE
                        extractUnit)

            } else {
                // try a match with no "to" group, toValueStr set to -1
                windowWithToMatchGroup = Regex("latest(\\d+)(\\w+)").find(timeWindowStr)

                // Returning null lets the caller try the bracketed scope syntax.
                if (windowWithToMatchGroup == null) {
                    return null

                } else {
                    val (fromValueStr, unitStr) = windowWithToMatchGroup.destructured
                    val extractUnit: TimeWindowUnit =
                            TimeWindowUnit.values().firstOrNull { it.name == unitStr } ?:
                            TimeWindowUnit.NONE

                    return Triple(
                            fromValueStr.toInt(),
                            -1, // window's to value is sent to end of timeline
                            // if there is no matching unit, sets it to NONE
                            extractUnit)
                }
            }
        }


        /**
         * Parse a string into a pair of strings.
         * @param timeWindowStr in the form of [from=R.lastValidSCId,to=R.scStart]
         * @return pair of strings which are the keys of the from and to scope attributes
         */
        fun parseScopeStr(timeWindowStr: String): Pair<String, String>? {
            // Spaces are removed first, so "[from = a, to = b]" parses. Keys may contain letters,
            // digits, underscores and dots.
            val windowWithToMatchGroup =
                    Regex("\\[from=([\\w_\\.]+),to=([\\w_\\.]+)\\]").find(timeWindowStr.replace(" ", ""))

            if (windowWithToMatchGroup != null) {
                val (scFrom, scTo) = windowWithToMatchGroup.destructured

                return Pair(scFrom, scTo)

            } else {
                return null
            }
        }
    }
    // =============================================================================================
    private val logger = LoggerFactory.getLogger(VariableTimeWindow::class)

}

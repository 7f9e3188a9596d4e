/*
 * Parses one dotted attribute ID, optionally followed by ":" and a time window, into everything
 * needed to compute that attribute for a user. The constructor classifies the ID with
 * getIdentifierType. A full dotted attribute ID gets an event type, a condition list, a selected
 * property, a time-slot filter, a grouping, an aggregator and a calculator chosen from these.
 * Segment and matching user-state IDs get a user-level calculator, read through calculateValue.
 * For map-and-reduce attributes, mapAndReduce passes each in-window event of a DailyTimeline to
 * the calculator's map step, then reduceDailyEvent aggregates the calculator's reduced output. The
 * setters only replace fields; the calculator keeps the condition, grouping and filter it was
 * built with until rebuildCalculator runs.
 */
package com.dortelor.multidecisionengine.attribute

import aggregators.CountAggregator
import aggregators.MaxAggregator
import aggregators.MeanAggregator
import aggregators.MedianAggregator
import aggregators.MinAggregator
import aggregators.MostVisitedAggregator
import aggregators.PercentileAggregator
import aggregators.SumAggregator
import aggregators.ValueAggregator
import app.attribute.AppStateVar
import com.dortelor.multidecisionengine.attribute.attributecalculators.DailyEventCalculator
import com.dortelor.multidecisionengine.attribute.attributecalculators.MergedDailyEventCalculator
import com.dortelor.multidecisionengine.attribute.attributecalculators.VenueCountCalculator
import com.dortelor.multidecisionengine.attribute.attributecalculators.VenueGroupCalculator
import com.dortelor.multidecisionengine.models.TimeSlotPresets
import com.dortelor.multidecisionengine.models.EventType
import com.dortelor.multidecisionengine.models.TimeSlotsFilter
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.util.RuleVarAttributeToken
import com.dortelor.multidecisionengine.util.StateAttributeToken
import com.dortelor.multidecisionengine.util.ZonedInstant
import com.dortelor.multidecisionengine.variable.VariableTimeWindow
import com.dortelor.multidecisionengine.attribute.AttributeAggregator
import com.dortelor.multidecisionengine.attribute.AttributeDefinition
import com.dortelor.multidecisionengine.attribute.Condition
import com.dortelor.multidecisionengine.attribute.UserAttributeCalculator
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.MPDEDoesNotExists
import com.dortelor.multidecisionengine.attribute.MPDENothing
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.AttributeType
import com.dortelor.multidecisionengine.attribute.GroupBy
import com.dortelor.multidecisionengine.attribute.SelectAttributes
import com.dortelor.multidecisionengine.attribute.SelectBy
import com.dortelor.multidecisionengine.attribute.AttributeToken
import com.dortelor.multidecisionengine.attribute.Operation
import com.dortelor.multidecisionengine.attribute.IdentifierType
import app.engine.hoboRound
import app.events.DailyTimeline
import app.events.EventRecord
import usercalculators.SegmentCalc
import usercalculators.StateCalc
import kotlin.text.Regex
import kotlin.collections.emptyMap

/**
 * attributeId is kept whole, including any ":" window suffix, and every calculator built here
 * receives it in that form.
 */
class Attribute (val attributeId: String) {
    private val logger = LoggerFactory.getLogger(Attribute::class)

    private var eventType = EventType.UNKNOWN
    private var select = SelectAttributes.UNKNOWN
    private var timeSlotsFilter = TimeSlotsFilter(TimeSlotPresets.getEVERYDAY())
    /**
     * Until an attribute-form ID replaces it, the condition list matches nothing.
     */
    private var attributeCondition = listOf(Condition.alwaysFalse())
    private var groupBy = GroupBy.ALL
    /**
     * This default aggregator is built with GroupBy.ALL and keeps that grouping even if groupBy
     * changes later.
     */
    private var aggregation: AttributeAggregator = ValueAggregator(groupBy = groupBy)
    /**
     * Stays DO_NOTHING for RULE_VAR, APP_STATE and UNKNOWN IDs, and for user-state IDs whose
     * tokens fail the check below; mapDailyEvent then never calls a calculator.
     */
    private var attributeType = AttributeType.DO_NOTHING
    private var timeWindow: VariableTimeWindow
    /**
     * Set only for ATTRIBUTE IDs, or through setCalculator and rebuildCalculator.
     */
    private var calculator: AttributeDefinition? = null
    /**
     * Set only for SEGMENT IDs and accepted USER_STATE IDs, or through the setter.
     */
    private var userLevelCalculator: UserAttributeCalculator? = null

    init {
        // "a.b:w" gives ("a.b", "w") and "a.b" gives ("a.b", ""); with several colons only the
        // first and last pieces are kept.
        val (attrIDStr, windowStr) = getAttributeIDPair()
        timeWindow = VariableTimeWindow.createFromString(windowStr)
        var attrId = attrIDStr
        logger.d { "Attribute ID: $attrId" }
        // Classification and token splitting use the ID without its window part.
        val identifierType = getIdentifierType(attrId)
        val attrTokens: List<String> = attrId.split(".")
        when (identifierType) {
            IdentifierType.ATTRIBUTE -> {
                // eventType has to be set before generateCondition, because several of its
                // branches depend on it.
                eventType = EventType.getEventType(attrTokens[AttributeToken.EVENT_TYPE_IDX.ordinal])

                attributeCondition = generateCondition(attrTokens[AttributeToken.EVENT_PROP_IDX.ordinal])
                select = SelectAttributes.getFromAttributeId(attrTokens[AttributeToken.SELECT_PROP_IDX.ordinal])
                timeSlotsFilter = TimeSlotsFilter.fromAttributeId(attrTokens[AttributeToken.TIMESLOT_IDX.ordinal])
                groupBy = GroupBy.fromAttributeId(attrTokens[AttributeToken.GROUP_BY_IDX.ordinal])
                // This uses the groupBy parsed on the line above, so that parse has to come first.
                aggregation = getAggregator(attrTokens[AttributeToken.AGGREGATE_IDX.ordinal], groupBy)

                attributeType = AttributeType.MAP_AND_REDUCE
                // buildCalculator reads aggregation, attributeCondition, groupBy and
                // timeSlotsFilter, so it runs only after all of them are parsed.
                calculator = buildCalculator(select)

                logger.d { "Selected Property $select" }
                logger.d { "Selected Calculator $calculator" }
            }

            IdentifierType.SEGMENT -> {
                // The second and third dotted parts become the segment id and flag type.
                userLevelCalculator =
                    SegmentCalc(segmentId = attrTokens[1], segmentFlagType = attrTokens[2])
                attributeType = AttributeType.SIMPLE_CALCULATION
            }

            IdentifierType.USER_STATE -> {
                // If the state and data-type tokens don't match, no calculator is set and
                // calculateValue returns MPDEDoesNotExists.
                if (attrTokens[StateAttributeToken.STATE_ATTR_IDX.ordinal] == "state" &&
                    (attrTokens[StateAttributeToken.DATA_TYPE_IDX.ordinal] == "numeric" ||
                            attrTokens[StateAttributeToken.DATA_TYPE_IDX.ordinal] == "string")
                ) {
                    // StateCalc receives the whole dotted ID, not a single token.
                    userLevelCalculator = StateCalc(name = attrId)
                    attributeType = AttributeType.SIMPLE_CALCULATION
                }
            }

            else -> {} //do nothing
        }
    }

    /**
     * The aggregator type is checked before select, so it wins. A count aggregator with
     * DURATION_DAILY gives a VenueGroupCalculator rather than a MergedDailyEventCalculator.
     */
    private fun buildCalculator(select: SelectAttributes): AttributeDefinition {
        if (aggregation is MostVisitedAggregator || aggregation is PercentileAggregator) { // most visited or percentile
            return VenueCountCalculator(
                attributeId,
                select,
                selectBy = SelectBy.DAY,
                attributeCondition,
                groupBy,
                timeSlotsFilter
            )
        } else if (aggregation is CountAggregator) {
            // Only EVENTID is counted per event; every other select under a count aggregator is
            // counted per day.
            val attributeSelectedBy = if (select == SelectAttributes.EVENTID) {
                SelectBy.EVENT
            } else {
                SelectBy.DAY
            }

            return VenueGroupCalculator(
                attributeId,
                select,
                selectBy = attributeSelectedBy,
                attributeCondition,
                groupBy,
                timeSlotsFilter
            )
        } else if (select == SelectAttributes.DURATION_DAILY ||
            select == SelectAttributes.STARTHOUR || select == SelectAttributes.ENDHOUR
        ) {
            return MergedDailyEventCalculator(
                attributeId,
                select,
                selectBy = SelectBy.DAY,
                attributeCondition,
                groupBy,
                timeSlotsFilter
            )
        } else {
            // This is the fallback for any select and aggregator pair not caught by the branches
            // above.
            return DailyEventCalculator(
                attributeId,
                select,
                SelectBy.DAY,
                attributeCondition,
                groupBy,
                timeSlotsFilter
            )
        }
    }

    /**
     * The argument is ignored; the result is always the single condition COMMUTE == true.
     */
    private fun generateCommuteCondition(condition: String): List<Condition> {
        return listOf(Condition(SelectAttributes.COMMUTE, Operation.EQL, true))
    }

    /**
     * The checks run in order. Significance tokens, transport modes and "commute" are matched
     * before the event type is looked at, so "car" gives a mode condition even for a STATIONARY
     * event. Stationary tokens not caught earlier are treated as venue tags. A TRANSPORT token
     * other than "*" or a negated mode gets alwaysFalse, and an ANY event type with an unmatched
     * token gets alwaysTrue.
     */
    private fun generateCondition(condition: String): List<Condition> {
        if (listOf("home", "work", "poi").contains(condition)) {
            return generateSignificanceCondition(condition)
        } else if (isSupportedTransportMode(condition)) {
            return generateModeCondition(condition)
        } else if (condition == "commute") {
            return generateCommuteCondition(condition)
        } else if (eventType == EventType.STATIONARY && condition == "remote_work") {
            return generateRemoteWorkCondition()
        } else if (eventType == EventType.STATIONARY && condition == "*") {
            return generateGenericStationaryCondition()
        } else if (eventType == EventType.STATIONARY) {
            return generateVenueStationaryCondition(condition)
        } else if (eventType == EventType.TRANSPORT && condition.first() == '~' && isSupportedTransportMode(
                condition.replace("~", "")
            )
        ) {
            // For "~bus" on a TRANSPORT event, every "~" is stripped, giving MODE NEQL "bus".
            return generateNegatedTransportCondition(condition)
        } else if (eventType == EventType.TRANSPORT && condition == "*") {
            return generateGenericTransportCondition()
        } else if (eventType == EventType.ANY) {
            return listOf(Condition.alwaysTrue())
        } else {
            return listOf(Condition.alwaysFalse())
        }
    }

    private fun generateGenericStationaryCondition(): List<Condition> {
        return listOf(Condition(SelectAttributes.EVENTTYPE, Operation.EQL, EventType.STATIONARY))

    }

    private fun generateGenericTransportCondition(): List<Condition> {
        return listOf(Condition(SelectAttributes.EVENTTYPE, Operation.EQL, EventType.TRANSPORT))
    }

    private fun generateModeCondition(condition: String): List<Condition> {
        return listOf(Condition(SelectAttributes.MODE, Operation.EQL, condition))
    }

    private fun generateNegatedTransportCondition(condition: String): List<Condition> {
        return listOf(
            Condition(
                SelectAttributes.MODE,
                Operation.NEQL,
                condition.replace("~", "")
            )
        )
    }

    private fun generateRemoteWorkCondition(): List<Condition> {
        return listOf(Condition(SelectAttributes.REMOTE_WORK, Operation.EQL, true))
    }

    private fun generateSignificanceCondition(condition: String): List<Condition> {
        return listOf(Condition(SelectAttributes.SIGNIFICANCE, Operation.EQL, condition))
    }

    /**
     * "cafe+bar" yields two conditions, VENUETAGS HAS "cafe" and VENUETAGS HAS "bar", in token
     * order.
     */
    private fun generateVenueStationaryCondition(condition: String): List<Condition> {
        val conditionList = mutableListOf<Condition>()
        val tags = condition.split("+")
        for (tag in tags) {
            conditionList.add(Condition(SelectAttributes.VENUETAGS, Operation.HAS, tag))
        }
        return conditionList
    }

    /**
     * Matching is exact and case-sensitive, and each aggregator receives the raw token. Any token
     * starting with "perc" selects the percentile aggregator, and an unknown token falls back to a
     * ValueAggregator.
     */
    private fun getAggregator(aggregate: String, groupBy: GroupBy): AttributeAggregator {
        return when {
            "value" == aggregate -> {
                ValueAggregator(aggregate, groupBy)
            }

            ("count" == aggregate) -> {
                CountAggregator(aggregate, groupBy)
            }

            ("max" == aggregate || "maximum" == aggregate) -> {
                MaxAggregator(aggregate, groupBy)
            }

            ("min" == aggregate || "minimum" == aggregate) -> {
                MinAggregator(aggregate, groupBy)
            }

            ("mean" == aggregate || "average" == aggregate) -> {
                MeanAggregator(aggregate, groupBy)
            }

            ("median" == aggregate) -> {
                MedianAggregator(aggregate, groupBy)
            }

            ("sum" == aggregate) -> {
                SumAggregator(aggregate, groupBy)
            }

            ("most_visited" == aggregate) -> {
                MostVisitedAggregator(aggregate, groupBy)
            }

            (aggregate.startsWith("perc")) -> {
                PercentileAggregator(aggregate, groupBy)
            }

            else -> {
                ValueAggregator(aggregate, groupBy)
            }
        }
    }

    /**
     * Check if attribute ID has a time window specified. If not, the time window part is empty.
     */
    private fun getAttributeIDPair(): Pair<String, String> {
        val inputArr = attributeId.split(":")
        return if (inputArr.size > 1) Pair(inputArr.first(), inputArr.last()) else Pair(
            inputArr.first(),
            ""
        )
    }

    /**
     * The check is an exact, case-sensitive lookup in a fixed list of mode names.
     */
    private fun isSupportedTransportMode(condition: String): Boolean {
        val supportedTransportMode = listOf(
            "car", "bus", "train", "biking",
            "walking", "running", "tram", "ferry", "flight"
        )
        return supportedTransportMode.contains(condition)
    }

    /**
     * A missing user-level calculator and a null result from one both become MPDEDoesNotExists.
     */
    fun calculateValue(userAttribute: UserAttributes): AttributeValue {
        return userLevelCalculator?.calculate(userAttribute) ?: MPDEDoesNotExists
    }

    fun getAggregation(): AttributeAggregator {
        return aggregation
    }

    fun getAttributeCondition(): List<Condition> {
        return attributeCondition
    }

    fun getAttributeType(): AttributeType {
        return attributeType
    }

    fun getCalculator(): AttributeDefinition? {
        return calculator
    }

    fun getEventType(): EventType {
        return eventType
    }

    /**
     * Extra information produced by the calculator after calculation.
     */
    fun getExtraContext(): Map<String, String> {
        // The calculator's extraAttributes receive the aggregator's extras in reduceDailyEvent, so
        // this map reflects the most recent reduce.
        return calculator?.extraAttributes ?: emptyMap()
    }

    fun getGroupBy(): GroupBy {
        return groupBy
    }

    fun getSelect(): SelectAttributes {
        return select
    }

    fun getTimeSlotsFilter(): TimeSlotsFilter {
        return timeSlotsFilter
    }

    fun getTimeWindow(): VariableTimeWindow {
        return timeWindow
    }

    fun getUserLevelCalculator(): UserAttributeCalculator? {
        return userLevelCalculator
    }

    /**
     * The caller's map is updated in place. Start and end keys are added only when absent, so
     * values the caller supplies override the timeline's own bounds when timeWindow is checked.
     * Events outside the window are not mapped, and any non-numeric reduce result, such as
     * MPDENothing when there is no calculator, comes back as NaN.
     */
    fun mapAndReduce(
        dailyTimeline: DailyTimeline,
        timelineScopeAttribute: MutableMap<String, ZonedInstant> = mutableMapOf()
    ) : Double {
        if(!timelineScopeAttribute.containsKey("R.startOfTimeline")) {
            timelineScopeAttribute["R.startOfTimeline"] =
                ZonedInstant(dailyTimeline.startOfTimeline.toString())
        }
        if(!timelineScopeAttribute.containsKey("R.endOfTimeline")) {
            timelineScopeAttribute["R.endOfTimeline"] =
                ZonedInstant(dailyTimeline.endOfTimeline.toString())
        }

        val endOfTimelineDt = ZonedInstant(dailyTimeline.endOfTimeline.toString())
        dailyTimeline.getTimeline().forEach {
            if (timeWindow.isWithinWindow(it, timelineScopeAttribute)) {
                mapDailyEvent(it, endOfTimelineDt)
            }
        }

        return when (val result = reduceDailyEvent(dailyTimeline)) {
            is MPDENumeric -> result.value
            else -> Double.NaN
        }
    }

    /**
     * Maps each daily event record through the calculator.
     * Each calculator implements how it maps.
     */
    fun mapDailyEvent(
        dailyEvent: EventRecord,
        endOfTimelineDt: ZonedInstant
    ) {
        // Only map-and-reduce attributes pass events to the calculator; other types ignore the
        // event.
        if (attributeType == AttributeType.MAP_AND_REDUCE) {
            calculator?.mapFunc(dailyEvent)
        }
    }

    /**
     * Call this after changing select, condition, groupBy, timeSlotsFilter or aggregation, so the
     * calculator uses the new values.
     */
    fun rebuildCalculator() {
        calculator = buildCalculator(select)
    }

    /**
     * The calculator's reduceFunc receives the timeline restricted to timeWindow. The aggregator
     * combines that output, and hoboRound rounds the result.
     */
    fun reduceDailyEvent(dailyTimeline: DailyTimeline): AttributeValue {
        val aggregated = calculator?.let {
            aggregation.aggregate(
                it.reduceFunc(
                    dailyTimeline.windowedDailyTimeline(timeWindow)
                )
            ).hoboRound()
        }
        // Add any extra info from the aggregation to the calculator's extra attributes
        calculator?.extraAttributes?.putAll(aggregation.extraAttribute)

        // Without a calculator nothing is aggregated, and the result is MPDENothing instead of a
        // number.
        return if (aggregated != null) {
            MPDENumeric(aggregated)
        } else {
            MPDENothing
        }
    }

    /**
     * Replacing the aggregator does not change the calculator type already built, even where
     * buildCalculator would choose differently.
     */
    fun setAggregation(aggregation: AttributeAggregator) {
        this.aggregation = aggregation
    }

    fun setAttributeCondition(attributeCondition: List<Condition>) {
        this.attributeCondition = attributeCondition
    }

    fun setAttributeType(attributeType: AttributeType) {
        this.attributeType = attributeType
    }

    fun setCalculator(calculator: AttributeDefinition?) {
        this.calculator = calculator
    }

    fun setEventType(eventType: EventType) {
        this.eventType = eventType
    }

    /**
     * This does not update the groupBy held by the current aggregator or calculator.
     */
    fun setGroupBy(groupBy: GroupBy) {
        this.groupBy = groupBy
    }

    fun setSelect(select: SelectAttributes) {
        this.select = select
    }

    fun setTimeSlotsFilter(timeSlotsFilter: TimeSlotsFilter) {
        this.timeSlotsFilter = timeSlotsFilter
    }

    fun setTimeWindow(timeWindow: VariableTimeWindow) {
        this.timeWindow = timeWindow
    }

    fun setUserLevelCalculator(userLevelCalculator: UserAttributeCalculator?) {
        this.userLevelCalculator = userLevelCalculator
    }

    companion object {
        /***
         * Determines the identifier type of an Attribute ID from its format
         */
        fun getIdentifierType(attributeIdStr: String): IdentifierType {
            val idParts: List<String?> = attributeIdStr.split(".")

            return when {
                // Attributes
                idParts.size == AttributeToken.values().size && idParts.first() != "user" -> {
                    IdentifierType.ATTRIBUTE
                }
                // Segments
                idParts[0] == "segments" -> {
                    IdentifierType.SEGMENT
                }
                // User State Attribute
                idParts.size >= StateAttributeToken.values().size &&
                        idParts.first() == "user" &&
                        idParts[1] == "state" -> {
                    IdentifierType.USER_STATE
                }
                // Rule Var Attribute
                RuleVarAttributeToken.checkFormat(attributeIdStr) -> {
                    IdentifierType.RULE_VAR
                }
                // App State Attribute
                AppStateVar.checkFormat(attributeIdStr) -> {
                    IdentifierType.APP_STATE
                }
                // Everything else is unknown or undefined
                else -> {
                    IdentifierType.UNKNOWN
                }
            }
        }

        /**
         * For "a{{b}}c" this returns "b". The split is limited to three pieces, so with several
         * placeholders only the text inside the first one is returned. Without a "{{" that is
         * followed later by "}}", the result is null.
         */
        fun lookUpWildcard(target: String): String? =
            if (target.matches(Regex(".*\\{\\{.*\\}\\}.*"))) {
                val nestedStr = target.split(Regex("\\{\\{|\\}\\}"), 3)
                nestedStr.elementAt(1)
            } else {
                null
            }
    }
}

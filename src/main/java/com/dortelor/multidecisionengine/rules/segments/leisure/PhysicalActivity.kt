/*
 * Defines a rule that scores daily physical activity from biking, walking and sport visits and
 * puts the user in a high, moderate or limited activity segment. Its internal condition sets
 * filters on three timeline attributes, reduces each over the day, and feeds the three totals to
 * computeHealthScore. The score picks the tier, and the tier's fields are written onto one
 * file-level AddSegmentAction before the condition returns. That action is shared, so each
 * evaluation overwrites the uid, segment id, display name, explanation and reason left by the
 * previous one. The textual condition and its thresholds are handed to Rule alongside the internal
 * condition.
 */
package com.dortelor.multidecisionengine.rules.segments.leisure

import app.engine.SessionCache
import app.engine.hoboRound
import app.engine.sigmoid
import app.events.DailyTimeline
import com.dortelor.multidecisionengine.attribute.Attribute
import com.dortelor.multidecisionengine.attribute.Condition
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.Operation
import com.dortelor.multidecisionengine.attribute.SelectAttributes
import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.SegmentId
import com.dortelor.multidecisionengine.models.SegmentUid
import com.dortelor.multidecisionengine.models.actions.ActionContext
import com.dortelor.multidecisionengine.models.actions.ActionReason
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction
import com.dortelor.multidecisionengine.util.zeroIfNotFinite

/**
 * Expression text whose threshold names must match the keys in the map below: the home visit count
 * must exceed 0.0, and the activity score must exceed 0.875.
 */
private val condition = """stationary.home.visits.*.*.count > home.count.threshold AND  
health.activity.score.value > health.activity.score.threshold"""
/**
 * Keys here are the names the condition string refers to, so renaming one without the other leaves
 * the expression pointing at a missing threshold.
 */
private val threshold = mutableMapOf("home.count.threshold" to 0.0,
    "health.activity.score.threshold" to 0.875)

/**
 * Mutated inside the internal condition on every run, so its segment fields always reflect the
 * latest evaluated tier.
 */
private val action = AddSegmentAction(Segment.PhysicalActivity)

/**
 * Calculate a physical activity score [0-1] based on different calculations [0-1] on biking, walking and sport
 */
fun computeHealthScore(bikingDistance: Double, walkingDistance: Double, sportDuration: Double): Double {

    // Each input is scaled by its own divisor, and zeroIfNotFinite turns NaN or infinite quotients
    // into 0 so one bad input can't poison the sum. For example, 750 biking, 1250 walking and 6
    // sport give 0.5 + 0.5 + 0.5 = 1.5, which is then passed through sigmoid(0.9, 1.0) and
    // hoboRound.
    val result = (zeroIfNotFinite(bikingDistance/1500)
            + zeroIfNotFinite(walkingDistance/2500)
            + zeroIfNotFinite(sportDuration/12.0)).sigmoid(
             0.9, 1.0).hoboRound()
    // Any result below 0.5 is raised to 0.5, so the score never drops below 0.5 and the limited
    // tier below spans only 0.5 up to 0.564.
    return if (result < 0.5) return 0.5 else result
}

/**
 * Biking counts only trips under speed 40.0 and distance 100000.0, and walking only trips under
 * speed 7.0 and distance 20000.0. Each attribute gets its conditions before rebuildCalculator and
 * before mapAndReduce, and that order must be kept for the filters to apply. The tier and reason
 * are written whatever the outcome. The condition returns true only when the session's home visit
 * count is above zero.
 */
val physicalActivityRule = Rule(
        "physicalActivityRule",
        listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
        condition = condition,
        thresholds = threshold,
        successAction = action,
        internal_rule = true,
        internal_condition = { timeline: DailyTimeline, session: SessionCache ->
            val attBiking = Attribute("transport.biking.distance.*.daily.average")
            val attWalking = Attribute("transport.walking.distance.*.daily.average")
            val attSportHealth = Attribute("stationary.sport.duration.*.daily.average")

            val bikingConditions = listOf(Condition(SelectAttributes.MODE, Operation.EQL, "biking"),
                    Condition(SelectAttributes.SPEED, Operation.LT, 40.0),
                    Condition(SelectAttributes.DISTANCE, Operation.LT, 100000.0))

            val walkingConditions = listOf(Condition(SelectAttributes.MODE, Operation.EQL, "walking"),
                    Condition(SelectAttributes.SPEED, Operation.LT, 7.0),
                    Condition(SelectAttributes.DISTANCE, Operation.LT, 20000.0))

            // only sport visits of limited duration count
            val sportHealthConditions = listOf(Condition(SelectAttributes.VENUETAGS, Operation.HAS, "sport"),
                    Condition(SelectAttributes.DURATION, Operation.LTE, 180.0))

            attBiking.setAttributeCondition(bikingConditions)
            attBiking.rebuildCalculator()

            attWalking.setAttributeCondition(walkingConditions)
            attWalking.rebuildCalculator()

            attSportHealth.setAttributeCondition(sportHealthConditions)
            attSportHealth.rebuildCalculator()

            val dayBiking = attBiking.mapAndReduce(dailyTimeline = timeline)
            val dayWalking = attWalking.mapAndReduce(dailyTimeline = timeline)
            val daySportHealth = attSportHealth.mapAndReduce(dailyTimeline = timeline)

            val healthScore = computeHealthScore(dayBiking, dayWalking, daySportHealth)

            when {
                // Tiers are checked from the top down, so a score of 0.8 lands here and never
                // reaches the moderate branch.
                healthScore > 0.762 -> {
                    action.uid = SegmentUid.leisure__wellbeing__physical_activity__high_1.toString()
                    action.segmentId = SegmentId.physical_activity__high.toString()
                    action.displayName = "Physical Activity : High"
                    // The explanation is an expression string, not plain text: it concatenates the
                    // sentence with health.activity.score.value times 100, rounded, followed by a
                    // percent sign.
                    action.explanation = "concat('Because we perceive your daily physical activity & exercise (walking, biking, sporting) as above average in our reference population, " +
                            "resulting in an activity score of ' , round(100.0*'health.activity.score.value') , '%')"
                }
                // Reached only for scores in (0.564, 0.762]; for example, 0.7 selects moderate.
                healthScore > 0.564 -> {
                    action.uid = SegmentUid.leisure__wellbeing__physical_activity__moderate_1.toString()
                    action.segmentId = SegmentId.physical_activity__moderate.toString()
                    action.displayName = "Physical Activity : Moderate"
                    action.explanation = "concat('Because we perceive your daily physical activity & exercise (walking, biking, sporting) as average in our reference population, " +
                            "resulting in an activity score of ' , round(100.0*'health.activity.score.value') , '%')"
                }
                else -> {
                    // Catches every score up to 0.564; because of the 0.5 floor, that means 0.5 to
                    // 0.564.
                    action.uid = SegmentUid.leisure__wellbeing__physical_activity__limited_1.toString()
                    action.segmentId = SegmentId.physical_activity__limited.toString()
                    action.displayName = "Physical Activity : Limited"
                    action.explanation = "concat('Because we perceive your daily physical activity & exercise (walking, biking, sporting) as below average in our reference population, " +
                            "resulting in an activity score of ' , round(100.0*'health.activity.score.value') , '%')"
                }
            }

            action.reason = ActionReason(
                    context = ActionContext(attributes = mapOf("health_score" to MPDENumeric(zeroIfNotFinite(healthScore), true),
                            "walking_score" to MPDENumeric(zeroIfNotFinite(dayWalking), true),
                            "biking_score" to MPDENumeric(zeroIfNotFinite(dayBiking), true),
                            "sport_score" to MPDENumeric(zeroIfNotFinite(daySportHealth), true))))

            var hasRequiredData = true
            hasRequiredData = hasRequiredData && session.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero > 0
            hasRequiredData
        },
        active = true)

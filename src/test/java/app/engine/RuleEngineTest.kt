/*
 * Drives RuleEngine end to end: it builds timelines of two-hour Stationary events, fires rule sets
 * with a Trigger and checks the actions returned. The cases cover trigger-type matching, the
 * condition language (comparisons, AND, NOT, arithmetic, named thresholds), JSON round trips of
 * rules, triggers, timelines and results, and the shipped SegmentRuleSets. Each firing builds a
 * fresh RuleEngine, so no state carries from one case to the next.
 */
package app.engine

import com.dortelor.multidecisionengine.models.Event
import com.dortelor.multidecisionengine.models.Location
import com.dortelor.multidecisionengine.models.Place
import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.RuleSet
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.Significance
import com.dortelor.multidecisionengine.models.Stationary
import com.dortelor.multidecisionengine.models.Timeline
import com.dortelor.multidecisionengine.models.Trigger
import com.dortelor.multidecisionengine.models.actions.Action
import com.dortelor.multidecisionengine.models.actions.ActionResult
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import segments.SegmentRuleSets

/** Robolectric: the engine logs through kermit, which writes to android.util.Log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RuleEngineTest {

    /**
     * Each stay runs from 08:00 to 10:00 at +01:00 on the given day of the month, written with two
     * digits (4 becomes "04").
     */
    private fun stay(day: Int, id: String, location: Location) = Stationary(
        "2024-03-%02dT08:00:00.000+01:00".format(day), "2024-03-%02dT10:00:00.000+01:00".format(day), id, location
    )

    /**
     * The id is "home" plus the day, so each day's stay is a distinct event.
     */
    private fun home(day: Int) = stay(day, "home$day", Location(Significance.home))

    private fun timeline(vararg events: Event) = Timeline(arrayOf(*events))

    /**
     * The default type is the one the shipped segment rule sets answer to, as the segment tests
     * rely on it. The trigger's timestamp is later than every stay built here.
     */
    private fun trigger(type: String = "TIME_TRIGGER_CHECK_SEGMENTS") =
        Trigger("trigger-1", type, "2024-03-30T00:00:00.000+01:00", "test")

    /**
     * Fires when there are more home visits than home.count.threshold, which is 1.0, so it needs
     * at least two visits. Other tests copy this rule with other conditions.
     */
    private val homeRule = Rule(
        ruleId = "homeRule",
        triggerTypes = listOf("CHECK"),
        condition = "stationary.home.visits.*.*.count > home.count.threshold",
        thresholds = mapOf("home.count.threshold" to 1.0),
        successAction = AddSegmentAction(Segment.HomeBody)
    )

    /**
     * Builds a fresh engine that holds only ruleSet and returns the actions from one trigger of
     * the given type.
     */
    private fun fire(ruleSet: RuleSet, timeline: Timeline, type: String = "CHECK"): List<Action> =
        RuleEngine().addRuleSets(listOf(ruleSet)).fireTriggeredRules(trigger(type), timeline).actions

    @Test
    fun ruleSetFiresOnItsTriggerWhenTheConditionHolds() {
        val ruleSet = RuleSet("rs", listOf("CHECK"), mutableListOf(homeRule))
        val actions = fire(ruleSet, timeline(home(4), home(5)))
        // Exactly one action comes back: the rule's AddSegmentAction for HomeBody, with the rule
        // id as its reason.
        assertEquals(listOf(Segment.HomeBody), actions.map { (it as AddSegmentAction).segment })
        assertEquals("homeRule", actions.single().reason?.rule)

        assertTrue(fire(ruleSet, timeline(home(4))).isEmpty()) // one visit is not above the threshold 1
        // The same two visits give nothing when the trigger type is not one the rule set lists.
        assertTrue(fire(ruleSet, timeline(home(4), home(5)), type = "OTHER").isEmpty())
    }

    @Test
    fun conditionOperatorsNegationAndArithmetic() {
        // Three home visits, so the count is 3 in every condition below.
        val visits = timeline(home(4), home(5), home(6))
        fun fires(condition: String) = fire(
            RuleSet("rs", listOf("CHECK"), mutableListOf(homeRule.copy(condition = condition))), visits
        ).isNotEmpty()
        assertTrue(fires("stationary.home.visits.*.*.count == 3"))
        assertTrue(fires("stationary.home.visits.*.*.count >= 3 AND stationary.home.visits.*.*.count <= 3"))
        // NOT negates the whole comparison: 3 < 3 is false, so NOT makes it true.
        assertTrue(fires("NOT stationary.home.visits.*.*.count < 3"))
        // The arithmetic is evaluated before the comparison: 3 * 2 - 1 is 5.
        assertTrue(fires("stationary.home.visits.*.*.count * 2 - 1 == 5"))
        assertTrue(!fires("stationary.home.visits.*.*.count != 3"))
        assertTrue(!fires("stationary.home.visits.*.*.count > 3"))
    }

    @Test
    fun conditionWithOneLetterThresholdAndUnspacedSubtraction() {
        val visits = timeline(home(4), home(5), home(6))
        fun fires(condition: String) = fire(
            RuleSet("rs", listOf("CHECK"), mutableListOf(homeRule.copy(condition = condition, thresholds = mapOf("N" to 2.0)))), visits
        ).isNotEmpty()
        // A one-letter key works as a threshold name: 3 > 2.
        assertTrue(fires("stationary.home.visits.*.*.count > N"))
        // The unspaced 7-1 parses as a subtraction giving 6, which equals 3 * 2.
        assertTrue(fires("stationary.home.visits.*.*.count * 2 == 7-1"))
    }

    @Test
    fun rulesActionsTriggersAndTimelinesRoundTripThroughJson() {
        val ruleSet = RuleSet("rs", listOf("CHECK"), mutableListOf(homeRule))
        val json = ruleSet.toJson()
        val decoded = RuleSet.fromJson(json)
        // Encoding again must give the same JSON text, so the round trip neither loses nor
        // reorders anything.
        assertEquals(json, decoded.toJson())
        assertEquals(homeRule.toJson(), Rule.fromJson(homeRule.toJson()).toJson())
        // The trigger is encoded with the timeline's shared JSON builder and must decode to an
        // equal Trigger.
        assertEquals(trigger(), Trigger.fromJson(Timeline.jsonBuilder.encodeToString(Trigger.serializer(), trigger())))
        val events = timeline(home(4), home(5))
        // Timelines are compared as decoded objects, not as JSON text.
        assertEquals(events, Timeline.fromJson(events.toJson()))
        // The decoded rule set works in the engine like the one built in code, and its result
        // round-trips with the actions.
        val result = RuleEngine().addRuleSets(listOf(decoded)).fireTriggeredRules(trigger("CHECK"), timeline(home(4), home(5)))
        // The engine's result is itself encoded and decoded before its actions are read.
        val actions = ActionResult.fromJson(result.toJson()).actions
        assertEquals(listOf(Segment.HomeBody), actions.map { (it as AddSegmentAction).segment })
    }

    @Test
    fun segmentRulesGiveTheMatchingSegmentAndNothingWithoutAMatch() {
        // A place that carries the travel and airport tags.
        val airport = Location(place = Place("BRU", listOf("travel", "airport")))
        // Eleven airport stays on days 2 to 12, plus one home stay on day 1.
        val flyer = (1..11).map { stay(it + 1, "airport$it", airport) } + home(1)
        val actions = RuleEngine().addRuleSets(SegmentRuleSets.segmentRuleSets)
            .fireTriggeredRules(trigger(), timeline(*flyer.toTypedArray())).actions
        // Other segments may be added as well; this only asks that FrequentFlyer is among them.
        assertTrue(actions.filterIsInstance<AddSegmentAction>().any { it.segment == Segment.FrequentFlyer })

        // Ten airport stays are not above the threshold of 10.
        val tooFew = (1..10).map { stay(it + 1, "airport$it", airport) } + home(1)
        val fewer = RuleEngine().addRuleSets(SegmentRuleSets.segmentRuleSets)
            .fireTriggeredRules(trigger(), timeline(*tooFew.toTypedArray())).actions
        assertTrue(fewer.filterIsInstance<AddSegmentAction>().none { it.segment == Segment.FrequentFlyer })

        // Every segment rule needs a home visit.
        val none = RuleEngine().addRuleSets(SegmentRuleSets.segmentRuleSets)
            .fireTriggeredRules(trigger(), timeline(*(1..11).map { stay(it + 1, "airport$it", airport) }.toTypedArray()))
        // isEmpty checks every action, not only AddSegmentAction.
        assertTrue(none.actions.isEmpty())
    }

    @Test
    fun aOneDayUserIsSleepDeprivedOnlyWhenRestingLittle() {
        // Returns the segments that the shipped rule sets add for the given events.
        fun segments(vararg events: Event) = RuleEngine().addRuleSets(SegmentRuleSets.segmentRuleSets)
            .fireTriggeredRules(trigger(), timeline(*events)).actions.filterIsInstance<AddSegmentAction>().map { it.segment }
        assertTrue(Segment.SleepDeprived in segments(home(4))) // two hours at home
        // One nine-hour stay at home starting at midnight.
        val night = Stationary("2024-03-04T00:00:00.000+01:00", "2024-03-04T09:00:00.000+01:00", "night", Location(Significance.home))
        assertTrue(Segment.SleepDeprived !in segments(night)) // nine hours at home
    }
}

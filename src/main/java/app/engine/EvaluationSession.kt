/*
 * Evaluates a list of rule sets against one trigger and one user, after filling a session cache
 * with user attributes, calculated attributes, trigger context, and app and rule state. All of
 * that filling happens during construction: the property initializers run first, then the init
 * block calls initSession. As a result, the cache is complete before runSession is called.
 * runSession passes the trigger and that cache to evaluateRuleSet, which gathers the actions into
 * one ActionResult.
 */
package app.engine

import app.attribute.TriggerContextVar
import app.events.DailyTimeline
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.App
import com.dortelor.multidecisionengine.models.AttributeCalculator
import com.dortelor.multidecisionengine.models.RuleSet
import com.dortelor.multidecisionengine.models.Timeline
import com.dortelor.multidecisionengine.models.Trigger
import com.dortelor.multidecisionengine.models.User
import com.dortelor.multidecisionengine.models.actions.Action
import com.dortelor.multidecisionengine.models.actions.ActionResult
import com.dortelor.multidecisionengine.models.actions.ActionType
import com.dortelor.multidecisionengine.models.actions.EvaluationResult
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.util.ZonedInstant
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone

class EvaluationSession(
    val trigger: Trigger,
    val app: App,
    val user: User,
    val ruleSets: List<RuleSet>,
    val config: SessionConfig
) {
    private val logger = LoggerFactory.getLogger(EvaluationSession::class)
    private val mainCache: SessionCache = SessionCache()
    /**
     * Holds the attribute names that the rule sets need for this trigger, with duplicates removed.
     * It must be initialized before attributes, because the calculator is built from it.
     */
    private val listOfAttributes = getAttributes(trigger).toMutableList()
    val attributes = AttributeCalculator(listOfAttributes)
    private var userAttributes = UserAttributes(user)
    var userInformation: Map<String, String> = mapOf()
    val timeline: Timeline = user.eventTimeline
    val dailyTimeline = DailyTimeline(timeline)

    /**
     * Wraps the timeline in a User, builds an App from an empty string, and delegates to the
     * primary constructor, so the same initialization runs.
     */
    constructor(
        trigger: Trigger,
        timeline: Timeline,
        ruleSets: List<RuleSet>,
        config: SessionConfig
    ) : this(
        trigger,
        App(""),
        User(eventTimeline = timeline),
        ruleSets,
        config
    )

    private fun evaluateRuleSet(trigger: Trigger, sessionCache: SessionCache): ActionResult {
        /**
         * Successful actions
         */
        val successActions = mutableListOf<Action>()
        val failedActions = mutableListOf<Action>()
        val ruleEvaluationSummary = mutableMapOf<String, Boolean>()
        // Rule sets are visited in list order, so actions appear in the result in that order.
        ruleSets.forEach { ruleSet ->
            val ruleSetResults = ruleSet.evaluateRules(
                trigger,
                userAttributes,
                sessionCache,
                config.actionResultOutputConfig
            )

            // A null result from a rule set adds nothing.
            ruleSetResults?.let { actions ->
                actions.forEach { action ->
                    if (config.actionResultOutputConfig.includeRuleEvaluationSummary) {
                        // Builds the summary key as ruleSet/rule: a reason with ruleSet "A" and
                        // rule "r1" gives "A/r1". The value is false only for NO_MATCH, and a
                        // later action with the same key overwrites the earlier one.
                        action.reason?.let { reason ->
                            ruleEvaluationSummary["${reason.ruleSet}/${reason.rule}"] = (action.actionType != ActionType.NO_MATCH)
                        }
                    }

                    // NO_MATCH actions are kept only when includeFailedActions is set; otherwise
                    // they are dropped.
                    if (action.actionType != ActionType.NO_MATCH) {
                        successActions.add(action)
                    } else if (config.actionResultOutputConfig.includeFailedActions) {
                        failedActions.add(action)
                    }
                }
            }
        }

        // The result is always SUCCESS. It is stamped with the current time in the system default
        // zone, and userInformation is replaced by an empty map unless includeUserAttributes is
        // set.
        return ActionResult(
            result = EvaluationResult.SUCCESS,
            evaluatedAt = ZonedInstant(Clock.System.now(), TimeZone.currentSystemDefault()).toString(),
            actions = successActions,
            failedActions = failedActions,
            ruleEvaluationSummary = ruleEvaluationSummary,
            userInformation = if (config.actionResultOutputConfig.includeUserAttributes) userInformation else mapOf()
        )
    }

    /**
     * The order matters: attributes.calculate runs on userAttributes before attributeValues are
     * copied into the cache, and trigger context keys are renamed before they are stored.
     */
    private fun initSession(trigger: Trigger) {
        logger.d { "Available User Attributes: $userAttributes" }
        this.mainCache.putAllNumerics(this.userAttributes.userAttributes)
        this.userInformation = this.userAttributes.userInformation
        this.mainCache.putAll(this.userAttributes.userAttributeValues)
        logger.d { "Before attribute calculation" }
        this.attributes.calculate(this.userAttributes)
        logger.d { "After attribute calculation" }
        this.mainCache.putAll(this.attributes.attributeValues)
        this.mainCache.putAll(trigger.context.mapKeys { entry -> mapTriggerContextKey(entry) })
        this.mainCache.populateCacheWithAppState(this.app, this.user.groupId, ruleSets)
        this.mainCache.populateRuleCache(this.app, this.user.groupId, ruleSets)
        logger.d { "Attribute values/calculations $mainCache" }
    }

    /**
     * Builds the cache key for a trigger context value from its name and type.
     */
    private fun mapTriggerContextKey(entry: Map.Entry<String, AttributeValue>): String {
        return TriggerContextVar(entry.key, entry.value.typeString).toString()
    }

    /**
     * Returns the cache's string form for inspection.
     */
    fun takeCacheSnapshot(): String {
        return mainCache.toString()
    }

    /**
     * Each call reuses the same mainCache, which is filled only once, in the constructor.
     */
    fun runSession(): ActionResult {
        return evaluateRuleSet(this.trigger, this.mainCache)
    }

    private fun getAttributes(trigger: Trigger): List<String> {
        // The set drops names that more than one rule set requests. Because mutableSetOf keeps
        // insertion order, names stay in the order they were first seen.
        val listOfAttributes = mutableSetOf<String>()
        this.ruleSets.forEach { ruleSet ->
            listOfAttributes.addAll(ruleSet.getAttributes(trigger))
        }
        return listOfAttributes.toList()
    }

    /**
     * Kotlin runs initializers in textual order, so this block, placed last, runs after mainCache,
     * attributes and userAttributes already exist.
     */
    init {
        initSession(trigger)
    }
}

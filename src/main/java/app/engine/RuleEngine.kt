/*
 * Collects campaigns, rule catalogs and rule sets into a RuleManager through chainable add
 * methods. Each fire overload then ends the user's or timeline's events at the trigger's creation
 * time, has the manager load configuration for the app, user and trigger, and builds an
 * EvaluationSession from the manager's rule sets and the session config, whose runSession result
 * it returns. Overloads without a user run against a synthetic "APP" user that has an empty
 * timeline.
 */
package app.engine

import co.touchlab.kermit.Logger
import com.dortelor.multidecisionengine.models.App
import com.dortelor.multidecisionengine.models.Campaign
import com.dortelor.multidecisionengine.models.RuleIndex
import com.dortelor.multidecisionengine.models.RuleSet
import com.dortelor.multidecisionengine.models.Timeline
import com.dortelor.multidecisionengine.models.Trigger
import com.dortelor.multidecisionengine.models.User
import com.dortelor.multidecisionengine.models.actions.ActionResult
import com.dortelor.multidecisionengine.util.LoggerFactory

/**
 * RuleEngine implementation
 */
class RuleEngine(
    val app: App = App("undefined"),
    val config: EngineConfig = EngineConfig(),
) {
    /**
     * Built once from the config passed to the constructor, so later changes to the config's log
     * settings do not reach this logger.
     */
    private var logger: Logger = LoggerFactory.init(config.logConfig)
        .getLogger(RuleEngine::class)

    /**
     * Rule Manager instance to manage loading of rules
     */
    var ruleManager = RuleManager()

    /**
     * Add event campaign
     */
    fun addCampaign(campaign: Campaign): RuleEngine {
        // Returns the engine itself so that registration calls can be chained.
        ruleManager.addCampaign(campaign, app)
        return this
    }


    /**
     * Add ruleset catalog
     */
    fun addRuleCatalog(ruleCatalog: RuleIndex): RuleEngine {

        // A false result means the catalog was rejected. The method then throws a plain Throwable,
        // which is not an Exception, so catch (e: Exception) blocks will not intercept it.
        if (!ruleManager.addRuleCatalog(ruleCatalog, app)) {
            logger.e("RuleCatalog Exception. RuleCatalog cannot be loaded with a NULL RuleConfiguration. Please specify a valid RuleConfiguration.")
            throw Throwable("RuleCatalog Exception. RuleCatalog cannot be loaded with a NULL RuleConfiguration.")
        }

        return this
    }

    /**
     * Added RuleSets which should be loaded into engine
     */
    fun addRuleSets(ruleSets: List<RuleSet>): RuleEngine {
        logger.i("Found ${ruleSets.size} rulesets")

        // Rule sets are registered in list order, one call per set.
        ruleSets.forEach { rs ->
            logger.i("Loading ruleset with id: ${rs.ruleSetId}")
            ruleManager.addRuleSet(rs, app)
        }

        return this
    }

    /**
     * Runs at app level through the single-argument overload, with no user events.
     */
    fun fireTriggeredAppRules(trigger: Trigger): ActionResult {
        return this.fireTriggeredRules(trigger)
    }

    /**
     * Gather rules for provided timeline & trigger and start evaluation process
     * Provided timeline should include events until trigger time(i.e. shouldn't have events with:
     * [timestamp] > timestamp of trigger)
     */
    fun fireTriggeredRules(trigger: Trigger, timeline: Timeline): ActionResult {
        // Closes the timeline at the trigger's time before the rules are loaded and evaluated.
        timeline.ensureEndTime(createdAt = trigger.createdAt)
        // This User exists only to select configuration. The session below is built from the
        // timeline itself, not from this user.
        ruleManager.loadConfiguration(app, User(eventTimeline = timeline, groupId = "default"), trigger);
        logger.i("fireTriggeredRules-timeline> started")
        // The rule sets are read after loadConfiguration, so they reflect what it loaded for this
        // trigger.
        val eval = EvaluationSession(trigger, timeline, ruleManager.getRuleSets(), config.sessionConfig)
        val result = eval.runSession()
        logger.i("fireTriggeredRules-timeline> ended")
        return result
    }

    fun fireTriggeredUserRules(trigger: Trigger, user: User): ActionResult {
        return this.fireTriggeredRules(trigger, user)
    }

    /**
     * Gather rules for provided timeline & user's state
     * Provided timeline should include events until trigger time(i.e. shouldn't have events with:
     * [timestamp] > timestamp of trigger)
     */
    fun fireTriggeredRules(trigger: Trigger, user: User): ActionResult {
        logger.d("fireTriggeredRules started, trigger-${trigger.id} user-${user.userId}")
        // Mutates the caller's User object.
        user.ensureEndTime(createdAt = trigger.createdAt)
        // Fills in the app's state store only when the user has none, so a store the caller
        // supplied is kept.
        if (user.stateStore == null) {
            user.stateStore = app.userStateStore
        }
        ruleManager.loadConfiguration(app, user, trigger);
        val eval = EvaluationSession(trigger, app, user, ruleManager.getRuleSets(), config.sessionConfig)
        val result = eval.runSession()
        logger.d("fireTriggeredRules completed, trigger-${trigger.id} user-${user.userId}")
        return result
    }

    /**
     * The parameter app shadows the property: configuration and session here use the app passed
     * in, not this.app.
     */
    fun fireTriggeredRules(trigger: Trigger, app: App): ActionResult {
        logger.d("fireTriggeredRules started, trigger-${trigger.id} APP-level user")

        // Synthetic app-level user: id "APP", no events, and the app's userStateStore as its state
        // store.
        val appUser = User(
            userId = "APP",
            appId = app.appId,
            eventTimeline = Timeline(arrayOf()),
            stateStore = app.userStateStore
        )
        appUser.ensureEndTime(createdAt = trigger.createdAt)
        ruleManager.loadConfiguration(app, appUser, trigger);
        val eval = EvaluationSession(trigger, app, appUser, ruleManager.getRuleSets(), config.sessionConfig)
        val result = eval.runSession()

        logger.d("fireTriggeredRules completed, trigger-${trigger.id} APP-level user")
        return result
    }

    fun fireTriggeredRules(trigger: Trigger): ActionResult {
        logger.d("fireTriggeredRules started, trigger-${trigger.id} APP-level user")
        // Delegates with the engine's own app. Both this overload and the one it calls log start
        // and completion, so each call produces nested pairs of identical log lines.
        val result = this.fireTriggeredRules(trigger, this.app)
        logger.d("fireTriggeredRules completed, trigger-${trigger.id} APP-level user")
        return result
    }
}

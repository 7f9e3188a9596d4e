package app.engine

import com.dortelor.multidecisionengine.models.App
import com.dortelor.multidecisionengine.models.Campaign
import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.RuleIndex
import com.dortelor.multidecisionengine.models.RuleSet
import com.dortelor.multidecisionengine.models.Timeline
import com.dortelor.multidecisionengine.models.Trigger
import com.dortelor.multidecisionengine.models.User
import com.dortelor.multidecisionengine.models.actions.Action
import com.dortelor.multidecisionengine.util.LoggerFactory
import kotlinx.serialization.builtins.ListSerializer

/**
 * Holds the registered rule sets and manages their rules and triggers.
 */
class RuleManager {
    private val logger = LoggerFactory.getLogger(RuleManager::class)
    /**
     * Keyed by ruleSetId. addCampaign and addRuleCatalog replace an existing entry with the same
     * id, while addRuleSet and addRuleSetFromJson refuse it. mutableMapOf keeps insertion order,
     * which is the order of listRuleSetIds, getRules and toJson.
     */
    private var ruleSets = mutableMapOf<String, RuleSet>()
    private val mapOfAppCatalog = mutableMapOf<String, Map<String, List<String>>>()

    /**
     * Manually add a campaign configuration.
     * @param campaign the campaign to add.
     */
    fun addCampaign(campaign: Campaign, app: App): Boolean {
        logger.d { "Rulemanager.addCampaign> " }
        // Each rule of every campaign rule set is enabled for group "default" in the config store
        // before the sets are registered. This step is skipped when the app has no store.
        app.ruleConfigStore?.let {
            campaign.ruleSets.forEach { ruleSet ->
                ruleSet.rules.forEach { rule ->
                    it.enableRule(app.appId, "default", ruleSet.ruleSetId, rule.ruleId)
                }
            }
        }
        // The instance passed in is stored, replacing any set with the same id, unlike addRuleSet,
        // which stores ruleSet.copy().
        campaign.ruleSets.forEach { ruleSet -> ruleSets[ruleSet.ruleSetId] = ruleSet }
        // Always true, even for a campaign with no rule sets.
        return true
    }

    /**
     * Add an individual rule
     * @param ruleSetId the ruleset to append the rule into
     * @param rule the rule to append
     */
    fun addRule(ruleSetId: String, rule: Rule): Boolean {
        // False when ruleSetId is not registered; otherwise the result of RuleSet.addRule.
        return ruleSets[ruleSetId]?.addRule(rule) ?: false
    }

    /**
     * Adds a new rule catalog
     * @param ruleCatalog the rule catalog whose rule sets are added
     */
    fun addRuleCatalog(ruleCatalog: RuleIndex, app: App): Boolean {
        logger.d { "Rulemanager.addRuleCatalog> " }
        // A catalog is refused when the app has no rule config store. Unlike addCampaign, no rules
        // are enabled in the store here.
        if (app.ruleConfigStore == null) return false
        ruleCatalog.ruleSets.forEach { ruleSet -> ruleSets[ruleSet.ruleSetId] = ruleSet }
        return true
    }

    /**
     * Adds an individual rule from json.
     * @param ruleSetId the ruleset to append the rule into
     * @param ruleJson the rule to append in json
     */
    fun addRuleFromJson(ruleSetId: String, ruleJson: String): Boolean {
        val rule = Rule.fromJson(ruleJson)
        // The result of addRule is passed on, so a parsed rule yields false when ruleSetId is not
        // registered or the rule set refuses the rule. False also means that parsing returned null.
        rule?.let {
            return addRule(ruleSetId, it)
        }
        return false
    }

    /**
     * Adds an individual rule set.
     * @param ruleSet the ruleset to be added
     */
    fun addRuleSet(ruleSet: RuleSet, app: App): Boolean {
        logger.d { "RuleManager.addRuleSet> " }

        // Checked before touching the store, so a duplicate id leaves both the store and the
        // existing set unchanged.
        if (ruleSet.ruleSetId in ruleSets.keys) {
            logger.w("${ruleSet.ruleSetId} already exists! Skip adding this RuleSet.")
            return false
        }

        app.ruleConfigStore?.let {
            for (rule in ruleSet.rules) {
                it.enableRule(app.appId, "default", ruleSet.ruleSetId, rule.ruleId)
            }
        }

        // The stored value is ruleSet.copy(), not the caller's instance.
        ruleSets[ruleSet.ruleSetId] = ruleSet.copy()
        return true
    }

    /**
     * Adds an individual rule set from json.
     * @param ruleSetJson the ruleset to be added in json
     */
    fun addRuleSetFromJson(ruleSetJson: String, app: App): Boolean {
        val ruleSet = RuleSet.fromJson(ruleSetJson)
        ruleSet?.let {
            // Duplicates are rejected here as well so they log as an error. Because of this check,
            // addRuleSet below cannot fail on the id, and true is returned.
            if (it.ruleSetId in ruleSets.keys) {
                logger.e("Error: ruleSetId:(${it.ruleSetId}) already exists.")
                return false
            }
            addRuleSet(it, app)
            return true
        }
        logger.e("Error: ruleSetJson String is Invalid.")
        return false
    }

    /**
     * Adds a trigger to be associated with a ruleset such that it is evaluated on occurence.
     * @param ruleSetId the rule set identification
     * @param triggerType the trigger type to be added to this rule set.
     */
    fun addRuleSetTrigger(ruleSetId: String, triggerType: String): Boolean {
        if (ruleSets.containsKey(ruleSetId)) {
            return ruleSets[ruleSetId]?.addTriggerToRuleSet(triggerType) ?: false
        }
        return false
    }

    /**
     * Adds a trigger to be associated with a rule such that it is evaluated on occurence.
     * @param ruleSetId the rule set identification
     * @param ruleId the id of the rule to associate the trigger with
     * @param triggerType the type of trigger to association with the associated rule
     */
    fun addRuleTrigger(ruleSetId: String, ruleId: String, triggerType: String): Boolean {
        if (ruleSets.containsKey(ruleSetId)) {
            return ruleSets[ruleSetId]?.addTriggerToRule(ruleId, triggerType) ?: false
        }
        return false
    }

    /**
     * Fetches the rule associated with the rulesetId and ruleId
     * @param ruleSetId the rule set identification
     * @param ruleId the id of the rule with in the ruleset
     */
    fun getRule(ruleSetId: String, ruleId: String): Rule? {
        return ruleSets[ruleSetId]?.fetchRule(ruleId)
    }

    /**
     * Fetches all registered rule sets, highest priority first.
     */
    fun getRuleSets(): List<RuleSet> {
        // Highest priority first. sortedWith is stable, so equal priorities keep insertion order.
        return ruleSets.values.toList().sortedWith(RuleSetPriorityComparator())
    }

    /**
     * Fetches all registered rules.
     */
    fun getRules(): List<Rule> {
        return ruleSets.values.flatMap { ruleSet ->
            ruleSet.fetchRules()
        }
    }

    /**
     * Fetches all registered rules associated with a rule set
     * @param ruleSetId the ruleset identifier
     */
    fun getRulesByRuleSetId(ruleSetId: String): List<Rule> {
        return ruleSets[ruleSetId]?.rules ?: listOf()
    }

    /**
     * Fetches all registered rules matching a particular trigger type
     * @param triggerType the trigger type to match against.
     */
    fun getRulesByTriggerType(triggerType: String): List<Rule> {
        return ruleSets.values.flatMap { ruleSet ->
            ruleSet.fetchRules(triggerType)
        }
    }

    /**
     * Fetches all registered triggers.
     */
    fun getTriggers(): List<String> {
        // Not deduplicated: a trigger type supported by two rule sets appears twice.
        return ruleSets.values.map { ruleSet ->
            ruleSet.getSupportedTriggers()
        }.flatten()
    }
    /**
     * Fetches all triggers associated with the provided rule.
     * @param ruleSetId the ruleset identifier
     * @param ruleId the id of the rule to associate the trigger with
     */
    fun getTriggersByRuleId(ruleSetId: String, ruleId: String): List<String> {
        return ruleSets[ruleSetId]
            ?.getTriggersByRuleId(ruleId) ?: listOf()
    }

    /**
     * Fetches all triggers associated with the provided ruleset.
     * @param ruleSetId the ruleset identifier
     */
    fun getTriggersByRuleSetId(ruleSetId: String): List<String> {
        return ruleSets[ruleSetId]
            ?.getSupportedTriggers() ?: listOf()
    }

    /**
     * Resets the activation state of the rules in all rule sets.
     */
    fun initRuleActivation() {
        for ((_, ruleSet) in ruleSets) {
            // Cleared first so that loadConfiguration recomputes every activation from scratch.
            ruleSet.resetRuleActivationState()
        }
    }

    /**
     * List registered ruleSetIds.
     */
    fun listRuleSetIds(): List<String> {
        return ruleSets.keys.toList()
    }

    /**
     * Loads the campaign configuration based on user assignment and a trigger type.
     * @param app the app configuration
     * @param user the user configuration
     * @param trigger the trigger configuration
     */
    fun loadConfiguration(
        app: App,
        user: User,
        trigger: Trigger
    ) {
        initRuleActivation()

        val ruleStore = app.ruleConfigStore
        for ((ruleSetId, ruleSet) in ruleSets) {
            for (rule in ruleSet.rules) {
                // Without a store, a rule counts as enabled only when the user's group is
                // "default"; any other group disables every rule.
                val isRuleEnabled = ruleStore?.isRuleEnabled(
                    app.appId,
                    user.groupId,
                    ruleSetId,
                    rule.ruleId
                ) ?: (user.groupId == "default")
                // Every rule is reassigned, so rules active for an earlier trigger are switched
                // off. Active means the trigger type is listed on the rule set or on the rule, and
                // the rule is enabled for the user's group.
                rule.active =
                    ((ruleSet.triggerTypes.contains(trigger.type)
                            || rule.triggerTypes.contains(trigger.type)
                            ) && isRuleEnabled)
            }
        }
    }

    /**
     * Removes a rule from the rules engine
     * @param ruleSetId the ruleset to remove the role from
     * @param ruleId the rule to remove
     */
    fun removeRule(ruleSetId: String, ruleId: String): Boolean {
        return ruleSets[ruleSetId]?.removeRule(ruleId) ?: false
    }

    /**
     * Removes a rule set, and returns a boolean success indicator
     * @param ruleSetId the rule set to remove
     */
    fun removeRuleSet(ruleSetId: String): Boolean {
        if (ruleSetId !in ruleSets.keys) {
            logger.w("Warning: $ruleSetId does not exists! Skipping.")
            return false
        }
        // Only the in-memory set is dropped; rules enabled in the config store stay enabled.
        ruleSets.remove(ruleSetId)
        return true
    }

    /**
     * Removes a trigger from a ruleset, and returns a boolean success indicator
     * @param ruleSetId the rule set to remove the trigger from
     * @param triggerType the trigger type to remove
     */
    fun removeRuleSetTrigger(ruleSetId: String, triggerType: String): Boolean {
        if (ruleSets.containsKey(ruleSetId)) {
            return ruleSets[ruleSetId]?.removeTriggerFromRuleSet(triggerType) ?: false
        }
        return false
    }

    /**
     * Removes a trigger from the specified rule.
     * @param ruleSetId the rule set to remove the trigger from
     * @param ruleId the rule within said rule set
     * @param triggerType the trigger type to remove
     */
    fun removeRuleTrigger(ruleSetId: String, ruleId: String, triggerType: String): Boolean {
        if (ruleSets.containsKey(ruleSetId)) {
            return ruleSets[ruleSetId]?.removeTriggerFromRule(ruleId, triggerType) ?: false
        }
        return false
    }

    /**
     * Converts the registered rule sets to json
     */
    fun toJson(): String {
        // Written in insertion order, not priority order as in getRuleSets.
        return Timeline.jsonBuilder.encodeToString(
            ListSerializer(RuleSet.serializer()),
            ruleSets.values.toList()
        )
    }

    /**
     * Update the action for a specific rule.
     * @param ruleSetId the id of the rule set containing the target rule
     * @param ruleId the id of the rule we are updating
     * @param action the action we wish to update
     */
    fun updateRuleAction(ruleSetId: String, ruleId: String, action: Action): Boolean {
        getRule(ruleSetId, ruleId)?.let {
            it.successAction = action
            return true
        }
        return false
    }

    /**
     * Update the condition for a specific rule.
     * @param ruleSetId the id of the rule set containing the target rule
     * @param ruleId the id of the rule we are updating
     * @param condition the condition we wish to update
     */
    fun updateRuleCondition(ruleSetId: String, ruleId: String, condition: String): Boolean {
        getRule(ruleSetId, ruleId)?.let {
            it.condition = condition
            return true
        }
        return false
    }

    /**
     * Update the threshold for a specific rule.
     * @param ruleSetId the id of the rule set containing the target rule
     * @param ruleId the id of the rule we are updating
     * @param threshold the threshold we wish to update
     */
    fun updateRuleThreshold(ruleSetId: String, ruleId: String, threshold: Map<String, Double>): Boolean {
        getRule(ruleSetId, ruleId)?.let {
            // Stored as a new mutable map, so later changes to the caller's map do not reach the
            // rule.
            it.thresholds = threshold.toMutableMap()
            return true
        }
        return false
    }
}

package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.actions.Action
import com.dortelor.multidecisionengine.models.actions.ActionType
import com.dortelor.multidecisionengine.models.actions.MultiAction
import com.dortelor.multidecisionengine.models.actions.UnmatchedAction
import com.dortelor.multidecisionengine.util.FromJson
import app.engine.ActionResultOutputConfig
import app.engine.SessionCache
import kotlinx.serialization.Serializable

@Serializable
data class RuleSet(
    val ruleSetId: String,
    val triggerTypes: List<String>,
    val rules: MutableList<Rule>,
    val active: Boolean = true,
    val version: String = "",
    val priority: Int = 0,
) {
    private val defaultRuleActivationState = mutableMapOf<String, Boolean>()
    private val ruleRegistry: MutableMap<String, MutableSet<String>> = mutableMapOf()
    private val ruleIdRegistry: MutableMap<String, Rule> = mutableMapOf()

    init {
        // Counting down from the rule count gives the first listed rule the highest priority. For
        // example, three rules get 3, 2 and 1. The descending comparator then evaluates them in
        // the order they are listed.
        var order = rules.size
        rules.forEach { rule ->
            ruleIdRegistry[rule.ruleId] = rule.withPriority(order--)
            (rule.triggerTypes + this.triggerTypes).distinct().forEach {
                ruleRegistry[it] = ruleRegistry[it] ?: mutableSetOf()
                ruleRegistry[it]!!.add(rule.ruleId)
            }
            // This snapshot is what resetRuleActivationState restores. Rules added later through
            // addRule get no entry, so a reset leaves them as they are.
            defaultRuleActivationState[rule.ruleId] = rule.active
        }
    }

    /**
     * Adds a new rule to the ruleset and maps it to the trigger types of the rule.
     *
     * @param rule The rule to be added.
     * @return True if rule is added successfully, false otherwise.
     */
    fun addRule(rule: Rule): Boolean {
        return if (ruleIdRegistry.containsKey(rule.ruleId)) {
            false
        } else {
            // The id must be registered before addTriggerToRule runs, because that call rejects
            // unknown ids. The rule is mapped only under its own trigger types and keeps the
            // priority it carries.
            ruleIdRegistry[rule.ruleId] = rule
            rule.triggerTypes.forEach { this.addTriggerToRule(rule.ruleId, it) }
            this.rules.add(rule)
            true
        }
    }

    /**
     * Adds a trigger to a specific rule.
     *
     * @param ruleId The unique identifier of the rule.
     * @param triggerType The trigger type to add to the rule.
     * @return True if the trigger is added successfully, false otherwise.
     */
    fun addTriggerToRule(ruleId: String, triggerType: String): Boolean {
        return if (ruleIdRegistry.keys.contains(ruleId)) {
            if (!ruleRegistry.keys.contains(triggerType)) {
                ruleRegistry[triggerType] = mutableSetOf()
            }

            // Returns false when the rule is already mapped to this trigger.
            ruleRegistry[triggerType]?.add(ruleId) ?: false
        } else {
            false
        }
    }

    /**
     * Adds a trigger to all rules in the ruleset.
     *
     * @param triggerType The trigger type to be added to all rules.
     * @return True if the trigger type was added successfully, false otherwise.
     */
    fun addTriggerToRuleSet(triggerType: String): Boolean {
        if (!ruleRegistry.keys.contains(triggerType)) {
            ruleRegistry[triggerType] = mutableSetOf()
        }
        // Covers only rules registered now; rules added later are not mapped. Returns false when
        // every rule was already mapped or the ruleset has no rules.
        return ruleRegistry[triggerType]?.addAll(ruleIdRegistry.keys) ?: false
    }

    /**
     * Checks equality between this RuleSet instance and another object.
     *
     * @param other The object to compare.
     * @return True if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Only constructor properties are compared. Trigger mappings changed after construction do
        // not affect equality, and hashCode uses the same fields.
        if (this === other) return true
        if (other !is RuleSet) return false

        if (ruleSetId != other.ruleSetId) return false
        if (triggerTypes != other.triggerTypes) return false
        if (rules != other.rules) return false
        if (active != other.active) return false
        if (version != other.version) return false
        return priority == other.priority
    }

    /**
     * Evaluates the active rules of the given trigger and collects the resulting actions.
     * Compound rules that require a unique action contribute at most one matched action.
     */
    fun evaluateRules(
        trigger: Trigger,
        userAttribute: UserAttributes,
        sessionCache: SessionCache,
        config: ActionResultOutputConfig,
    ): List<Action> {
        // Rules arrive sorted by descending priority. Within a unique compound group, the
        // highest-priority rule whose action is not UnmatchedAction claims the name, and later
        // rules in the group are skipped.
        val activeRules: List<Rule> = getActiveRules(trigger.type)
        val actions = mutableListOf<Action>()
        val compoundRuleEvaluated = mutableSetOf<String?>()
        for (rule in activeRules) {
            val action = rule.evaluateAction(userAttribute, sessionCache, config)
            // An UnmatchedAction does not claim the name, so a lower-priority rule in the group
            // can still contribute. A null action does claim it. Rules whose compound name is null
            // share a single slot.
            if (rule.isCompoundRule && rule.ensureUniqueAction && action !is UnmatchedAction) {
                if (compoundRuleEvaluated.contains(rule.compoundRuleName)) {
                    continue
                } else {
                    compoundRuleEvaluated.add(rule.compoundRuleName)
                }
            }
            if (action != null) {
                if (config.enableActionContext) {
                    action.reason?.ruleSet = this.ruleSetId
                    action.reason?.context?.trigger = trigger.type
                }

                // The children of a multi-action are added individually, after updateReason has
                // run.
                if (action.actionType == ActionType.MULTI_ACTION) {
                    val multiAction = action as MultiAction
                    multiAction.updateReason()
                    multiAction.actions.forEach {
                        actions.add(
                            it
                        )
                    }
                } else {
                    actions.add(action)
                }
            }
        }
        return ActionType.getProdActions(actions.toList(), config.includeDebugActions)
    }

    /**
     * Fetches a rule by its unique identifier.
     *
     * @param ruleId The unique identifier of the rule.
     * @return The rule if found, otherwise null.
     */
    fun fetchRule(ruleId: String): Rule? {
        return ruleIdRegistry[ruleId]
    }

    /**
     * Fetches the rules associated with a specific trigger type.
     *
     * @param triggerType The trigger type.
     * @return A list of rules associated with the trigger type.
     */
    fun fetchRules(triggerType: String): List<Rule> {
        return ruleRegistry[triggerType]?.mapNotNull { ruleId -> ruleIdRegistry[ruleId] }
            ?: emptyList()
    }

    /**
     * Fetches all rules in the ruleset.
     *
     * @return A list of all rules.
     */
    fun fetchRules(): List<Rule> {
        return rules
    }

    /**
     * Gets a list of active rules associated with a specific trigger type.
     *
     * @param triggerType The trigger type.
     * @return A list of active rules associated with the trigger type.
     */
    fun getActiveRules(triggerType: String): List<Rule> {
        // Ids with no rule in the registry are dropped. The sort is stable, so rules of equal
        // priority keep the set's insertion order.
        return ruleRegistry[triggerType]
            ?.mapNotNull { ruleId -> ruleIdRegistry[ruleId] }
            ?.filter { rule -> rule.active }
            ?.sortedWith(RulePriorityComparator())
            ?: emptyList()
    }

    /**
     * Gets the attributes used by a specific rule.
     *
     * @param ruleId The unique identifier of the rule.
     * @return A list of attribute keys.
     */
    fun getAttributes(ruleId: String): List<String> {
        return ruleIdRegistry[ruleId]?.attributes ?: emptyList()
    }

    /**
     * Gets a list of rules associated with a specific trigger type.
     *
     * @param triggerType The trigger type.
     * @return A list of rules associated with the trigger type.
     */
    fun getRulesByTriggerType(triggerType: String): List<Rule> {
        return ruleRegistry[triggerType]
            ?.mapNotNull { ruleId -> ruleIdRegistry[ruleId] }
            ?: emptyList()
    }

    /**
     * Triggers stay listed even after every rule has been removed from them, since empty sets are
     * kept.
     */
    fun getSupportedTriggers(): List<String> {
        return ruleRegistry.keys.toList()
    }

    /**
     * Gets a list of trigger types associated with a specific rule.
     *
     * @param ruleId The unique identifier of the rule.
     * @return A list of trigger types associated with the rule.
     */
    fun getTriggersByRuleId(ruleId: String): List<String> {
        val triggersByRules = mutableListOf<String>()
        ruleRegistry.entries.forEach {
            if (it.value.contains(ruleId)) {
                triggersByRules.add(it.key)
            }
        }
        return triggersByRules.toList()
    }

    /**
     * Checks if the ruleset has a specific trigger associated with it.
     *
     * @param triggerType The trigger type to check for.
     * @return True if the ruleset has the specified trigger type, false otherwise.
     */
    fun hasTrigger(triggerType: String): Boolean {
        // Checks only the constructor's triggerTypes, not triggers added or removed through the
        // registry methods.
        return triggerTypes.contains(triggerType)
    }

    /**
     * Generates the hash code of this RuleSet instance.
     *
     * @return The hash code.
     */
    override fun hashCode(): Int {
        var result = ruleSetId.hashCode()
        result = 31 * result + triggerTypes.hashCode()
        result = 31 * result + rules.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + version.hashCode()
        result = 31 * result + priority
        return result
    }

    /**
     * Removes a rule from the ruleset.
     *
     * @param ruleId The unique identifier of the rule to be removed.
     * @return True if the rule is removed successfully, false otherwise.
     */
    fun removeRule(ruleId: String): Boolean? {
        // Never returns null.
        return if (ruleIdRegistry.containsKey(ruleId)) {
            ruleIdRegistry.remove(ruleId)
            ruleRegistry.entries.forEach { it.value.remove(ruleId) }
            // Only the last rule with this id is removed from the list; earlier duplicates remain.
            val targetRule = this.rules.findLast { it.ruleId == ruleId }
            if (targetRule != null) {
                this.rules.remove(targetRule)
            }
            true
        } else {
            false
        }
    }

    /**
     * Removes a trigger from a specific rule.
     *
     * @param ruleId The unique identifier of the rule.
     * @param triggerType The trigger type to be removed from the rule.
     * @return True if the trigger is removed successfully, false otherwise.
     */
    fun removeTriggerFromRule(ruleId: String, triggerType: String): Boolean {
        return if (ruleIdRegistry.keys.contains(ruleId)
                && ruleRegistry.keys.contains(triggerType)) {
            ruleRegistry[triggerType]?.remove(ruleId) ?: false
        } else {
            false
        }
    }

    /**
     * Removes all rules under a specific trigger type from the ruleset.
     *
     * @param triggerType The trigger type from which rules will be removed.
     * @return True if the trigger type is removed successfully, false otherwise.
     */
    fun removeTriggerFromRuleSet(triggerType: String): Boolean {
        if (ruleRegistry.keys.contains(triggerType)) {
            // Unmaps every rule from this trigger, but the rules themselves stay registered.
            ruleRegistry.remove(triggerType)
            return true
        }
        return false
    }

    /**
     * Restores the activation state each rule had when the ruleset was created.
     */
    fun resetRuleActivationState() {
        ruleIdRegistry.map { (ruleId, rule) ->
            defaultRuleActivationState[ruleId]?.let { rule.active = it }
        }
    }

    /**
     * Converts the RuleSet instance to a JSON string.
     *
     * @return The JSON representation of the RuleSet instance.
     */
    fun toJson(): String {
        with(Timeline.jsonBuilder) { return encodeToString(serializer(), this@RuleSet) }
    }

    /**
     * Returns a string representation of this RuleSet instance.
     *
     * @return The string representation.
     */
    override fun toString(): String {
        return "RuleSet(ruleSetId=$ruleSetId, triggerTypes=$triggerTypes, rules=$rules," +
                " active=$active, version=$version, priority=$priority)"
    }

    /**
     * Companion object for the RuleSet class.
     */
    companion object Static {
        /**
         * Creates a RuleSet instance from a JSON string.
         *
         * @param jsonString The JSON string representing a RuleSet.
         * @return The RuleSet instance created from the JSON string.
         */
        fun fromJson(jsonString: String) =
            FromJson(
                serializer(),
                jsonString
            )
    }

    /**
     * Gets a set of unique attributes used by a specific trigger type.
     *
     * @param trigger The trigger object.
     * @return A list of attribute keys.
     */
    fun getAttributes(trigger: Trigger): List<String> {
        val attributes = mutableSetOf<String>()
        // Includes inactive rules. The set drops duplicate keys and keeps first-seen order.
        ruleRegistry[trigger.type]?.forEach { ruleId ->
            attributes.addAll(ruleIdRegistry[ruleId]?.attributes ?: emptyList())
        }
        return attributes.toList()
    }
}

/*
 * Flattens the rules of every rule set into one list and builds lookup maps over it once, at
 * construction: by rule id, trigger type, action type, feature action type, scheduled-trigger
 * producer and user-state producer. The maps are property initializers, so they run in declaration
 * order and each builder reads the already-built rules list. Query methods answer from these maps,
 * resolving stored rule ids back to Rule objects through ruleMap. Three other methods rescan the
 * rule sets directly for scoped-variable triggers, related rules that share state attributes, and
 * required app state.
 */
package com.dortelor.multidecisionengine.models

import app.attribute.AppStateVar
import app.attribute.ScopedVar
import com.dortelor.multidecisionengine.attribute.AttributeValueType
import com.dortelor.multidecisionengine.attribute.Attribute
import com.dortelor.multidecisionengine.attribute.IdentifierType
import com.dortelor.multidecisionengine.models.actions.Action
import com.dortelor.multidecisionengine.models.actions.ActionType
import com.dortelor.multidecisionengine.models.actions.CronTriggerAction
import com.dortelor.multidecisionengine.models.actions.MultiAction
import com.dortelor.multidecisionengine.models.actions.UpdateStateAction

abstract class RuleIndex(val ruleSets: List<RuleSet>) {

    /**
     * Action types that count as features for ruleByFeatureMap; it must stay declared above that
     * map, because initializers run top to bottom and makeRulesByFeatures would otherwise read it
     * before it is set.
     */
    private val consideredAsFeatures = listOf(
        ActionType.BADGE,
        ActionType.CHALLENGE,
        ActionType.COMMUNICATION_CAMPAIGN,
        ActionType.GROUP_FEED_MESSAGE,
        ActionType.NOTIFICATION,
        ActionType.STREAK,
        ActionType.SEND_PUSH
    )

    /**
     * Keeps rule-set order and keeps duplicates, so a rule present in two rule sets appears twice
     * here.
     */
    val rules: List<Rule> = mutableListOf<Rule>().apply {
        ruleSets.forEach {
            addAll(it.rules)
        }
    }

    /**
     * When two rules share a ruleId, associateBy keeps the last one, so ruleMap and every id-based
     * lookup below resolve to that later rule.
     */
    val ruleMap: Map<String, Rule> = this.rules.associateBy {
        it.ruleId
    }
    /**
     * These builders iterate rules, so they must remain declared after rules and ruleMap.
     */
    val ruleByTriggerMap: Map<String, List<String>> = this.makeRuleByTriggerMap()
    val ruleByActionTypeMap: Map<ActionType, List<String>> = this.makeRuleByActionTypeMap()
    val ruleByFeatureMap: Map<String, List<Rule>> = this.makeRulesByFeatures()
    val ruleByTriggerProducerMap: Map<String, List<String>> = this.makeTriggerProducerMap()
    val rulesByUserStateProducerMap: Map<String, List<String>> = this.makeUserStateProducerMap()

    private fun makeRuleByActionTypeMap(): Map<ActionType, List<String>> {
        val ruleIndex = mutableMapOf<ActionType, MutableList<String>>()

        for (rule in rules) {
            val ruleAction = rule.successAction

            // If the ruleAction is a MultiAction, then we need to add ruleIds into the corresponding
            // type action keys
            if (ruleAction.actionType == ActionType.MULTI_ACTION) {
                // The cast relies on MULTI_ACTION always being carried by a MultiAction instance.
                // Only one level is expanded, so a MultiAction nested inside another is indexed
                // under MULTI_ACTION itself.
                for (action: Action in (ruleAction as MultiAction).actions) {
                    if (ruleIndex.containsKey(action.actionType)) {
                        // Deduplicates per type: a MultiAction holding two NOTIFICATION actions
                        // still lists its rule once under NOTIFICATION.
                        if (!ruleIndex[action.actionType]!!.contains(rule.ruleId)) {
                            ruleIndex[action.actionType]?.add(rule.ruleId)
                        }
                    } else {
                        ruleIndex[action.actionType] = mutableListOf(rule.ruleId)
                    }
                }
            } else {
                if (ruleIndex.containsKey(ruleAction.actionType)) {
                    if (!ruleIndex[ruleAction.actionType]!!.contains(rule.ruleId)) {
                        ruleIndex[ruleAction.actionType]?.add(rule.ruleId)
                    }
                } else {
                    ruleIndex[ruleAction.actionType] = mutableListOf(rule.ruleId)
                }
            }
        }

        return ruleIndex
    }

    private fun makeRuleByTriggerMap(): Map<String, List<String>> {
        val ruleIndex = mutableMapOf<String, MutableList<String>>()

        for (rule in rules) {
            for (triggerType in rule.triggerTypes) {
                if (ruleIndex.containsKey(triggerType)) {
                    // A rule that lists the same trigger type twice is recorded only once under
                    // it.
                    if (!ruleIndex[triggerType]!!.contains(rule.ruleId)) {
                        ruleIndex[triggerType]?.add(rule.ruleId)
                    }
                } else {
                    ruleIndex[triggerType] = mutableListOf(rule.ruleId)
                }
            }
        }

        return ruleIndex
    }

    // help find rules with actions associated with features
    private fun makeRulesByFeatures(): Map<String, List<Rule>> {
        val ruleIndex = mutableMapOf<String, MutableList<Rule>>()

        for (rule in rules) {
            val ruleAction = rule.successAction

            // If the ruleAction is a MultiAction, then we need to add the rule into the corresponding
            // type action keys
            if (ruleAction.actionType == ActionType.MULTI_ACTION) {
                for (action: Action in (ruleAction as MultiAction).actions) {
                    // Feature keys are the string form of the action type, so callers look up
                    // ruleByFeatureMap with strings rather than ActionType values.
                    val key = action.actionType.toString()
                    // Action types outside consideredAsFeatures are skipped, so a rule with no
                    // feature actions gets no entry at all.
                    if (action.actionType in consideredAsFeatures) {
                        if (ruleIndex.containsKey(key)) {
                            if (!ruleIndex[key]!!.contains(rule)) {
                                ruleIndex[key]?.add(rule)
                            }
                        } else {
                            ruleIndex[key] = mutableListOf(rule)
                        }
                    }
                }
            } else if (ruleAction.actionType in consideredAsFeatures) {
                val key = ruleAction.actionType.toString()
                if (ruleIndex.containsKey(key)) {
                    ruleIndex[key]?.add(rule)
                } else {
                    ruleIndex[key] = mutableListOf(rule)
                }
            }
        }
        return ruleIndex
    }

    private fun makeTriggerProducerMap(): Map<String, List<String>> {
        val tempTriggerMap = mutableMapOf<String, MutableList<String>>()

        rules.forEach { rule ->
            if (rule.successAction.actionType == ActionType.MULTI_ACTION) {
                for (action: Action in (rule.successAction as MultiAction).actions) {
                    // Both checks must pass; a SCHEDULE_TRIGGER action of another class is
                    // ignored. There is no dedupe here, so two cron actions targeting the same
                    // trigger add the rule id twice.
                    if (action.actionType == ActionType.SCHEDULE_TRIGGER && action is CronTriggerAction) {
                        val triggerId = action.targetTriggerId
                        // Maps each target trigger id to the rules whose success action schedules
                        // it.
                        tempTriggerMap.getOrPut(triggerId) { ArrayList() }.add(rule.ruleId)
                    }
                }
            } else if (rule.successAction.actionType == ActionType.SCHEDULE_TRIGGER
                && rule.successAction is CronTriggerAction
            ) {
                val triggerId = (rule.successAction as CronTriggerAction).targetTriggerId
                tempTriggerMap.getOrPut(triggerId) { ArrayList() }.add(rule.ruleId)
            }
        }
        return tempTriggerMap
    }

    private fun makeUserStateProducerMap(): Map<String, List<String>> {
        val tempProducerMap = mutableMapOf<String, MutableList<String>>()

        rules.forEach { rule ->
            if (rule.successAction.actionType == ActionType.MULTI_ACTION) {
                for (action: Action in (rule.successAction as MultiAction).actions) {
                    if (action.actionType == ActionType.UPDATE_STATE && action is UpdateStateAction) {
                        action.callBacks.forEach {
                            // Only callback keys identified as USER_STATE are indexed, mapping
                            // that state attribute to the rules that write it.
                            if (Attribute.getIdentifierType(it.key) == IdentifierType.USER_STATE) {
                                tempProducerMap.getOrPut(it.key) { ArrayList() }.add(rule.ruleId)
                            }
                        }
                    }
                }
            } else if (rule.successAction.actionType == ActionType.UPDATE_STATE
                && rule.successAction is UpdateStateAction
            ) {
                val action = (rule.successAction as UpdateStateAction)
                action.callBacks.forEach {
                    if (Attribute.getIdentifierType(it.key) == IdentifierType.USER_STATE) {
                        tempProducerMap.getOrPut(it.key) { ArrayList() }.add(rule.ruleId)
                    }
                }
            }
        }

        return tempProducerMap
    }

    // Collects the trigger types of every rule that references at least one scoped variable
    fun getAllTriggersThatRequiresRuleConfigState(): Set<String> {
        // A rule qualifies once any of its attributes parses as a ScopedVar; then both its rule
        // set's trigger types and its own are added. Example: set triggers {A}, rule triggers {B},
        // one scoped attribute gives {A, B}.
        val triggers = mutableSetOf<String>()
        this.ruleSets.forEach { ruleSet ->
            ruleSet.rules.forEach {
                val attributes = it.attributes
                attributes.map { attribute -> ScopedVar.toVar(attribute) }.also { scopedVars ->
                    if (scopedVars.isNotEmpty()) {
                        for (att in scopedVars) {
                            if (att != null) {
                                triggers.addAll(ruleSet.triggerTypes)
                                triggers.addAll(it.triggerTypes)
                                // One non-null scoped variable is enough, so the remaining
                                // attributes are not examined.
                                break
                            }
                        }
                    }
                }
            }
        }
        return triggers
    }

    fun getRelatedRules(ruleId: String): List<Rule> {
        val rule = getRuleById(ruleId)
        return if (rule != null) {
            // Collects only the rule's user-state and app-state attributes; other attribute kinds
            // never link rules together.
            val attributes = mutableListOf<String>().apply {
                rule.attributes.forEach {
                    if (Attribute.getIdentifierType(it) == IdentifierType.USER_STATE || Attribute.getIdentifierType(
                            it
                        ) == IdentifierType.APP_STATE
                    ) {
                        add(it)
                    }
                }
            }
            // Returns every other rule sharing at least one of those attributes; a rule with no
            // state attributes yields an empty list, as does an unknown ruleId.
            rules.filter { r -> r.ruleId != ruleId && r.attributes.any { attributes.contains(it) } }
        } else emptyList()
    }

    fun getRequiredAppState(): List<AppStateInfo> {
        val appState = mutableListOf<AppStateInfo>()
        this.ruleSets.forEach { ruleSet ->
            ruleSet.rules.forEach { rule ->
                val appAttrs = rule.attributes.filter { AppStateVar.checkFormat(it) }
                appState.addAll(
                    appAttrs.map { appStateString ->
                        AppStateVar.fromString(appStateString)?.let {
                            AppStateInfo(
                                ruleSet.ruleSetId,
                                rule.ruleId,
                                it.attributeValueType,
                                it.key,
                                appStateString
                            )
                        }
                    }.filterNotNull()
                )
            }
        }
        return appState
    }

    /**
     * Maps each user-state attribute to the ids of rules whose UPDATE_STATE callbacks write it.
     */
    fun getRuleStateInitializers(): Map<String, List<String>> = this.rulesByUserStateProducerMap

    fun getRuleById(ruleId: String): Rule? {
        return this.ruleMap[ruleId]
    }

    fun getRulesByActionType(actionType: ActionType): List<Rule> =
        this.ruleByActionTypeMap[actionType]?.let {
            // mapNotNull drops any id that ruleMap cannot resolve, so the result never contains
            // nulls.
            it.mapNotNull { ruleId -> getRuleById(ruleId) }
        } ?: emptyList()

    fun getRulesByTriggerType(triggerType: String): List<Rule> =
        this.ruleByTriggerMap[triggerType]?.let {
            it.mapNotNull { ruleId -> getRuleById(ruleId) }
        } ?: emptyList()

    /**
     * One app-state requirement per rule attribute: attributeName is the key parsed by
     * AppStateVar, and fullAttributeName is the attribute string as written on the rule.
     */
    data class AppStateInfo(
        val ruleSetId: String,
        val ruleId: String,
        val attributeType: AttributeValueType,
        val attributeName: String,
        val fullAttributeName: String
    )

}

package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.attribute.AttributeValueType
import app.attribute.AppStateVar
import app.attribute.ScopedVar
import kotlinx.serialization.Serializable

@Serializable
abstract class Campaign(val ruleSets: List<RuleSet>) {

    /**
     * Gives one RuleInfo per rule, in rule set order and then rule order. Attributes that
     * ScopedVar.toVar turns into null are left out of requiredVars.
     */
    fun getAllRuleInfo(): List<RuleInfo> {
        return ruleSets.map { ruleSet ->
            ruleSet.rules.map { rule ->
                RuleInfo(
                    ruleSetId = ruleSet.ruleSetId,
                    ruleId = rule.ruleId,
                    // get all scoped var from rule.attributes
                    requiredVars = rule.attributes.mapNotNull { ScopedVar.toVar(it) }
                )
            }
        }.flatten()
    }

    /**
     * Union of rule set and rule trigger types; the set drops duplicates across rules and rule
     * sets.
     */
    fun getAllTriggers(): Set<String>{
        val result = mutableSetOf<String>()
        for (ruleSet in ruleSets){
            // add ruleset trigger to every rule
            result.addAll(ruleSet.triggerTypes)
            for(rule in ruleSet.rules){
                // add rule trigger
                result.addAll(rule.triggerTypes)
            }
        }
        return result
    }

    fun getAllTriggersThatRequiresAppState(): Set<String> {
        val result = mutableSetOf<String>()
        for (ruleSet in ruleSets){
            for(rule in ruleSet.rules){
                // If any of the attributes requires AppState, then add all ruleset and rule triggers to the set
                val appStateExist = rule.attributes.map {
                    AppStateVar.checkFormat(it)
                }
                // Adds the rule's and its rule set's triggers only when at least one attribute
                // passes AppStateVar.checkFormat. A rule with no attributes adds nothing.
                if (appStateExist.isNotEmpty() && appStateExist.any { it }){
                    result.addAll(ruleSet.triggerTypes)
                    result.addAll(rule.triggerTypes)
                }
            }
        }
        return result
    }

    fun getAllTriggersThatRequiresRuleConfigState(): Set<String> {
        val result = mutableSetOf<String>()
        for (ruleSet in ruleSets){
            for(rule in ruleSet.rules){
                // If any of the attributes requires ruleConfigState, then add all ruleset and rule triggers to the set
                val ruleConfigStateExist = rule.attributes.map {
                    ScopedVar.toVar(it)
                }
                // Same rule, but it counts attributes that ScopedVar.toVar parses to a non-null
                // value.
                if (ruleConfigStateExist.isNotEmpty() && ruleConfigStateExist.any { it != null }){
                    result.addAll(ruleSet.triggerTypes)
                    result.addAll(rule.triggerTypes)
                }
            }
        }
        return result
    }

    fun getRequiredAppState(): List<AppStateInfo>{
        val appStateInfoList = mutableListOf<AppStateInfo>()
        for (ruleSet in ruleSets){
            for(rule in ruleSet.rules){
                // Create a new List<AppStateInfo> from rule.attributes
                val appStateNames = rule.attributes.filter { AppStateVar.checkFormat(it) }
                // Attributes that pass checkFormat but give null from fromString are dropped. Each
                // kept attribute gives one entry, so a repeated attribute appears twice.
                // fullAttributeName holds the raw string and attributeName the parsed key.
                val ruleAppStateInfoList = appStateNames.mapNotNull { AppStateVar.fromString(it)?.let { appStateVar ->
                    AppStateInfo(
                        ruleSetId = ruleSet.ruleSetId,
                        ruleId = rule.ruleId,
                        attributeType = appStateVar.attributeValueType,
                        attributeName = appStateVar.key,
                        fullAttributeName = it
                    )
                } }
                // Add the new AppStateInfo list to the main list
                appStateInfoList.addAll(ruleAppStateInfoList)
            }
        }
        return appStateInfoList
    }


    /**
     * This data class does not support sdk serialization and deserialization
     **/
    data class RuleInfo(
        val ruleSetId: String,
        val ruleId: String,
        val requiredVars: List<ScopedVar>
    )

    data class AppStateInfo(
        val ruleSetId: String,
        val ruleId: String,
        val attributeType: AttributeValueType,
        val attributeName: String,
        val fullAttributeName: String
    )
}

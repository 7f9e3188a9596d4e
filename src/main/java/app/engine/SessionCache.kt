/*
 * Holds per-session attribute values for rule evaluation in two stores: a flat map from attribute
 * key to typed value, and a per-rule map from rule id to rule variable values. Callers fill the
 * flat map through the put methods or the numeric constructor, or with populateCacheWithAppState,
 * which prefetches the app state attributes named by active rules. populateRuleCache fills the
 * per-rule map from the app's rule configuration store. Reads go through getAttributeValue and
 * getRuleAttributeValue, which return MPDEDoesNotExists rather than null for absent entries, and
 * the typed getters export snapshots of one value kind. Both populate methods gather every missing
 * attribute before throwing one combined exception.
 */
package app.engine

import app.attribute.AppStateVar
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDEDoesNotExists
import com.dortelor.multidecisionengine.attribute.MPDEList
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.ZoneDateTimeAttributeValue
import com.dortelor.multidecisionengine.models.App
import com.dortelor.multidecisionengine.models.RuleSet
import com.dortelor.multidecisionengine.models.StateDataType
import com.dortelor.multidecisionengine.util.RuleVarAttributeToken
import com.dortelor.multidecisionengine.util.ZonedInstant
import state.store.StateStoreIdentifier

class SessionCache {

    constructor()

    /**
     * Delegating to the empty constructor makes the property initializers run first, so cache
     * exists before putAllNumerics writes into it; e.g. mapOf("a" to 1.0) leaves the entry a ->
     * MPDENumeric(1.0).
     */
    constructor(map: Map<String, Double>) : this() {
        putAllNumerics(map)
    }

    /**
     * Holds one value per attribute key, of any AttributeValue kind; each put replaces whatever
     * was stored under that key, so putOne("k", 1.0) followed by putOne("k", "x") leaves only the
     * string.
     */
    private val cache = mutableMapOf<String, AttributeValue>()

    // Map RuleId to (ruleVariable -> value)
    private val ruleCache = mutableMapOf<String, MutableMap<String, AttributeValue>>()

    // Gets the value associated with the given attribute key from the cache, or MPDEDoesNotExists.
    fun getAttributeValue(key: String?): AttributeValue {
        // A null key or an absent key both find no entry and yield MPDEDoesNotExists.
        return cache[key] ?: MPDEDoesNotExists
    }

    /**
     * Builds a new map on each call from numeric entries only, unwrapped to Double; string,
     * date-time and list entries are left out, so a cache with no numerics gives an empty map.
     */
    fun getNumericMap(): Map<String, Double> {
        return cache
            .filter { it.value is MPDENumeric }
            .map { it.key to (it.value as MPDENumeric).value }
            .toMap()
    }

    /**
     * Same filtering as getNumericMap, keeping string-valued entries only.
     */
    fun getStringMap(): Map<String, String> {
        return cache
            .filter { it.value is StringAttributeValue }
            .map { it.key to (it.value as StringAttributeValue).value }
            .toMap()
    }

    /**
     * Same filtering as getNumericMap, keeping date-time entries only.
     */
    fun getZoneDateTimeMap(): Map<String, ZonedInstant> {
        return cache
            .filter { it.value is ZoneDateTimeAttributeValue }
            .map { it.key to (it.value as ZoneDateTimeAttributeValue).value }
            .toMap()
    }

    fun getRuleAttributeValue(ruleId: String, fullAttributeKey: String): AttributeValue {
        // Reads from ruleCache only, never from cache; the key is parsed into a variable name and
        // a state type, and lookup goes by rule id, then variable name.
        val variableName = RuleVarAttributeToken.getVariableName(fullAttributeKey)
        val stateDataType = RuleVarAttributeToken.getStateType(fullAttributeKey)

        // A key the token parser cannot read gives no variable name, so no value is returned.
        if (variableName == null)
            return MPDEDoesNotExists

        // Numeric and string keys resolve through the same lookup; the stored value's kind was set
        // by populateRuleCache, and any other state type gives MPDEDoesNotExists.
        return when (stateDataType) {
            StateDataType.NUMERIC -> {
                val ruleVar = ruleCache[ruleId]
                ruleVar?.get(variableName) ?: MPDEDoesNotExists
            }
            StateDataType.STRING -> {
                val ruleVar = ruleCache[ruleId]
                ruleVar?.get(variableName) ?: MPDEDoesNotExists
            }
            else -> MPDEDoesNotExists
        }
    }

    // Filtering out app attributes from the active rules
    // Then fetching the required expected attributes in advance from the state store
    fun populateCacheWithAppState(app: App, groupId: String, ruleSets: List<RuleSet>) {
        // Misses are collected instead of thrown at once, so one exception lists every missing
        // attribute across all rule sets; values found before the throw stay in cache.
        val errorMessageList = mutableListOf<String>()

        for (ruleSet in ruleSets) {
            // Inactive rules are skipped, so their attributes are neither fetched nor reported
            // missing.
            for (rule in ruleSet.rules.filter { it.active }) {
                val ruleAttrs = rule.attributes

                // Appstate attr check
                for (attr in ruleAttrs.filter { AppStateVar.checkFormat(it) }) {
                    // If the app has no appStateStore, the ?. call yields null, so every app state
                    // attribute is reported missing.
                    val attributeValue = app.appStateStore?.get(app.appId, groupId, StateStoreIdentifier(attr))

                    if (attributeValue != null)
                        cache[attr] = attributeValue
                    else
                        errorMessageList.add("[SessionCache::populateCacheWithAppState] Expected `$attr` is missing for rule `${ruleSet.ruleSetId}::${rule.ruleId}` from the Rule configuration.")
                }
            }
        }

        if (errorMessageList.isNotEmpty()) {
            throw Exception(errorMessageList.joinToString("\n"))
        }
    }

    fun populateRuleCache(app: App, groupId: String, ruleSets: List<RuleSet>) {
        val errorMessageList = mutableListOf<String>()
        // Counts rule variable attributes over active rules only; e.g. two active rules with one
        // and two such attributes give 3, while an inactive rule adds nothing.
        val rvCount = ruleSets.map { ruleSet -> ruleSet.rules.filter { it.active }.map { rule -> rule.attributes.filter { RuleVarAttributeToken.checkFormat(it) }.count() }.sum() }.sum()

        // Early exit if there is no rule variable
        // And there is no Rule Config state
        if (app.ruleConfigStore == null && rvCount == 0)
            // An app with neither rule variables nor a rule configuration store needs no rule
            // cache.
            return

        if (app.ruleConfigStore == null && rvCount > 0)
            // Rule variables with no store to read them from are rejected before any lookup.
            throw Exception("[SessionCache::populateRuleCache] Expected Rule configuration are missing.")

        for (ruleSet in ruleSets) {
            for (rule in ruleSet.rules.filter { it.active }) {
                val ruleAttrs = rule.attributes

                // Rule Config attr check
                for (attr in ruleAttrs.filter { RuleVarAttributeToken.checkFormat(it) }) {
                    // The attribute is split on dots, and the ordinals of the enum constants
                    // select the segments that hold the variable name and the data type.
                    val parts = attr.split(".")
                    val variableName = parts[RuleVarAttributeToken.VARIABLE_NAME_IDX.ordinal]
                    val type = parts[RuleVarAttributeToken.DATA_TYPE_IDX.ordinal]

                    // Only numeric and string types are looked up; an attribute of any other type
                    // is skipped without an error.
                    if (type == StateDataType.NUMERIC.dataTypeStr) {
                        val numericValue = app.ruleConfigStore?.getNumeric(app.appId, groupId, ruleSet.ruleSetId, rule.ruleId, variableName)

                        if (numericValue == null) {
                            errorMessageList.add("[SessionCache::populateRuleCache] Expected `$attr` is missing for rule `${ruleSet.ruleSetId}::${rule.ruleId}` from the Rule configuration.")
                            continue
                        }

                        // The per-rule map is created on the first value found, so a rule whose
                        // lookups all fail gets no entry.
                        if (!this.ruleCache.containsKey(rule.ruleId))
                            this.ruleCache[rule.ruleId] = mutableMapOf()

                        val ruleCache = this.ruleCache[rule.ruleId]!!
                        ruleCache[variableName] = MPDENumeric(numericValue)
                    } else if (type == StateDataType.STRING.dataTypeStr) {
                        val stringValue = app.ruleConfigStore?.getString(app.appId, groupId, ruleSet.ruleSetId, rule.ruleId, variableName)

                        if (stringValue == null) {
                            errorMessageList.add("[SessionCache::populateRuleCache] Expected `$attr` is missing for rule `${ruleSet.ruleSetId}::${rule.ruleId}` from the Rule configuration.")
                            continue
                        }

                        if (!this.ruleCache.containsKey(rule.ruleId))
                            this.ruleCache[rule.ruleId] = mutableMapOf()

                        val ruleCache = this.ruleCache[rule.ruleId]!!
                        ruleCache[variableName] = StringAttributeValue(stringValue)
                    }
                }
            }
        }

        // As in populateCacheWithAppState, all misses are reported together, and values found
        // before the throw stay in ruleCache.
        if (errorMessageList.isNotEmpty()) {
            throw Exception(errorMessageList.joinToString("\n"))
        }
    }

    fun putAll(map: Map<String, AttributeValue>) {
        this.cache.putAll(map)
    }

    fun putAllList(map: Map<String, List<AttributeValue>>) {
        // Each list is wrapped whole as one MPDEList under its key, replacing any prior value.
        map.forEach {
            this.cache[it.key] = MPDEList(it.value)
        }
    }

    fun putAllNumerics(map: Map<String, Double>) {
        map.forEach {
            this.cache[it.key] = MPDENumeric(it.value)
        }
    }

    fun putAllStrings(map: Map<String, String>) {
        map.forEach {
            this.cache[it.key] = StringAttributeValue(it.value)
        }
    }

    fun putAllZoneDateTime(map: Map<String, ZonedInstant>) {
        map.forEach {
            this.cache[it.key] = ZoneDateTimeAttributeValue(it.value)
        }
    }

    fun putOne(key: String, value: Double) {
        this.cache[key] = MPDENumeric(value)
    }

    fun removeOne(key: String) {
        // Removing an absent key does nothing; later reads of that key return MPDEDoesNotExists.
        this.cache.remove(key)
    }


    fun putOne(key: String, value: String) {
        this.cache[key] = StringAttributeValue(value)
    }

    fun putOne(key: String, value: ZonedInstant) {
        this.cache[key] = ZoneDateTimeAttributeValue(value)
    }

    fun putOne(key: String, value: List<AttributeValue>) {
        this.cache[key] = MPDEList(value)
    }
}

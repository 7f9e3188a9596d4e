package com.dortelor.multidecisionengine.models

import app.engine.ActionResultOutputConfig
import app.engine.SessionCache
import app.engine.hoboRound
import app.events.DailyTimeline
import attributes.DeclarationParser
import calculator.ExpressionEvaluator
import co.touchlab.kermit.Severity
import com.dortelor.multidecisionengine.attribute.Attribute
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.IdentifierType
import com.dortelor.multidecisionengine.attribute.MPDEDoesNotExists
import com.dortelor.multidecisionengine.attribute.MPDEException
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.attribute.ZoneDateTimeAttributeValue
import com.dortelor.multidecisionengine.models.actions.Action
import com.dortelor.multidecisionengine.models.actions.ActionContext
import com.dortelor.multidecisionengine.models.actions.ActionReason
import com.dortelor.multidecisionengine.models.actions.UnmatchedAction
import com.dortelor.multidecisionengine.util.FromJson
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Represents a rule in the Multi-Decision Engine (MDE).
 * A rule defines conditions that, if met, trigger a specific action.
 *
 * This data class encapsulates all the information about a rule,
 * including its conditions, associated action, and metadata.
 *
 * @property ruleId Unique identifier for the rule.
 * @property triggerTypes List of event types that can trigger this rule.
 * @property declaration Map of variable names used in the condition to attribute ids.
 * @property condition The logical condition as a string.
 * @property thresholds Map of numeric thresholds used in the condition.
 * @property successAction The action to be performed if the rule conditions are met.
 * @property internal_condition Lambda function for custom condition evaluation.
 * @property internal_rule Flag indicating if this is an internal rule or an action rule.
 * @property active Flag indicating if the rule is currently active.
 ** @property compoundRuleName An empty string means that it isn't part of a compound rule.  Non-empty means that it is.
 ** @property negate flag to negate the final result
 * @property priority explicit priority of the rule
 * @property debug a list of strings that can be used for debugging
 * @property attributeValues a map of attribute ids to attribute values
 * @property conditionList a list of conditions statements (as strings) and whether they're negated
 */
private val logger = RuleLog.logger

@Serializable
data class Rule(
    val ruleId: String,
    var triggerTypes: List<String> = listOf(),
    @Contextual
    val declaration: Map<String, String> = mapOf(),
    var condition: String,
    var thresholds: Map<String, Double>,
    var successAction: Action,

    @Transient
    val internal_condition: (userTimeline: DailyTimeline, sessionCache: SessionCache) -> Boolean = { _, _ -> false }, // default condition to false

    var internal_rule: Boolean = false,
    var active: Boolean = true,
    val compoundRuleName: String = "", // an empty string means that it isn't part of a compound rule. Non-empty means that it is.
    val negate: Boolean = false, // flag to negate the final result
    val ensureUniqueAction: Boolean = false,
    var priority: Int = 0,
) {

    // This map is filled as a side effect of valueLookUp and is cleared at the start of each
    // evaluateAction, so contexts report only values seen in that evaluation.
    private val attributeValues: MutableMap<String, AttributeValue> = mutableMapOf()

    @Transient
    private val attributeList: MutableList<String> = mutableListOf()

    var conditionList: List<Pair<Boolean, String>> = listOf()
        private set

    val debug: MutableList<String> = mutableListOf<String>()

    init {
        // attributeList is built once here: declared attribute ids first, then identifiers from
        // both sides of each statement.
        attributeList.addAll(DeclarationParser(declaration).getAttributeIds())
        // conditionList must be parsed before the loop below reads it.
        conditionList = parseCondition()
        conditionList.map { it.second }.forEach {
            val p = getLeftRight(it)

            // A side that is exactly a threshold name is skipped, so thresholds are never required
            // in the session cache.
            if (!thresholds.containsKey(p.first)) {
                attributeList.addAll(extractAttributeFromStatement(p.first))
            }

            if (!thresholds.containsKey(p.second)) {
                attributeList.addAll(extractAttributeFromStatement(p.second))
            }
        }
    }

    /**
     * Throws if a non-state attribute of this rule is not found in the session cache.
     */
    fun checkForUndeclaredVariables(
        sessionCache: SessionCache,
    ) {
        // map visits every attribute before all() runs, so every missing variable is logged, not
        // just the first.
        val tmp = attributeList
            .map {
                // Attributes whose id contains ".state." are exempt from the check.
                if (!it.contains(".state.")) {
                    val exists = sessionCache.getAttributeValue(it) != MPDEDoesNotExists
                    if (!exists) {
                        val msg = "variable `${it}` is not found of the sessionCache!"
                        logger.w(msg)
                    }
                    return@map exists
                } else {
                    return@map true
                }
            }
            .all { it }
        if (!tmp) {
            throw Exception("Not all variables expected in the Rule are defined!")
        }
    }

    public fun dumbExecute(
        sessionCache: SessionCache,
        userAttribute: UserAttributes
    ): Map<String, Boolean> {

        val conditionResultMap: MutableMap<String, Boolean> = mutableMapOf()

        debug.clear()

        conditionList.forEach {
            val isNegation = it.first
            val condition = it.second

            val p = getLeftRight(condition)
            val pVal = getPairValues(p, sessionCache, userAttribute)

            val tmpB = evaluateCondition(pVal.first, pVal.second, condition)

            if (isNegation) {
                // The "NOT " prefix keeps the negated and plain forms of a statement as separate
                // keys. Identical statements collapse into one entry.
                conditionResultMap["NOT $condition"] = !tmpB
            } else {
                conditionResultMap[condition] = tmpB
            }
        }

        return conditionResultMap
    }


    // equals and hashCode must cover the same constructor fields. Body state (attributes,
    // attributeList, conditionList, debug) is excluded.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rule) return false

        if (ruleId != other.ruleId) return false
        if (triggerTypes != other.triggerTypes) return false
        if (declaration != other.declaration) return false
        if (condition != other.condition) return false
        if (thresholds != other.thresholds) return false
        if (successAction != other.successAction) return false
        // Lambdas are compared by reference.
        if (internal_condition != other.internal_condition) return false
        if (internal_rule != other.internal_rule) return false
        if (active != other.active) return false
        if (compoundRuleName != other.compoundRuleName) return false
        if (negate != other.negate) return false
        if (ensureUniqueAction != other.ensureUniqueAction) return false

        return priority == other.priority

    }

    /**
     * Evaluates the rule against the given user attributes and session cache.
     * If the rule's conditions are met, returns the associated action; otherwise, returns an UnmatchedAction.
     *
     * @param userAttribute User's attributes.
     * @param sessionCache Current session cache.
     * @return The action to be performed or UnmatchedAction.
     */
    fun evaluateAction(
        userAttribute: UserAttributes,
        sessionCache: SessionCache,
        config: ActionResultOutputConfig,
        debugMode: Boolean = false
    ): Action {

        var conditionResultMap: Map<String, Boolean> = mapOf()
        val attributesExtra: MutableMap<String, Map<String, String>> = mutableMapOf()

        val conditionResult: Boolean
        debug.clear()
        attributeValues.clear()

        logger.d { "rule config $config" }

        // clear previous reason if any
        successAction.reason = null

        if (debugMode) {
            // In debug mode, a missing non-state attribute aborts evaluation with an exception.
            checkForUndeclaredVariables(sessionCache)
        }

        // Check if the rule is internal or an action-rule
        // For internal-rule, call internal_condition
        // For action-rule, evaluate each statement in the condition according to the sessionCache and record the results asa Map
        conditionResult = if (internal_rule) {
            // Execute internal rule condition
            internal_condition(userAttribute.userTimeline, sessionCache)
        } else {
            // separate condition based on AND operator
            logger.d { "sessionCache before rule evaluation  $sessionCache" }
            // Internal rules never reach this branch, so negate and the parsed statements have no
            // effect on them.
            conditionResultMap = dumbExecute(sessionCache, userAttribute)
            // all() over an empty map is true, so a rule whose condition has no statements matches
            // unless negate is set. negate inverts the whole conjunction, not individual
            // statements.
            conditionResultMap.values.all { it }.let {
                if (negate) {
                    !it
                } else {
                    it
                }
            }.also {
                logger.d { "conditionResultMap $conditionResultMap" }
            }
        }

        // Check if the condition has been "met"
        // If met, return the associated action
        // If not met, return UnmatchedAction
        return if (conditionResult) {
            // Return the associated action

            successAction.reason?.context?.attributes?.let {
                attributeValues.putAll(it)
            }
            successAction.reason?.context?.thresholds?.let {
                (thresholds as MutableMap<String, Double>).putAll(it)
            }
            successAction.reason?.context?.attributesExtra?.let {
                attributesExtra.putAll(it)
            }


            // successAction is the same instance on every match, and its reason is overwritten
            // here. A caller still holding an earlier result sees this new reason.
            successAction.reason = ActionReason(
                context = if (config.enableActionContext) {
                    ActionContext(
                        declarations = if (config.includeAttributes) {
                            declaration
                        } else {
                            emptyMap()
                        },
                        thresholds = if (config.includeAttributeThresholds) {
                            // Infinite and NaN thresholds are dropped because JSON has no
                            // representation for them.
                            thresholds.filterNot {
                                it.value.isInfinite() || it.value.isNaN()
                            }
                        } else {
                            emptyMap()
                        },
                        attributes = if (config.includeAttributes) {
                            // Only finite numbers, strings and date-times are reported as
                            // attribute values.
                            attributeValues.filter {
                                (it.value is MPDENumeric &&
                                        ((it.value as MPDENumeric).value).isFinite()) ||
                                        it.value is StringAttributeValue ||
                                        it.value is ZoneDateTimeAttributeValue
                            }
                        } else {
                            emptyMap()
                        },
                        conditionEvaluationResult = if (config.includeConditionEvaluation) {
                            conditionResultMap.toMap()
                        } else {
                            emptyMap()
                        },
                        attributesExtra = if (config.includeAttributes) {
                            attributesExtra.takeIf { it.isNotEmpty() }
                                ?: emptyMap()
                        } else {
                            emptyMap()
                        }

                    )
                } else {
                    ActionContext()
                },
                rule = ruleId
            )


            // onSuccess runs after the reason is set, so it sees the current context.
            successAction.onSuccess(userAttribute, sessionCache)
            successAction
        } else {
            // A fresh UnmatchedAction is created per evaluation. Its context carries no
            // attributesExtra.
            val unMatchedAction = UnmatchedAction()
            unMatchedAction.reason = ActionReason(
                rule = ruleId,

                context = if (config.enableActionContext) {
                    ActionContext(
                        declarations = if (config.includeAttributes) {
                            declaration
                        } else {
                            emptyMap()
                        },
                        thresholds = if (config.includeAttributeThresholds) {
                            thresholds.filterNot {
                                it.value.isInfinite() || it.value.isNaN()
                            }
                        } else {
                            emptyMap()
                        },
                        attributes = if (config.includeAttributes) {
                            attributeValues.filter {
                                (it.value is MPDENumeric &&
                                        ((it.value as MPDENumeric).value).isFinite()) ||
                                        it.value is StringAttributeValue ||
                                        it.value is ZoneDateTimeAttributeValue
                            }
                        } else {
                            emptyMap()
                        },
                        conditionEvaluationResult = if (config.includeConditionEvaluation) {
                            conditionResultMap.toMap()
                        } else {
                            emptyMap()
                        },
                    )
                } else {
                    ActionContext()
                },
            )
            unMatchedAction
        }
    }

    fun evaluateCondition(
        first: AttributeValue,
        second: AttributeValue,
        statement: String
    ): Boolean {
        // Operators are found by substring, so the order of these checks matters. "!=" is tested
        // before "==", and ">=" / "<=" before ">" / "<", because each longer operator contains a
        // shorter one. A numeric pair with no recognised operator is false.
        if (first is MPDENumeric && second is MPDENumeric) {
            if (statement.contains("!=")) {
                if (first == second) {
                    return false
                }
            } else if (statement.contains("==")) {
                return first == second
            } else if (statement.contains(">=")) {
                if (first < second) {
                    return false
                }
            } else if (statement.contains("<=")) {
                if (first > second) {
                    return false
                }
            } else if (statement.contains(">")) {
                if (first <= second) {
                    return false
                }
            } else if (statement.contains("<")) {
                if (first >= second) {
                    return false
                }
            } else {
                return false
            }
        } else {
            if (statement.contains("!=")) {
                if (first == second) {
                    return false
                }
            } else if (statement.contains("==")) {
                return first == second
            } else {
                return false
            }
        }
        // Reached only when the matched operator did not reject the pair, e.g. 5 >= 3.
        return true
    }


    // Keeps tokens with a known identifier type. It also keeps the wildcard id each one resolves
    // to, when that id has a known type too.
    fun extractAttributeFromStatement(
        statement: String
    ): List<String> {
        val tokens = tokenized(statement)

        val l: MutableList<String> = mutableListOf()

        tokens.forEach {
            when (Attribute.getIdentifierType(it)) {
                IdentifierType.UNKNOWN -> {}
                else -> {
                    l.add(it)
                    Attribute.lookUpWildcard(it)
                        ?.takeIf {
                            Attribute.getIdentifierType(it) != IdentifierType.UNKNOWN
                        }?.let {
                            l.add(it)
                        }
                }
            }
        }

        return l.toList()
    }

    val attributes: List<String>
        get() = attributeList.toList()

    // Matching is by substring, so a cached name "speed" is included if any attribute id contains
    // it, e.g. "trip.speed.max". The result is keyed by the cached name.
    fun getExtraInformation(cachedExtra: MutableMap<String, Map<String, String>>): MutableMap<String, Map<String, String>> {
        val result: MutableMap<String, Map<String, String>> = mutableMapOf()

        cachedExtra.forEach { (tmpAttrName, l) ->
            attributeList.forEach {
                if (it.contains(tmpAttrName)) {
                    result[tmpAttrName] = l
                }

            }
        }
        return result
    }

    // The split tries the delimiters in list order at each position, so ">=" and "<=" must come
    // before ">" and "<". Otherwise "a >= b" would split at ">" and leave "= b". Only the first
    // and last pieces are kept, so "speed >= limit" gives ("speed", "limit"). A statement with no
    // operator gives the whole text on both sides.
    fun getLeftRight(statement: String): Pair<String, String> {
        return statement.split("!=", "==", ">=", "<=", ">", "<").map { it.trim() }
            .let { Pair(it.first(), it.last()) }
    }

    fun getPairValues(
        statement: Pair<String, String>,
        sessionCache: SessionCache,
        userAttribute: UserAttributes
    ): Pair<AttributeValue, AttributeValue> {
        val first = statementParsing(statement.first, sessionCache, userAttribute)
        val second = statementParsing(statement.second, sessionCache, userAttribute)

        return Pair(first, second)
    }

    override fun hashCode(): Int {
        var result = ruleId.hashCode()
        result = 31 * result + triggerTypes.hashCode()
        result = 31 * result + declaration.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + thresholds.hashCode()
        result = 31 * result + successAction.hashCode()
        result = 31 * result + internal_condition.hashCode()
        result = 31 * result + (if (internal_rule) 1 else 0)
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + compoundRuleName.hashCode()
        result = 31 * result + (if (negate) 1 else 0)
        result = 31 * result + (if (ensureUniqueAction) 1 else 0)
        result = 31 * result + priority.hashCode()
        return result
    }

    val isCompoundRule: Boolean
        get() = compoundRuleName.length > 0

    // True if "NOT " followed by word characters or spaces appears anywhere in the statement.
    fun isNegation(statement: String): Boolean {
        val pattern = Regex("NOT ([\\w\\s]+)")
        return pattern.find(statement) != null
    }

    fun parseAttributeId(s: String): String {
        // Reverses the dot-separated segments, so "a.b.c" becomes "c.b.a".
        return s.split(".").reversed().joinToString(separator = ".")
    }

    // AND is the only connective, so the condition is a conjunction. Tokens are rejoined with
    // single spaces, so "a>=b" is stored as "a >= b". Every "NOT " is then removed from the
    // statement text.
    fun parseCondition(): List<Pair<Boolean, String>> {
        val m = subListTokensBy(tokenized(this.condition), "AND").map {
            it.joinToString(" ")
        }.map {
            Pair(
                isNegation(it),
                it.trim().replace("NOT ", "")
            )
        }
        return m
    }

    /**
     * if it ends up being all numbers: calculate it as if it's an expression
     */
    fun statementParsing(
        statement: String,
        sessionCache: SessionCache,
        userAttribute: UserAttributes
    ): AttributeValue {
        val evl = ExpressionEvaluator()
        var toBeMathParsed = false
        var s = ""

        val acc = tokenized(statement)

        // Any arithmetic symbol switches to expression mode. Each operand is replaced by its
        // rounded numeric value, and NaN or missing operands are written as 0.0. Non-numeric
        // operands add nothing to the expression. Without a symbol, only the first token's value
        // is returned.
        acc.forEach { token ->
            val symbols = listOf("+", "-", "*", "/", ")", "(")
            when {
                // add the symbols to the list of things to be parsed numerically
                token in symbols -> {
                    toBeMathParsed = true
                    s += token
                }
                else -> {
                    // otherwise we try to get the values from various sources according to the attribute's full-id
                    val v = valueLookUp(
                        attributeName = token,
                        sessionCache = sessionCache,
                        userAttribute = userAttribute
                    )
                    when (v) {
                        is MPDENumeric -> s += if (v.value.isNaN()) 0.0 else v.value.hoboRound()
                        is MPDEDoesNotExists -> s += "0.0"
                        else -> { // should not be here
                        }
                    }
                }
            }
        }

        if (toBeMathParsed) {
            return MPDENumeric(value = evl.evaluate(s))
        }

        // A statement with no recognisable token, such as empty text, yields MPDEException.
        if (acc.isEmpty()) {
            return MPDEException
        }

        return valueLookUp(
            attributeName = acc.first(),
            sessionCache = sessionCache,
            userAttribute = userAttribute
        )
    }


    // A separator at the start, or two in a row, adds an empty group; only an empty trailing group
    // is dropped. For example, ["a","AND","b"] gives [["a"],["b"]].
    fun subListTokensBy(tokenList: List<String>, separator: String): List<List<String>> {
        var l: MutableList<String> = mutableListOf()
        val m: MutableList<List<String>> = mutableListOf()
        tokenList.forEach {
            if (it == separator) {
                m.add(l)
                l = mutableListOf()
            } else {
                l.add(it)
            }
        }
        if (l.isNotEmpty()) {
            m.add(l)
        }
        return m
    }

    fun toJson(): String {
        val jsonFormatter = Timeline.jsonBuilder
        return jsonFormatter.encodeToString(serializer(), this)
    }

    override fun toString(): String {
        return """    
        
        Rule Id: $ruleId
        Attributes: $attributes
        Condition: $condition
        Action Type: ${this.successAction.actionType}
       
        """.trimIndent()
    }

    // Kept tokens are quoted strings, dotted identifiers (whose segments may hold -, +, *, { and
    // }), numbers, arithmetic symbols and comparison operators. Whitespace and any other
    // characters are dropped.
    fun tokenized(statement: String): List<String> {
        val specialChars = "\"(\\w|-|\\.)+\"|\\w+(\\.(\\w|-|\\+|\\*|\\{|\\})+)*" +
                "|(?<![\\w)])-?\\d+(\\.\\d+)?|[-+*/)(]|>=|<=|==|<|>|!="
        return Regex(specialChars).findAll(statement).map { it.value }.toList()
    }

    // Lookup order is: numeric literal, "{{…}}" substitution, quoted string, threshold, declared
    // alias (session cache, then state store), state store by name, rule-scoped cache, global
    // cache, and finally MPDEDoesNotExists. The first hit wins, so a threshold shadows a cache
    // attribute of the same name.
    fun valueLookUp(
        attributeName: String,
        sessionCache: SessionCache,
        userAttribute: UserAttributes
    ): AttributeValue {
        var update = attributeName
        // Check if variableName is a number
        if (attributeName.matches(Regex("-?([0-9]+[.])?[0-9]+"))) {
            val numericVer = update.toDouble()
            return MPDENumeric(value = numericVer);
        }
        if (attributeName.matches(Regex(".*\\{\\{.*\\}\\}.*"))) {
            // A limit of 3 splits only around the first "{{…}}", so "zone.{{city}}.count" with
            // city = "paris" becomes "zone.paris.count". If neither source holds a string, the
            // name is left unchanged.
            val splitStr = attributeName.split(Regex("\\{\\{|\\}\\}"), 3)
            val value = sessionCache.getAttributeValue(splitStr[1])
            if (value is StringAttributeValue) {
                update = splitStr[0] + value.value + splitStr[2]
                logger.d("$attributeName evaluated to $update")
            } else {
                when (val value2 = userAttribute.getFromStateStore((splitStr[1]))) {
                    is StringAttributeValue -> {
                        update = splitStr[0] + value2.value + splitStr[2]
                        logger.d("$attributeName evaluated to $update")
                    }

                    else -> {}
                }
            }
        }

        // A length of at least 3 means at least one character between the quotes. The surrounding
        // quotes are stripped.
        if (update.length >= 3 && update.first() == '\"' && update.last() == '\"') {
            return StringAttributeValue(value = update.trim('\"'))
        }

        // Check if threshold exists for the variable name
        val tmpValue = this.thresholds[update]
        if (tmpValue != null) {
            return MPDENumeric(value = tmpValue)
        }

        // Check for variableName in the declaration to extract the corresponding value from the sessionCache
        val tmpVarName = this.declaration[update]
        tmpVarName?.let {
            val attributeCheck =
                sessionCache.getAttributeValue(tmpVarName)
            // check for values from sessionCache
            if (attributeCheck != MPDEDoesNotExists) {
                logger.d { "valueLookUp() variable name: $update, attr name: $tmpVarName, value: $attributeCheck" }
                // Only values found in the session cache are recorded in attributes for the action
                // context. State-store values are returned without being recorded.
                attributeValues[update] = attributeCheck
                return attributeCheck
            }
            when (val attributeValue2 = userAttribute.getFromStateStore(tmpVarName)) {
                is MPDENumeric, is StringAttributeValue -> {
                    logger.d { "valueLookUp() variable name: $update, attr name: $tmpVarName, value: $attributeValue2" }
                    return attributeValue2
                }

                else -> {}
            }
        }

        when (val attributeValue2 = userAttribute.getFromStateStore(update)) {
            is MPDENumeric, is StringAttributeValue -> {
                logger.d { "valueLookUp() variable name: $update, attr name: $update, value: $attributeValue2" }
                return attributeValue2
            }

            else -> {}
        }

        // check for values from sessionCache
        val ruleScopedCheck =
            sessionCache.getRuleAttributeValue(ruleId, update)

        // Check if ruleScopedCheck is not equal to MPDEDoesNotExists
        if (ruleScopedCheck != MPDEDoesNotExists) {
            logger.d { "valueLookUp() variable name: $update, attr name: $update, value: $ruleScopedCheck" }
            attributeValues[update] = ruleScopedCheck
            return ruleScopedCheck
        } else {
            // Check if attributevalue !=MPDEDoesnotexists
            val attributeCheck =
                sessionCache.getAttributeValue(update)
            if (attributeCheck != MPDEDoesNotExists) {
                logger.d { "valueLookUp() variable name: $update, attr name: $update, value: $attributeCheck" }
                attributeValues[update] = attributeCheck
                return attributeCheck
            }
            when (val attributeValue2 = userAttribute.getFromStateStore(update)) {
                is MPDENumeric, is StringAttributeValue -> {
                    logger.d { "valueLookUp(from-userAttribute) variable name: $update, value: $attributeValue2" }
                    return attributeValue2
                }

                else -> {}
            }
            return MPDEDoesNotExists
        }
    }

    /**
     * Sets the priority and returns this rule.
     */
    fun withPriority(priority: Int): Rule {
        // priority is part of equals and hashCode. Changing it on a rule held in a hash-based set
        // or map makes that rule unfindable there.
        this.priority = priority
        return this
    }

    companion object {
        fun fromJson(jsonString: String): Rule {
            return FromJson(serializer(), jsonString)
        }
    }
}

/*
 * Applies one state operation ("put", "add", "subtract" or "remove") to a per-user state entry
 * kept in the UserAttributes state store, mirroring most writes into the SessionCache. The update
 * method first resolves a session-variable value through the cache and works out the data type if
 * none was given. It then builds the key, optionally prefixed by a context attribute's string
 * value, and picks a branch from the types of the old and new values. The secondary constructors
 * set the transient stateDataType and attributeName, so a deserialized instance starts with
 * UNSUPPORTED and null.
 */
package com.dortelor.multidecisionengine.models.actions

import app.attribute.UserStateVar
import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDEDoesNotExists
import com.dortelor.multidecisionengine.attribute.MPDENothing
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.MPDESessionVariable
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.attribute.ZoneDateTimeAttributeValue
import com.dortelor.multidecisionengine.models.StateDataType
import com.dortelor.multidecisionengine.util.CommonUtils
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.util.ZonedInstant
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class StateCallback(
    val key: String,
    val stateOperation: String,
    val value: AttributeValue,
) {

    /**
     * The value is MPDENothing here, so update can only act through the "remove" branch.
     */
    constructor(
        key: String,
        stateOperation: String,
        stateDataType: StateDataType,
    ) : this(
        key, stateOperation, MPDENothing,
    ) {
        this.stateDataType = stateDataType
    }

    constructor(
        attributeName: String,
        key: String,
        stateOperation: String,
        value: AttributeValue,
    ) : this(key, stateOperation, value) {
        this.attributeName = attributeName
    }

    constructor(
        attributeName: String,
        key: String,
        stateOperation: String,
        stateDataType: StateDataType,
    ) : this(key, stateOperation, stateDataType) {
        this.attributeName = attributeName
    }

    /**
     * UNSUPPORTED means the type is taken from the value on the first update, and the result is
     * written back to this field.
     */
    @Transient
    var stateDataType: StateDataType = StateDataType.UNSUPPORTED

    /**
     * When set, names a session attribute whose string value is placed in front of the key.
     */
    @Transient
    private var attributeName: String? = null

    @Transient
    private val logger = LoggerFactory.getLogger(StateCallback::class)

    fun update(
        userAttr: UserAttributes,
        sessionCache: SessionCache,
    ) {
        // The local copy lets a session variable be resolved on every call without overwriting the
        // stored property.
        var value = value
        if (value is MPDESessionVariable) {
            // Gets the value of the session variable from the session cache
            value = sessionCache.getAttributeValue(
                CommonUtils.toPlainAttributeName(value.variableName, sessionCache, userAttr),
            )
        }
        // Runs once per instance, so later calls keep the type worked out from the first resolved
        // value, even if the variable's type changes.
        if (stateDataType == StateDataType.UNSUPPORTED) {
            stateDataType = getStateDataType(value)
        }
        var keyStr = CommonUtils.toPlainAttributeName(key, sessionCache, userAttr)
        val attributeName = attributeName
        if (attributeName != null) {
            val stateAttributeValue =
                sessionCache.getAttributeValue(attributeName)
            // A missing or non-string context attribute stops the whole update before the store is
            // read or written.
            if (stateAttributeValue !is StringAttributeValue) {
                logger.w(
                    "Unable to update the state. reason=Unable to find the attribute in context $attributeName",
                )
                return
            }
            // Prefixes the key with the value of the context attribute
            keyStr = stateAttributeValue.value + keyStr
            logger.d("Updating state for the key-$keyStr")
        }
        // The stored type decides which typed store is read; a missing entry is handled as
        // MPDEDoesNotExists.
        val oldStateValue = userAttr.getFromUserStateStore(keyStr, stateDataType)
        // Updates the state store and session cache if the new value matches the old value's type or no old value exists
        if ((oldStateValue is MPDENumeric || oldStateValue is MPDEDoesNotExists) && value is MPDENumeric) {
            // A missing old value counts as 0.0, so "add" 5 to an absent key stores 5 and a
            // previous value of 0.0.
            var oldVal = 0.0
            if (oldStateValue is MPDENumeric) {
                oldVal = oldStateValue.value
            }
            val newVal: Double
            // With an old value of 10, "subtract" 3 gives 7. An unknown operation yields the
            // Double.MIN_VALUE marker, and nothing is written.
            newVal = when (stateOperation) {
                "put" -> value.value
                "add" -> value.value + (oldVal)
                "subtract" -> (oldVal) - value.value
                else -> Double.MIN_VALUE
            }
            if (newVal != Double.MIN_VALUE) {
                userAttr.updateStateStore(keyStr, newVal)
                // The prior value goes only to the state store under the "__previous" suffix and
                // is not copied to the session cache.
                userAttr.updateStateStore("${keyStr}__previous", oldVal)
                sessionCache.putOne(
                    UserStateVar(keyStr, "numeric").toString(),
                    newVal,
                )
                return
            }
        } else if ((oldStateValue is StringAttributeValue || oldStateValue is MPDEDoesNotExists) &&
            value is StringAttributeValue
        ) {
            // Only "put" writes strings; other operations, or putting an empty string, fall
            // through without writing or logging.
            val pushValue = if (stateOperation == "put") value.value else ""
            // Updates the state store and session cache when value is non-empty
            if (pushValue.isNotEmpty()) {
                userAttr.updateStateStore(
                    keyStr,
                    pushValue,
                )
                sessionCache.putOne(
                    UserStateVar(keyStr, "string").toString(),
                    pushValue,
                )
                return
            }
        } else if ((oldStateValue is ZoneDateTimeAttributeValue || oldStateValue is MPDEDoesNotExists) &&
            value is ZoneDateTimeAttributeValue
        ) {

            // A date-time put updates the state store but not the session cache.
            var pushValue: ZonedInstant? = null
            if (stateOperation == "put") pushValue = (value).value
            if (pushValue != null) {
                userAttr.updateStateStore(
                    keyStr,
                    pushValue,
                )
                return
            }
        } else if (value is MPDENothing) {
            // Removes the key from all state contexts and session cache
            if (stateOperation == "remove") {
                // Removal uses stateDataType, which must come from the constructor because an
                // MPDENothing value gives UNSUPPORTED.
                userAttr.removeFromStateStore(keyStr, stateDataType)
                sessionCache.removeOne(
                    UserStateVar(keyStr, stateDataType.dataTypeStr).toString(),
                )
                return
            }
        } else {
            // Only reached when the value types do not match; branches that matched but wrote
            // nothing end silently.
            logger.w {
                "Nothing was done for this State update request " +
                    "with Values `$keyStr`, " +
                    "`$stateOperation`, " +
                    "`$value`. Check if rule was defined properly"
            }
        }
    }

    /**
     * Maps the value's runtime type to its state type, with any other type giving UNSUPPORTED.
     */
    fun getStateDataType(value: AttributeValue): StateDataType {
        return when (value) {
            is MPDENumeric -> StateDataType.NUMERIC
            is StringAttributeValue -> StateDataType.STRING
            is ZoneDateTimeAttributeValue -> StateDataType.ZONED_DATE_TIME
            else -> StateDataType.UNSUPPORTED
        }
    }
}

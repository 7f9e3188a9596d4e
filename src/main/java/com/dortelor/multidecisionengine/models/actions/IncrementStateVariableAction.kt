/*
 * When a rule succeeds, this action reads a named numeric variable from the user's state store and
 * writes it back one higher, capped at Double.MAX_VALUE. If the stored value is not numeric, it
 * logs a warning and leaves the store unchanged. Equality and hashing use only variableName, and
 * toJson goes through the shared Timeline JSON builder.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.StateDataType
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString

@Serializable
data class IncrementStateVariableAction(
    val variableName: String,
) : Action(ActionType.DO_NOTHING) {

    @Transient
    private val logger = LoggerFactory.getLogger(IncrementStateVariableAction::class)

    /**
     * Fields inherited from Action are ignored, so two actions naming the same variable compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncrementStateVariableAction) return false
        if (variableName != other.variableName) return false
        return true
    }

    override fun hashCode(): Int {
        return variableName.hashCode()
    }

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {

        // Get previous value from state store
        val previousAttr =
            userAttr.getFromUserStateStore(variableName, StateDataType.NUMERIC)

        // Any other result, including null, takes the warning branch, so nothing is written.
        if (previousAttr is MPDENumeric) {
            // The value is clamped at Double.MAX_VALUE, so it never becomes infinite; for example,
            // a stored 4.0 becomes 5.0.
            val newValue =
                if (previousAttr.value + 1.0 >= Double.MAX_VALUE) Double.MAX_VALUE else previousAttr.value + 1.0
            userAttr.updateStateStore(
                variableName,
                newValue
            )
        } else {
            logger.w { "$previousAttr Check if rule was defined properly" }
        }
    }

    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(this)
    }
}

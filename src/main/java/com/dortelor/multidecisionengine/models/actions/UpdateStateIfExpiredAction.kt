/*
 * Serializable UPDATE_STATE_IF_EXPIRED action that, on success, writes the session's creation time
 * into a numeric user state entry when the entry is missing or at least expirationInEpochSeconds
 * older. The entry name is either given at construction or, for the AppStateVar constructor, read
 * at run time from a string session attribute.
 */
package com.dortelor.multidecisionengine.models.actions

import app.attribute.AppStateVar
import app.attribute.ReservedVariables
import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.MPDEDoesNotExists
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class UpdateStateIfExpiredAction (val expirationInEpochSeconds: Double): Action(ActionType.UPDATE_STATE_IF_EXPIRED) {

    /**
     * Entry name passed to the state store; onSuccess may overwrite it from the session before
     * use.
     */
    private var lastKnownTimeStampKey: String = ""
    /**
     * Non-null only after the AppStateVar constructor; names the session attribute holding the
     * entry name.
     */
    private var timeStampKeyFromStateFullId: String? = null

    constructor(lastKnownTimeStampKey: String, expirationInEpochSeconds: Double) : this(expirationInEpochSeconds){
        this.lastKnownTimeStampKey = lastKnownTimeStampKey
        this.timeStampKeyFromStateFullId = null
    }

    constructor(timeStampKeyFromState: AppStateVar, expirationInEpochSeconds: Double) : this(expirationInEpochSeconds){
        this.lastKnownTimeStampKey = ""
        this.timeStampKeyFromStateFullId = timeStampKeyFromState.toString()
    }

    // Stores the creation time under the state key when no value is stored yet or the stored one has expired.
    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)
        timeStampKeyFromStateFullId?.let {
            val globalLastKnownTimeStampKeyVal = sessionCache.getAttributeValue(it)
            // A non-string value keeps the previous name.
            if (globalLastKnownTimeStampKeyVal is StringAttributeValue) {
                lastKnownTimeStampKey = globalLastKnownTimeStampKeyVal.value
            }
        }

        // Nothing is written unless the session creation time is numeric.
        sessionCache.getAttributeValue(ReservedVariables.createAtEpochInSeconds.toString())
            .apply{
                if (this is MPDENumeric) {
                    val previousState = userAttr.getFromStateStore("user.state.numeric." + lastKnownTimeStampKey)
                    if (previousState is MPDENumeric) {
                        // Example: stored 1000, expiration 3600, now 4600 passes and writes 4600;
                        // now 4599 keeps 1000.
                        if (previousState.value + expirationInEpochSeconds <= this.value) {
                            userAttr.updateStateStore(variableName = lastKnownTimeStampKey, value = this.value)
                        }
                    }

                    // A missing entry starts at the creation time; other non-numeric values stay
                    // untouched.
                    if (previousState is MPDEDoesNotExists) {
                        userAttr.updateStateStore(variableName = lastKnownTimeStampKey, value = this.value)
                    }
                }
            }
    }

    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(this)
    }
}

/*
 * Serializable schedule-trigger action that resolves its trigger context mapping against the
 * session cache once it succeeds. onSuccess first clears the results of any earlier run. It then
 * reads a numeric "timezone_offset" session variable, if present, into timezoneOffset. Finally it
 * copies every mapping entry into triggerContext. toJson encodes the object with Timeline's shared
 * JSON builder.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.MPDESessionVariable
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class CronTriggerAction(
    var scheduleId: String,
    val targetTriggerId: String = "",
    val cron: String = "",
    val variantInMinutes: Int = 0,
    var triggerContextMapping: Map<String, AttributeValue> = mutableMapOf(),
    var cronTriggerType: CronTriggerType = CronTriggerType.ADD
) : Action(actionType = ActionType.SCHEDULE_TRIGGER) {
    /**
     * Stays 0 unless the mapping holds a "timezone_offset" session variable whose session value is
     * numeric; that value is then converted with toInt.
     */
    var timezoneOffset: Int = 0

    var triggerContext: MutableMap<String, AttributeValue> = mutableMapOf()

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)
        // Resetting first means an empty mapping, or one without a numeric offset, keeps no values
        // from an earlier run.
        timezoneOffset = 0
        triggerContext.clear()

        if (triggerContextMapping.isNotEmpty()) {
            val tzOffset = triggerContextMapping["timezone_offset"]
            if (tzOffset != null && tzOffset is MPDESessionVariable) {
                if (tzOffset.getValue(sessionCache) is MPDENumeric) {
                    timezoneOffset =
                        tzOffset.getValue(sessionCache).numericValueOrZero
                            .toInt()
                }
            }

            // remap all session trigger parameters if needs be
            triggerContext = triggerContextMapping.map {
                // Session variables are replaced by their current session value; other attribute
                // values are copied as given.
                it.key to (if (it.value is MPDESessionVariable) (it.value as MPDESessionVariable).getValue(
                    sessionCache
                ) else it.value)
            }.toMap().toMutableMap()
        }
    }

    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(this)
    }

}

/*
 * Builds an action that, on success, turns each timed trigger's alarm settings into a concrete
 * next alarm time, taken from the user's processing time in their last known timezone. The user
 * attributes supply the timestamp and timezone, ZonedInstant.getNext computes each instant, and
 * the results are collected as Alarm entries in alarms. toJson then encodes the whole action with
 * the shared Timeline JSON builder.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import co.touchlab.kermit.Severity
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.util.ZonedInstant
import com.dortelor.multidecisionengine.models.Timeline
import com.dortelor.multidecisionengine.util.parseTimestamp
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString

@Serializable
data class SetTimedTriggerAction(
    var referenceId: String,
    // Not serialized; a decoded action starts without triggers.
    @Transient
    val setTimedTriggers: List<TimedTrigger> = emptyList(),
    val metadata: Map<String, String> = mutableMapOf()
) : Action(
    actionType = ActionType.SCHEDULE_TRIGGER
) {
    @Transient
    private val logger = LoggerFactory.getLogger(SetTimedTriggerAction::class)
    /**
     * Serialized, unlike the triggers, so computed alarms survive encoding while the triggers that
     * produced them do not.
     */
    var alarms: MutableList<Alarm> = mutableListOf()

    // Computes the next alarm instant of each timed trigger in the user's last known timezone.
    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        val utcProcessingTime = parseTimestamp(userAttr.getUserProcessingTime())
        val userTimezone = userAttr.getLastKnownTimezone()
        if (userTimezone != null) {
            val zonedProcessingTime = ZonedInstant(utcProcessingTime, userTimezone)
            // Starting a fresh list means a repeated call replaces earlier alarms instead of
            // appending duplicates.
            this.alarms = mutableListOf()
            this.setTimedTriggers.forEach {
                val alarm = it.setAlarmAt
                val nextTriggerTime = zonedProcessingTime.getNext(
                    alarm.alarmSchedule, alarm.time
                )
                val newAlarm = Alarm(
                    dateTimeString = nextTriggerTime,
                    triggerId = it.triggerId
                )
                this.alarms.add(newAlarm)
            }
        } else {
            // With no timezone nothing is computed, and alarms keeps whatever it held before.
            logger.e {
                "SetTimedTriggerAction failed for user ${userAttr.user.userId}. User's TimeZone is unknown. "
            }
        }
    }

    override fun toJson(): String {
        // setTimedTriggers and logger are left out of the output because they are marked
        // @Transient.
        return Timeline.jsonBuilder.encodeToString(this)
    }
}

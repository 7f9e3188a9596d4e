/*
 * Runs after a streak action succeeds, working out the score type and then reading and writing
 * per-score streak entries in the user state store: the streak id, start time and count, plus
 * "_previous" copies of them. Every key joins the resolved score type with the interval unit's
 * stateKeyPrefix, so each pair of score type and unit has its own state. When feedbackAdjusted is
 * set, onSuccess restores the previous streak and marks it CONTINUE. Otherwise it starts,
 * continues or ends the current streak. Equality, hashing and toString use only the five
 * constructor properties.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.MPDEDoesNotExists
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.StateDataType
import com.dortelor.multidecisionengine.util.CommonUtils
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.util.ZonedInstant
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import java.util.UUID

@Serializable
data class StreakAction(
    val streakType: String,
    var scoreTypeKey: String,
    var streakState: StreakState = StreakState.NEW,
    var streakIntervalUnit: StreakIntervalUnit = StreakIntervalUnit.TRIP,
    var scoreType: String = "",
) : Action(ActionType.STREAK) {

    @Transient
    private val logger = LoggerFactory.getLogger(StreakAction::class)

    /**
     * onSuccess fills in these four fields from state or the clock; equals and hashCode ignore
     * them.
     */
    var streakId: String = ""
    var streakCount: Int = 0
    var startTimestamp: String = ""
    var endTimestamp: String = ""

    /**
     * Sets the inherited feedbackAdjusted after the primary constructor runs, so
     * streakIntervalUnit stays TRIP and scoreType starts empty.
     */
    constructor(streakType: String,scoreTypeKey:String, streakState: StreakState, feedbackAdjusted: Boolean) : this(streakType,scoreTypeKey, streakState) {
        this.feedbackAdjusted = feedbackAdjusted
    }

    /**
     * Encodes with the shared Timeline.jsonBuilder, so its settings decide the output format.
     */
    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(this)
    }

    /**
     * Uses the same five properties as equals, so equal actions hash alike even when their
     * streakId or count differ.
     */
    override fun hashCode(): Int {
        var result = streakType.hashCode()

        result = 31 * result + scoreTypeKey.hashCode()

        result = 31 * result + streakState.hashCode()

        result = 31 * result + streakIntervalUnit.hashCode()

        result = 31 * result + scoreType.hashCode()

        return result
    }
    /**
     * Two actions with different runtime streak data still count as equal if their five
     * constructor properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreakAction) {
            return false
        }
        if(streakType != other.streakType){
            return false
        }
        if(scoreTypeKey != other.scoreTypeKey){
            return false
        }
        if(streakState != other.streakState){
            return false
        }
        if(streakIntervalUnit != other.streakIntervalUnit){
            return false
        }
        if(scoreType != other.scoreType){
            return false
        }
        return true
    }
    /**
     * Includes only the constructor properties; the id, count and timestamps are not shown.
     */
    override fun toString(): String {
        return "StreakAction(" +
                "streakType=" + streakType +
                ", scoreTypeKey=" + scoreTypeKey +
                ", streakState=" + streakState +
                ", streakIntervalUnit=" + streakIntervalUnit  +
                ", scoreType=" + scoreType +
                ')'
    }

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)
        // When a key is given, the score type is read from the session cache; if that value is not
        // a string, the method returns without changing anything.
        if (scoreTypeKey.isNotEmpty()) {
            val attrValue = sessionCache.getAttributeValue(scoreTypeKey)
            if (attrValue !is StringAttributeValue) {
                logger.w("Unable to update the streak action details. reason=Unable to find the attribute in context $scoreTypeKey")
                return
            }
            scoreType = attrValue.value
        }

        if (scoreType.isEmpty()) {
            logger.w("Unable to update the streak action details. reason=scoreType is NOT DEFINED/EMPTY")
            return
        }

        // All keys below are built from this converted name, not from the raw value.
        scoreType = CommonUtils.toPlainAttributeName(scoreType, sessionCache, userAttr)

        // For example, with scoreType "x" and a prefix of "_p", this key is "x_p_streak_id".
        val streakIdKey = scoreType + streakIntervalUnit.stateKeyPrefix + "_streak_id"
        val streakCountKey = scoreType + streakIntervalUnit.stateKeyPrefix + "_streak_count"
        val streakStartTimeKey = scoreType + streakIntervalUnit.stateKeyPrefix + "_streak_start_time"

        val prevStreakIdKey = scoreType + streakIntervalUnit.stateKeyPrefix + "_streak_id_previous"
        val prevStreakCountKey =
            scoreType + streakIntervalUnit.stateKeyPrefix + "_streak_count_previous"
        val prevStreakStartKey =
            scoreType + streakIntervalUnit.stateKeyPrefix + "_streak_start_time_previous"

        val lastStreakAction = scoreType + streakIntervalUnit.stateKeyPrefix +"_streak_last_action"

        // This path returns only after it restores the previous streak; if no previous id is
        // stored, it does nothing. The casts below expect the previous start time to be stored as
        // a string and the previous count as a number; otherwise they throw ClassCastException.
        if(feedbackAdjusted) {
            // if feedback is adjusted then we copy the values of previous streak and set streak state to continue
            val lastStreakId = userAttr.getFromUserStateStore(prevStreakIdKey, StateDataType.STRING)
            if (lastStreakId is StringAttributeValue) {
                logger.i("Adjusting streak action for the feedback. lastStreakId-${lastStreakId.value} ")
                this.streakId = lastStreakId.value
                this.startTimestamp = (userAttr.getFromUserStateStore(
                    prevStreakStartKey,
                    StateDataType.STRING
                ) as StringAttributeValue).value
                this.streakCount = (userAttr.getFromUserStateStore(
                    prevStreakCountKey,
                    StateDataType.NUMERIC
                ) as MPDENumeric).value.toInt()
                this.streakState = StreakState.CONTINUE
                logger.i("Feedback adjusted streak action created. streakId-${lastStreakId.value} scoreType=$scoreType streakCount=$streakCount streakState=$streakState")

                // Writes the restored count back over the current count.
                userAttr.updateStateStore(streakCountKey, streakCount.toDouble())

                val latStreakState =
                    userAttr.getFromUserStateStore(lastStreakAction, StateDataType.STRING)
                // Only after a recorded BREAK are the id and start time written back, because the
                // BREAK path removed them.
                if(latStreakState is StringAttributeValue && latStreakState.value == "BREAK"){
                    userAttr.updateStateStore(streakIdKey, streakId)
                    userAttr.updateStateStore(streakStartTimeKey, startTimestamp)
                }
            }
            // The feedback path skips the count handling below.
            return
        }

        val currentStreakId = userAttr.getFromUserStateStore(streakIdKey, StateDataType.STRING)
        // streakId and streakStartTime used to create a streak for the first time
        if (currentStreakId is MPDEDoesNotExists) { //when the streakId is not present in the state - then it means a new streakId needs to be created
            // No current id means a new streak: a random UUID and the current time in the system
            // default zone. The "_previous" keys are seeded too, so a later feedback restore has
            // values to read.
            this.streakState = StreakState.NEW
            this.streakId = UUID.randomUUID().toString()
            this.startTimestamp =
                ZonedInstant(Clock.System.now(), TimeZone.currentSystemDefault()).toString()
            userAttr.updateStateStore(streakIdKey, this.streakId)
            userAttr.updateStateStore(streakStartTimeKey, this.startTimestamp)

            // setting prev values for the first streak
            userAttr.updateStateStore(prevStreakIdKey, this.streakId)
            userAttr.updateStateStore(prevStreakStartKey, this.startTimestamp)
        } else if (currentStreakId is StringAttributeValue) { // then continue the existing streak - if streak id is present in the state
            this.streakId = currentStreakId.value
            // Assumes a start time is stored whenever an id is; otherwise the cast throws.
            this.startTimestamp = (userAttr.getFromUserStateStore(
                streakStartTimeKey,
                StateDataType.STRING
            ) as StringAttributeValue).value
            // Ending the streak removes the id and start time, so the next non-feedback run sees
            // no id and starts NEW. The "_previous" keys are kept for a feedback restore.
            if (streakState == StreakState.BREAK) {
                this.endTimestamp =
                    ZonedInstant(Clock.System.now(), TimeZone.currentSystemDefault()).toString()
                userAttr.removeFromStateStore(streakIdKey, StateDataType.STRING)
                userAttr.removeFromStateStore(streakStartTimeKey, StateDataType.STRING)
            } else {
                // Any state other than BREAK becomes CONTINUE; if the stored id is neither missing
                // nor a string, the state stays as given.
                streakState = StreakState.CONTINUE
            }
        }

        // The count is only read here, not incremented. Its "_previous" copy is one less for NEW
        // or CONTINUE and unchanged for BREAK; for example, a stored 5 gives 4 on CONTINUE and 5
        // on BREAK.
        if (userAttr.getFromUserStateStore(streakCountKey, StateDataType.NUMERIC) is MPDENumeric) {
            this.streakCount =
                (userAttr.getFromUserStateStore(
                    streakCountKey,
                    StateDataType.NUMERIC
                ) as MPDENumeric)
                    .value
                    .toInt()
            // store the previous streak count, read back when the streak is restored after feedback
            userAttr.updateStateStore(
                prevStreakCountKey, if (streakState == StreakState.NEW || streakState == StreakState.CONTINUE) (streakCount-1).toDouble() else streakCount.toDouble()
            )
            logger.d("Streak action details updated, streakId=$streakId streakState=$streakState streakCount=$streakCount prevStreakCountKey=$prevStreakCountKey")
        } else {
            // With no stored count, streakCount keeps its earlier value and the "_previous" count
            // is not updated.
            logger.e("Unable to fetch , streakCountKey=$streakCountKey streakState=$streakState  streakId=$streakId from state")
        }
    }

}

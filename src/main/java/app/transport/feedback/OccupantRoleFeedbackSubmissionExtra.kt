package app.transport.feedback

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.OccupantRoleFeedbackInternal
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.OccupantRoleInternal

/**
 * Model object that contains extra properties of an occupant role feedback submission
 */
data class OccupantRoleFeedbackSubmissionExtra(
    val transportId: String,
    val feedbackTime: Long,
    val predictedOccupantRole: OccupantRoleInternal,
    val providedFeedbackOccupantRole: OccupantRoleFeedbackInternal,
    val probability: Double?,
    val threshold: Double?
)

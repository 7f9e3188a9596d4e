/*
 * Wraps a Segment as an ADD_SEGMENT action, copying its ids and texts into string fields and
 * deriving a dotted taxonomyId from them. onSuccess, prettyPrint and toJson then work on those
 * copies.
 */
package com.dortelor.multidecisionengine.models.actions

import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.SegmentUid
import com.dortelor.multidecisionengine.models.Timeline
import app.engine.SessionCache
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class AddSegmentAction(var segment: Segment) : Action(ActionType.ADD_SEGMENT) {
    /**
     * These copies are taken once, so reassigning segment later does not refresh them.
     */
    var uid: String = segment.uid.toString()
    var segmentId: String = segment.segmentId.toString()
    val description: String = segment.description
    var explanation: String = segment.explanation
    var displayName: String = segment.displayName
    var categoryId: String = segment.categoryId.toString()
    val subCategoryId: String = segment.subCategoryId.toString()

    // Calculate the taxonomyId when the segment is created
    var taxonomyId: String = "$categoryId.$subCategoryId.$segmentId"

    var expiration: String = ""

    // Override the equals method
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddSegmentAction) return false
        // Equality needs the identical Segment instance, while hashCode uses its value hash, so
        // equal actions always share a hash.
        return segment === other.segment
    }

    // Override the hashCode method
    override fun hashCode(): Int {
        return segment.hashCode()
    }

    fun getSegmentUid() : SegmentUid {
        return SegmentUid.of(uid)
    }

    /**
     * Rebuilds taxonomyId from the current var fields, so any reassigned categoryId or segmentId
     * is picked up.
     */
    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        // Update the taxonomyId when the action has been executed successfully
        taxonomyId = "$categoryId.$subCategoryId.$segmentId"
    }

    override fun prettyPrint(): String {
        return """
            uid: $uid
            segmentId: $segmentId
            displayName: $displayName
            description: $description
        """.trimIndent()
    }

    override fun toJson(): String {
        // Encodes as the base Action type through the shared Timeline.jsonBuilder.
        return Timeline.jsonBuilder.encodeToString<Action>(this)
    }
    override fun toString(): String {
        // Shows only segment, not the copied fields.
        return "AddSegmentAction(segment=$segment)"
    }
}

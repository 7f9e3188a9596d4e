package usercalculators

import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.UserAttributeCalculator
import com.dortelor.multidecisionengine.attribute.UserAttributes

/**
 * Value of "segments.<segmentId>.<segmentFlagType>": 1.0 when the user holds the segment (by its
 * SegmentId name, e.g. "foodie"), else 0.0.
 */
class SegmentCalc(val segmentId: String, val segmentFlagType: String) : UserAttributeCalculator() {
    override fun calculate(userAttribute: UserAttributes): AttributeValue =
        MPDENumeric(if (userAttribute.segments.any { it.name == segmentId }) 1.0 else 0.0)
}

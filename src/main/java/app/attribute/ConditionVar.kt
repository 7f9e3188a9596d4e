package app.attribute

import com.dortelor.multidecisionengine.attribute.AttributeValueType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An open representation of a condition variable.
 */
@Serializable
@SerialName("com.dortelor.multidecisionengine.models.reservedVariables.ConditionVar")
open class ConditionVar(open val key: String, val attributeValueType: AttributeValueType) {
}

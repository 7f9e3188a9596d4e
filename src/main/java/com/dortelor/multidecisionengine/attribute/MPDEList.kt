/*
 * Holds a mixed list of attribute values and exposes typed views by filtering the elements on
 * their class.
 */
package com.dortelor.multidecisionengine.attribute

import com.dortelor.multidecisionengine.util.ZonedInstant
import kotlinx.serialization.Serializable

@Serializable
class MPDEList(val value: List<AttributeValue>, override val attrType: AttributeValueType = AttributeValueType.UNKNOWN) : AttributeValue() {

    val numerics : List<Double>
        get() {
            // Rebuilt on each access, keeping order and skipping other classes; no matching
            // elements gives an empty list.
            return value.filterIsInstance(MPDENumeric::class.java).map { it.value }
        }

    val strings : List<String>
    get() {
        return value.filterIsInstance(StringAttributeValue::class.java).map { it.value }
    }

    val zoneDateTimes : List<ZonedInstant>
        get() {
            return value.filterIsInstance(ZoneDateTimeAttributeValue::class.java).map { it.value }
        }
}

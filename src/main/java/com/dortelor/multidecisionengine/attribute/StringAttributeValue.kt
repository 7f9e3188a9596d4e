package com.dortelor.multidecisionengine.attribute

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  An attribute value containing a String.
 *
 * @param value the String value of this attribute
*/
@Serializable
@SerialName("com.dortelor.multidecisionengine.attribute.MPDEString")
class StringAttributeValue(val value: String) : AttributeValue() {

	override val attrType: AttributeValueType = AttributeValueType.STRING

	/**
	 * Equality depends only on the wrapped string, so instances holding the same text compare
	 * equal.
	 */
	override fun equals(other: Any?): Boolean {
		return if (other is StringAttributeValue) {
			value == other.value
		} else false
	}

	/**
	 * Matches equals, keeping hashed collections consistent.
	 */
	override fun hashCode(): Int {
		return value.hashCode()
	}

}

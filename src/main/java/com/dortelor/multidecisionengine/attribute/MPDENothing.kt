/*
 * Serializable singleton AttributeValue that holds no data and reports type UNKNOWN.
 */
package com.dortelor.multidecisionengine.attribute

import kotlinx.serialization.Serializable

/**
 * An attribute default implementation
 */
@Serializable
object MPDENothing : AttributeValue() {
    override val attrType: AttributeValueType = AttributeValueType.UNKNOWN
}

package com.dortelor.multidecisionengine.attribute

import kotlinx.serialization.Serializable

/**
 * There is an error execution computing the attribute
 */
@Serializable
object MPDEException: AttributeValue() {
    /**
     * Shares UNKNOWN with MPDEDoesNotExists. Compare the objects themselves to tell them apart.
     */
    override val attrType = AttributeValueType.UNKNOWN
}

package com.dortelor.multidecisionengine.attribute

import kotlinx.serialization.Serializable

/**
 * Either the attribute was not computed yet by mpde or the attribute does not exists
 */
@Serializable
object MPDEDoesNotExists: AttributeValue() {
    /**
     * Shares UNKNOWN with MPDEException, so getTypeString cannot tell them apart. Check the type
     * instead.
     */
    override val attrType = AttributeValueType.UNKNOWN
}

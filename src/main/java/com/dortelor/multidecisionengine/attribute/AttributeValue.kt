/*
 * Serializable sealed base for attribute values, where each subclass reports its
 * AttributeValueType and the shared getters extract a finite number only from MPDENumeric,
 * substituting a fallback otherwise.
 */
package com.dortelor.multidecisionengine.attribute

/**
 *       AttributeValue refs
 *          numeric
 *          string
 *          zone_date_time
 *          unknown
 *          numeric_list
 *          string_list
 *          mixed_list
 */
@kotlinx.serialization.Serializable
sealed class AttributeValue{
    abstract val attrType:AttributeValueType

    val typeString get() = attrType.value

    /**
     * Non-numeric subclasses, NaN and infinities all yield n; e.g. an MPDENumeric holding positive
     * infinity, with n = 1.0, returns 1.0.
     */
    fun getNumericValueOrN(n:Double) =
    if(this is MPDENumeric) if(this.value.isInfinite().not() && this.value.isNaN().not()) this.value else n else n

    val numericValueOrZero get() =
        if(this is MPDENumeric) if(this.value.isInfinite().not() && this.value.isNaN().not()) this.value else 0.0 else 0.0

    val numericValueOrNaN get() =
        if(this is MPDENumeric) if(this.value.isInfinite().not() && this.value.isNaN().not()) this.value else Double.NaN else Double.NaN
}

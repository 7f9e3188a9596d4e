/*
 * Wraps a double as a numeric attribute value; the secondary constructors optionally zero out NaN
 * or infinity and then round it.
 */
package com.dortelor.multidecisionengine.attribute

import app.engine.hoboRound
import kotlinx.serialization.Serializable

@Serializable
class MPDENumeric (val value: Double, override val attrType: AttributeValueType = AttributeValueType.NUMERIC) : AttributeValue() {

    @Throws(Throwable::class)
    constructor(value: Double, round: Boolean) : this(if (round) value.hoboRound() else value)

    @Throws(Throwable::class)
    constructor(value: Double, round: Boolean, ensureFinite: Boolean) : this(if (ensureFinite && (value.isInfinite() || value.isNaN())) 0.0 else value, round)

    operator fun compareTo(mpdeNumeric: MPDENumeric): Int {
        // NaN values are compared as 0.0
        val d1 = if (value.isNaN()) 0.0 else value
        val d2 = if (mpdeNumeric.value.isNaN()) 0.0 else mpdeNumeric.value
        return if (d1 == d2) 0 else if ((d1 - d2 < 0.0)) -1 else 1
    }

    override fun equals(other: Any?): Boolean {
        return other is MPDENumeric && this.value == other.value
    }

    override fun hashCode(): Int {
        // -0.0 == 0.0 holds in equals, but their hash codes differ, so zero is normalized here to
        // keep both consistent.
        return (if (value == 0.0) 0.0 else value).hashCode()
    }
}

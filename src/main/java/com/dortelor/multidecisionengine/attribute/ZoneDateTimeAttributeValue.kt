package com.dortelor.multidecisionengine.attribute

import com.dortelor.multidecisionengine.util.ZonedInstant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *  An attribute value containing a zoned date-time. The value itself is not serialized.
 *
 * @param value the zoned date-time value of this attribute
*/
@Serializable
@SerialName("com.dortelor.multidecisionengine.attribute.MPDEZoneDateTime")
class ZoneDateTimeAttributeValue(@Transient val value: ZonedInstant = ZonedInstant("")) : AttributeValue() {

    /**
     * Deserialized instances never restore value, since it is transient. They get the constructor
     * default instead, while attrType is still set here.
     */
    override val attrType: AttributeValueType = AttributeValueType.ZONE_DATE_TIME

    /**
     * Creates a [ZoneDateTimeAttributeValue] from a zoned date-time string.
     */
    constructor(zonedDateTimeStr: String) : this(ZonedInstant(zonedDateTimeStr))
}

/*
 * Enumerates six attribute token constants, with no fields or behavior.
 */
package com.dortelor.multidecisionengine.attribute

enum class AttributeToken{
    EVENT_TYPE_IDX,
    EVENT_PROP_IDX,
    SELECT_PROP_IDX,
    TIMESLOT_IDX,
    GROUP_BY_IDX,
    AGGREGATE_IDX,
}

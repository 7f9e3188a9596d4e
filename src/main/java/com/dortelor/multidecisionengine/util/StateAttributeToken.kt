package com.dortelor.multidecisionengine.util

/**
 * The dotted parts of a state identifier "<access level>.state.<data type>.<name>", e.g.
 * "user.state.numeric.counter"; each ordinal is the part's index.
 */
enum class StateAttributeToken {
    STATE_IDX,
    STATE_ATTR_IDX,
    DATA_TYPE_IDX,
    VARIABLE_NAME_IDX
}

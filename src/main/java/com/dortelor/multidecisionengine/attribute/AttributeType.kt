/*
 * Enumerates three attribute kinds as plain constants, without fields or methods.
 */
package com.dortelor.multidecisionengine.attribute

enum class AttributeType{
    MAP_AND_REDUCE,
    SIMPLE_CALCULATION,
    DO_NOTHING
}

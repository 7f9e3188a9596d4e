package com.dortelor.multidecisionengine.attribute

/**
 * A null result is reported by Attribute.calculateValue as MPDEDoesNotExists.
 */
abstract class UserAttributeCalculator {
    abstract fun calculate(userAttribute: UserAttributes): AttributeValue?
}

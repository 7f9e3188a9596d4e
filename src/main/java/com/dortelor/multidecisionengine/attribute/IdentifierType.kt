/*
 * Enumerates six identifier kinds as plain constants with no attached data.
 */
package com.dortelor.multidecisionengine.attribute

enum class IdentifierType {
    ATTRIBUTE,
    SEGMENT,
    USER_STATE,
    UNKNOWN,
    RULE_VAR,
    APP_STATE
}

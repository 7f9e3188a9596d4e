package com.dortelor.multidecisionengine.util

import com.dortelor.multidecisionengine.models.StateDataType

/**
 * The dotted parts of a rule variable identifier "rule.config.<data type>.<name>", e.g.
 * "rule.config.numeric.limit", whose value comes from the rule configuration store; each ordinal
 * is the part's index.
 */
enum class RuleVarAttributeToken {
    RULE_IDX,
    RULE_ATTR_IDX,
    DATA_TYPE_IDX,
    VARIABLE_NAME_IDX;

    companion object {
        fun checkFormat(fullIdentifierString: String): Boolean {
            val splits = fullIdentifierString.split(".")
            return splits.size == values().size &&
                    splits[RULE_IDX.ordinal] == "rule" &&
                    splits[RULE_ATTR_IDX.ordinal] == "config" &&
                    (splits[DATA_TYPE_IDX.ordinal] == StateDataType.NUMERIC.dataTypeStr ||
                            splits[DATA_TYPE_IDX.ordinal] == StateDataType.STRING.dataTypeStr)
        }

        /** The variable name, or null when the identifier is not a rule variable. */
        fun getVariableName(fullIdentifierString: String): String? =
            if (checkFormat(fullIdentifierString)) fullIdentifierString.split(".")[VARIABLE_NAME_IDX.ordinal] else null

        fun getStateType(fullIdentifierString: String): StateDataType =
            if (checkFormat(fullIdentifierString)) {
                StateDataType.getFromStr(fullIdentifierString.split(".")[DATA_TYPE_IDX.ordinal])
            } else {
                StateDataType.UNSUPPORTED
            }
    }
}

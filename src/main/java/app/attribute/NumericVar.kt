package app.attribute

import com.dortelor.multidecisionengine.attribute.AttributeValueType

/**
 * Represents a numeric variable.
 * This is going to look like: `NUMERIC_UNIQUE_NAME`.
 */
data class NumericVar(override val key: String, val value: Double) : ConditionVar(key, AttributeValueType.NUMERIC) {

  /**
   * Only the key is printed, so instances that differ in value print the same.
   */
  override fun toString(): String {
    return "numeric_$key"
  }
}

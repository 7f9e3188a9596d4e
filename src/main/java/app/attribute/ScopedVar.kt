package app.attribute

import com.dortelor.multidecisionengine.attribute.AttributeValueType
import com.dortelor.multidecisionengine.models.StateDataType

/**
 * Represents a scoped variable.
 * A scoped variable has the following format: `var.TYPE.NAME`
 *
 * Eg.:
 * A scoped variable named as "counter" of type numeric would be represented as "var.numeric.counter"
 */
data class ScopedVar(override val key: String, val valType: String): ConditionVar(key, AttributeValueType.fromString(valType)) {

  /**
   * Stores the enum's string value so that toString and the superclass see the same text.
   */
  constructor(key: String, valType: AttributeValueType): this(key, valType.value)

  override fun toString(): String {
    return "var.$valType.$key"
  }

  /**
   * A factory object to build [ScopedVar]
   */
  companion object {

    /**
     * The three segments are "var", the type, and the name.
     */
    private val TOKEN_LENGTH = 3

    /**
     * Creates a scoped variable of type numeric with name [key].
     */
    fun numeric(key: String): ScopedVar {
      return ScopedVar(key, AttributeValueType.NUMERIC.value)
    }

    /**
     * Creates a scoped variable of type string with name [key].
     */
    fun string(key: String): ScopedVar {
      return ScopedVar(key, AttributeValueType.STRING.value)
    }

    /**
     * Converts a string [fullIdentifierString] into a [ScopedVar].
     */
    fun toVar(fullIdentifierString: String): ScopedVar? {
      val splits = fullIdentifierString.split(".")
      // A name that contains a dot produces more than three segments, so it yields null.
      if (splits.size == TOKEN_LENGTH && splits.first() == "var"){
        // Only numeric and string resolve here. Any other type maps to UNSUPPORTED and produces
        // null.
        val stateDataType = when (splits[1]) {
          StateDataType.NUMERIC.dataTypeStr -> StateDataType.NUMERIC
          StateDataType.STRING.dataTypeStr -> StateDataType.STRING
          else -> {
            StateDataType.UNSUPPORTED
          }
        }
        return if (stateDataType != StateDataType.UNSUPPORTED) {
          // With exactly three segments, last() is the name. For example, "var.numeric.counter"
          // gives the key "counter".
          ScopedVar(splits.last(), stateDataType.dataTypeStr)
        } else {
          null
        }
      }
      return null
    }
  }
}

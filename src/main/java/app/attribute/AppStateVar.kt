package app.attribute

import com.dortelor.multidecisionengine.attribute.AttributeValueType
import com.dortelor.multidecisionengine.util.StateAttributeToken

/**
 * Represents an app state attribute variable.
 * This is going to look like: `app.state.numeric.ATTRIBUTE_KEY`.
 */
data class AppStateVar(override val key: String, val valType: String) : ConditionVar(key, AttributeValueType.fromString(valType)) {

  /**
   * Renders the format that checkFormat accepts, so numeric("battery") prints
   * "app.state.numeric.battery" and fromString can parse it back, as long as the key has no dot.
   */
  override fun toString(): String {
    return "app.state.$valType.$key"
  }

  /**
   * A factory object to build [AppStateVar]
   */
  companion object {

    /**
     * Checks if the [fullIdentifierString] string has a valid format to define an instance of [AppStateVar].
     *
     * @return true if the [fullIdentifierString] string has a valid format to define an instance of [AppStateVar].
     */
    fun checkFormat(fullIdentifierString: String): Boolean {
      // Splitting on every dot means a key that contains a dot adds a segment, and the size check
      // then rejects it, even though toString would print it.
      val splits = fullIdentifierString.split(".")
      // Each StateAttributeToken ordinal is used as a position in the split, so the enum's order
      // must match the segment order of the identifier.
      return splits.size == StateAttributeToken.values().size &&
              splits[StateAttributeToken.STATE_IDX.ordinal] == "app" &&
              splits[StateAttributeToken.STATE_ATTR_IDX.ordinal] == "state" &&
              (splits[StateAttributeToken.DATA_TYPE_IDX.ordinal] == "numeric"
                      || splits[StateAttributeToken.DATA_TYPE_IDX.ordinal] == "string")
    }

    /**
     * Creates an instance of [AppStateVar] if the [fullIdentifierString] has a valid format.
     * That is, if there is an instance that matches the string.
     *
     * @return the equivalent instance of [AppStateVar] if the [fullIdentifierString] has a valid format.
     * <code>null</code> otherwise.
     */
    fun fromString(fullIdentifierString: String): AppStateVar? {
      // Validating first guarantees that the indexed reads below stay within bounds.
      if (!checkFormat(fullIdentifierString)) {
        return null
      }
      val splits = fullIdentifierString.split(".")
      // checkFormat admits only "numeric" and "string", so these two branches cover every string
      // that passes it.
      return if (splits[StateAttributeToken.DATA_TYPE_IDX.ordinal] == "numeric") {
        numeric(splits[StateAttributeToken.VARIABLE_NAME_IDX.ordinal])
      } else if (splits[StateAttributeToken.DATA_TYPE_IDX.ordinal] == "string") {
        string(splits[StateAttributeToken.VARIABLE_NAME_IDX.ordinal])
      } else {
        null
      }
    }

    /**
     * Creates a app attribute of type numeric with name [key].
     */
    fun numeric(key: String): AppStateVar {
      return AppStateVar(key, AttributeValueType.NUMERIC.value)
    }

    /**
     * Creates a app attribute of type string with name [key].
     */
    fun string(key: String): AppStateVar {
      return AppStateVar(key, AttributeValueType.STRING.value)
    }
  }
}

package app.attribute

import com.dortelor.multidecisionengine.attribute.AttributeValueType
import com.dortelor.multidecisionengine.util.StateAttributeToken

/**
 * Represents a user state attribute variable.
 * This is going to look like: `user.state.numeric.ATTRIBUTE_KEY`.
 */
data class UserStateVar(override val key: String, val valType: String) : ConditionVar(key, AttributeValueType.fromString(valType)) {

  /**
   * Example: zoneDateTime("t") prints "user.state." followed by that type's string value and ".t".
   */
  override fun toString(): String {
    return "user.state.$valType.$key"
  }

  /**
   * A factory object to build [UserStateVar]
   */
  companion object {

    /**
     * Checks if the [fullIdentifierString] string has a valid format to define an instance of [UserStateVar].
     *
     * @return true if the [fullIdentifierString] string has a valid format to define an instance of [UserStateVar].
     */
    fun checkFormat(fullIdentifierString: String): Boolean {
      val splits = fullIdentifierString.split(".")
      // Unlike AppStateVar, this also accepts the zone-date-time type. Types are compared against
      // enum values, not literals, so the check follows any change to those values.
      return splits.size == StateAttributeToken.values().size &&
              splits[StateAttributeToken.STATE_IDX.ordinal] == "user" &&
              splits[StateAttributeToken.STATE_ATTR_IDX.ordinal] == "state" &&
              (splits[StateAttributeToken.DATA_TYPE_IDX.ordinal] == AttributeValueType.NUMERIC.value ||
                      splits[StateAttributeToken.DATA_TYPE_IDX.ordinal] == AttributeValueType.STRING.value ||
                      splits[StateAttributeToken.DATA_TYPE_IDX.ordinal] == AttributeValueType.ZONE_DATE_TIME.value
                      )
    }

    /**
     * Creates an instance of [UserStateVar] if the [fullIdentifierString] has a valid format.
     * That is, if there is an instance that matches the string.
     *
     * @return the equivalent instance of [UserStateVar] if the [fullIdentifierString] has a valid format.
     * <code>null</code> otherwise.
     */
    fun fromString(fullIdentifierString: String): UserStateVar? {
      // Validating first guarantees that the indexed reads below stay within bounds.
      if (!checkFormat(fullIdentifierString)) {
        return null
      }
      val splits = fullIdentifierString.split(".")
      return if (splits[StateAttributeToken.DATA_TYPE_IDX.ordinal] == "numeric") {
        numeric(splits[StateAttributeToken.VARIABLE_NAME_IDX.ordinal])
      } else if (splits[StateAttributeToken.DATA_TYPE_IDX.ordinal] == "string") {
        string(splits[StateAttributeToken.VARIABLE_NAME_IDX.ordinal])
      } else if (splits[StateAttributeToken.DATA_TYPE_IDX.ordinal] == AttributeValueType.ZONE_DATE_TIME.value) {
        zoneDateTime(splits[StateAttributeToken.VARIABLE_NAME_IDX.ordinal])
      } else {
        null
      }
    }

    /**
     * Creates a user attribute of type numeric with name [key].
     */
    fun numeric(key: String): UserStateVar {
      // valType is resolved through AttributeValueType.fromString in the superclass constructor,
      // so it must be a value that enum recognises.
      return UserStateVar(key, AttributeValueType.NUMERIC.value)
    }

    /**
     * Creates a user attribute of type string with name [key].
     */
    fun string(key: String): UserStateVar {
      return UserStateVar(key, AttributeValueType.STRING.value)
    }

    /**
     * Creates a user attribute of type ZoneDateTime with name [key].
     */
    fun zoneDateTime(key: String): UserStateVar {
      return UserStateVar(key, AttributeValueType.ZONE_DATE_TIME.value)
    }
  }
}

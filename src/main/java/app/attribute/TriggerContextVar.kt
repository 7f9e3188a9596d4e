package app.attribute

import com.dortelor.multidecisionengine.attribute.AttributeValueType

/**
 * Represents a trigger context variable.
 * This is going to look like: `trigger.context.numeric.CONTEXT_VARIABLE_NAME`.
 */
data class TriggerContextVar(override val key: String, val valType: String) : ConditionVar(key, AttributeValueType.fromString(valType)) {

  /**
   * Example: numeric("x") prints "trigger.context.numeric.x".
   */
  override fun toString(): String {
    return "trigger.context.$valType.$key"
  }

  /**
   * A factory object to build [TriggerContextVar]
   */
  companion object {

    /**
     * Creates a context trigger attribute of type numeric with name [key].
     */
    fun numeric(key: String): TriggerContextVar {
      // Uses the enum's own string so that AttributeValueType.fromString in the superclass
      // constructor resolves it.
      return TriggerContextVar(key, AttributeValueType.NUMERIC.value)
    }

    /**
     * Creates a context trigger attribute of type string with name [key].
     */
    fun string(key: String): TriggerContextVar {
      return TriggerContextVar(key, AttributeValueType.STRING.value)
    }

    /**
     * Creates a context trigger attribute of type "ZONE_DATE_TIME" with name [key].
     */
    fun zoneDateTime(key: String): TriggerContextVar {
      // This is the only trigger factory that uses the zone-date-time type.
      return TriggerContextVar(key, AttributeValueType.ZONE_DATE_TIME.value)
    }
  }
}

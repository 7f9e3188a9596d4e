package app.attribute

/**
 * This object defines some reserved variables with a special naming.
 * This list can be extended if more variables are added to this category.
 */
object ReservedVariables {
  /**
   * Renders as "trigger.context.numeric.create_at_epoch_seconds" through
   * TriggerContextVar.toString.
   */
  val createAtEpochInSeconds = TriggerContextVar("create_at_epoch_seconds", "numeric")
}

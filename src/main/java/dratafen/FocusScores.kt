/*
 * Gathers the inputs both focus calculators share. It asks the factory's provider for phone usage
 * events in the transport window, and logs and returns null when there are none. Otherwise it sums
 * the durations of the valid events.
 */
package dratafen

internal fun collectFocusVariables(
    creatorFactory: PhoneUsageCreatorFactory,
    transportId: String,
    startTime: Long,
    endTime: Long
): DrataFenFormulaVariables? {
    val phoneUsageEvents = creatorFactory.phoneUsageEventsProvider.getEvents(startTime, endTime)
    if (phoneUsageEvents.isEmpty()) {
        creatorFactory.logger.writeLine(
            String.format(
                "Skipping the focus score calculation for the transport %s: no phone usage evaluations found.",
                transportId
            )
        )
        return null
    }
    // Only an empty list stops early; a list with no valid events still yields a zero usage total.
    val validPhoneUsageEvents = phoneUsageEvents.filter { it.isValid }
    return DrataFenFormulaVariables(
        validPhoneUsageEvents.sumOf { it.duration },
        endTime - startTime
    )
}

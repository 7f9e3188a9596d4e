/*
 * Pairs the summed valid phone usage duration with the transport window length.
 */
package dratafen

internal data class DrataFenFormulaVariables(
    val phoneUsageDuration: Long,
    val transportDurationMillis: Long
)

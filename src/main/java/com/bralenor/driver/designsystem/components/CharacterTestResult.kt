/*
 * Verdicts for one input character: rejected, allowed, whole currency symbol, or partial symbol
 * prefix.
 */
package com.bralenor.driver.designsystem.components

internal enum class CharacterTestResult {
    NOT_ALLOWED,
    ALLOWED,
    ALLOWED_CURRENCY_SYMBOL,
    POSSIBLE_CURRENCY_SYMBOL_MATCH,
}

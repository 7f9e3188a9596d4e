package com.bralenor.driver.features.paylater.presentation

/**
 * The pay-later steps in the order the driver goes through them; the progress bars count the first
 * three (ordinal = bars filled), COMPLETE_FAILED shows only after the completion failed three times.
 */
enum class PayLaterScreen {
    ORDER,
    TIPS,
    SUMMARY,
    COMPLETE_FAILED
}

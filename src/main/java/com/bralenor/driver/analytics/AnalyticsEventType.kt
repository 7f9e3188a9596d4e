/*
 * Each event type pairs a constant with a label in eventValue.
 */
package com.bralenor.driver.analytics

enum class AnalyticsEventType(val eventValue: String) {
    TAP("Tap"),
    AUTO_OPEN("Auto Open"),
    PAGE_LOAD("Page Load"),
    INFO("Info"),
    NONE("None")
}

/*
 * Two categories, BUTTON and AUTO, for grouping analytics events.
 */
package com.bralenor.driver.analytics

enum class AnalyticsEventCategory {
    BUTTON,
    AUTO
}

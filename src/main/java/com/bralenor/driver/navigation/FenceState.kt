package com.bralenor.driver.navigation

/*
 * The state of the fences.
 */
enum class FenceState {
    AT_STORE,
    LEFT_STORE,
    ARRIVED,
    UNKNOWN_LOCATION
}

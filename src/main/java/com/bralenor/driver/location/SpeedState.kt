/*
 * Labels a speed as either normal or in motion; no thresholds are defined here.
 */
package com.bralenor.driver.location

/**
 * @suppress
 */
enum class SpeedState {
    NORMAL,
    IN_MOTION
}

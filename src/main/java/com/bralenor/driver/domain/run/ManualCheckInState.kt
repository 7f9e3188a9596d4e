/*
 * Defines the fixed set of states a manual check-in can take.
 */
package com.bralenor.driver.domain.run

enum class ManualCheckInState {
    ENABLE,
    SUCCESS,
    FAILED,
    NOT_AVAILABLE,
}

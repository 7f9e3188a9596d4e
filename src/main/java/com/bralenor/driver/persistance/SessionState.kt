package com.bralenor.driver.persistance

/**
 * In-memory indicator of whether the driver is logged in.
 */
object SessionState {
    /**
     * Held only in memory, so every new process starts as logged out.
     */
    var isLoggedIn: Boolean = false
}

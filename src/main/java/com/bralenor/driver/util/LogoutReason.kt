/*
 * Fixed set of causes a logout can be tagged with.
 */
package com.bralenor.driver.util

enum class LogoutReason {
    USER_CLICK,
    UNAUTHORIZED,
    NEW_DEVICE_LOGIN,
    TOKEN_REFRESH_FAILED,
    STORE_CHANGE,
    FORCE_UPGRADE,
    UPDATE_SESSION_FAILED,
    PERMISSION_REVOKED,
    KILL_SWITCH
}

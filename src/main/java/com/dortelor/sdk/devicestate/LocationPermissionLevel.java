/*
 * Levels of location access, from always, through only while in use, to never.
 */
package com.dortelor.sdk.devicestate;

public enum LocationPermissionLevel {
    ALWAYS,
    ONLY_WHILE_IN_USE,
    NEVER
}

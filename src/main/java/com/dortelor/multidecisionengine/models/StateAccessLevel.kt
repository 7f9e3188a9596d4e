package com.dortelor.multidecisionengine.models

/**
 * Access Level of State Variables
 */
enum class StateAccessLevel(dataAccessLevelStr: String) {
    /**
     * The label is a plain constructor argument, not a stored property.
     */
    APP("app"),
    USER("user"),
    UNSUPPORTED("unsupported");
}

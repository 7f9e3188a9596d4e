/*
 * Three states a config load can report: loading, succeeded or failed.
 */
package com.bralenor.driver.protocol.config.dto

enum class ConfigStatus {
    LOADING,
    SUCCESS,
    FAILED
}

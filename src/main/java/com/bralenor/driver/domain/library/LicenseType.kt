/*
 * Defines four fixed license kinds as plain enum constants without properties.
 */
package com.bralenor.driver.domain.library

enum class LicenseType {
    JACKSON,
    GLIDE,
    EXPANDABLE_LAYOUT,
    RETROFIT
}

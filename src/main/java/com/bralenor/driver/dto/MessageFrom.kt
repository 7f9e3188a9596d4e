/*
 * Marks which side sent a message; MessageDto defaults from to DASHBOARD.
 */
package com.bralenor.driver.dto

enum class MessageFrom {
    DRIVER,
    DASHBOARD,
}

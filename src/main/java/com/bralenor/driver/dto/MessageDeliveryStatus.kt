/*
 * Lists the two values a Message can hold in deliverStatus.
 */
package com.bralenor.driver.dto

enum class MessageDeliveryStatus {
    DELIVERED,
    SENDING,
}

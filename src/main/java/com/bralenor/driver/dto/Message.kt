/*
 * Pairs a MessageDto with an id and a mutable, nullable delivery status.
 */
package com.bralenor.driver.dto

data class Message(
    val id: String,
    var deliverStatus: MessageDeliveryStatus?,
    val data: MessageDto,
)

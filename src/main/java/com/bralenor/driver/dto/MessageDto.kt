/*
 * Maps a Firestore message document; every property has a default, which gives Kotlin a
 * no-argument constructor for deserialization, and a null sentAt is filled with the server's time
 * on write.
 */
package com.bralenor.driver.dto

import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

data class MessageDto(
    val driverId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    @ServerTimestamp val sentAt: Date? = null,
    val readAt: Date? = null,
    val from: MessageFrom = MessageFrom.DASHBOARD,
    val msgKey: String = "",
    val runId: String = "",
    var orderNumber: Int? = null,
)

/*
 * Adds event and notification fields to DispatchDto; the generated equals and copy ignore the
 * inherited fields.
 */
package com.bralenor.driver.protocol

data class FirebaseDataDto(
    val orderEvent: FCMOrderEvent,
    var deviceId: String? = null,
    var notificationTitle: String? = null,
    var notificationBody: String? = null,
    var endRunReason: String? = null
) : DispatchDto()

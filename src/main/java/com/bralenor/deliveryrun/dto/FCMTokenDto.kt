/*
 * Wraps one required, non-null token string that is serialized under the JSON key FCMToken.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

class FCMTokenDto(
    @JsonProperty("FCMToken")
    var fcmToken: String )

/*
 * Holds a mutable session id, OAuth token and device id, each null until assigned.
 */
package com.bralenor.driver.persistance

import com.bralenor.driver.core.oauth.OAuthToken

data class Session(
    var sessionId: String? = null,
    var oAuthToken: OAuthToken? = null,
    var deviceId: String? = null
)

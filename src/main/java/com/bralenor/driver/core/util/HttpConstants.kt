/*
 * Shared HTTP header names and status codes; 401 and 403 both count as unauthorized.
 */
package com.bralenor.driver.core.util

const val HTTP_AUTHORIZATION = "Authorization"
const val HTTP_LANGUAGE = "DPZ-Language"
const val HTTP_MARKET = "DPZ-Market"
const val HTTP_USER_AGENT = "User-Agent"

const val HTTP_STATUS_OK = 200
val UNAUTHORIZED_CODES = listOf(401, 403)

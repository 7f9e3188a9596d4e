/*
 * Enumerates three client device kinds: two Android variants and iPhone.
 */
package com.bralenor.deliveryrun.dto

enum class ClientDeviceTypeDto {ANDROID_CORP, ANDROID_BYOD, IPHONE }
